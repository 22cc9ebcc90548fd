/*
 * Stand-in for Google Mobile Ads (not served here): a fixed sample native ad.
 */
package com.google.android.gms.ads.nativead;

public final class NativeAd {
    public NativeAd() {
    }

    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "A sample advertisement (stand-in)";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
