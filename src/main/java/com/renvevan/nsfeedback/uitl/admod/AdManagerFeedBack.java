package com.renvevan.nsfeedback.uitl.admod;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The native ad the app hands to the feedback composer, and its ad unit.
 */
public class AdManagerFeedBack {
    private static final AdManagerFeedBack instance = new AdManagerFeedBack();

    public NativeAdView adNativeView;
    public String idNative = "";

    public static AdManagerFeedBack getInstance() {
        return instance;
    }
}
