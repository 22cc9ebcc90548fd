/*
 * Stand-in for Google Mobile Ads (not served here): an empty media area; no media is ever shown.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
