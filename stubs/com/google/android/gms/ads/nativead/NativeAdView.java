/*
 * Stand-in for Google Mobile Ads (not served here): a plain ad view. setNativeAd shows the ad as
 * one vertical child: a TextView reading "Ad <middle dot> <headline>" and the body, dark text on
 * light yellow (#FFF8E1) with padding, followed by the MediaView.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeAdView extends FrameLayout {
    private final MediaView mediaView;

    public NativeAdView(Context context) {
        this(context, null);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mediaView = new MediaView(context);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        if (mediaView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mediaView.getParent()).removeView(mediaView);
        }
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);

        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(0xFFFFF8E1);
        column.setPadding(padding, padding, padding, padding);

        TextView text = new TextView(getContext());
        text.setTextColor(0xFF212121);
        text.setText("Ad \u00B7 " + nativeAd.getHeadline() + "\n" + nativeAd.getBody());
        column.addView(text);
        column.addView(mediaView);

        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
