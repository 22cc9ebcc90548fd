/*
 * Singleton that holds the app's ads. One interstitial is loaded ahead of time and reloaded after
 * every show. Native ad views are built from AdLoader results. createInterstitialAd must run
 * before showInterstitialAd has anything to show, and countExplanationShowInterstitialAd counts
 * calls and tries a show on every third. Native ads either land in the two stored slots, read with
 * getAdNativeView and getAdNativeView2, or go straight to a caller's callback. Every load and show
 * returns early once isActivatePurchase() is true.
 */
package com.renvevan.uiapp.utils.admod;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renvevan.uiapp.ui.base.AppLayer;
import com.renvevan.uiapp.utils.ext.AppExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads the app's ads: one interstitial, shown every third explanation, and native ad views for
 * the list, quiz, result and dialog slots. Premium users get none.
 */
public class AdManager {
    private static final int EXPLANATIONS_PER_INTERSTITIAL = 3;

    /**
     * Created when the class loads, so getInstance needs no initialization call.
     */
    public static AdManager instance = new AdManager();

    private NativeAdView adNativeView;
    private NativeAdView adNativeView2;
    /**
     * Null until a load succeeds and again right after a show, so each loaded ad is shown at most
     * once.
     */
    private InterstitialAd interstitialAd;
    private int countExplanation = 0;
    /** Interstitials shown since the sale banner last came up. */
    public int countShow = 0;
    /** While true a result may offer rating instead of the sale banner. */
    public boolean isShowAttendance = true;

    public interface ICallBackNativeAd {
        void onSuccess(NativeAdView adView);
    }

    public static AdManager getInstance() {
        return instance;
    }

    public NativeAdView getAdNativeView() {
        return adNativeView;
    }

    public void setAdNativeView(NativeAdView adNativeView) {
        this.adNativeView = adNativeView;
    }

    public NativeAdView getAdNativeView2() {
        return adNativeView2;
    }

    public void setAdNativeView2(NativeAdView adNativeView2) {
        this.adNativeView2 = adNativeView2;
    }

    public void createInterstitialAd(Activity activity) {
        if (AppExtKt.isActivatePurchase()) return;
        // Only success is handled. A failed load leaves interstitialAd as it was, which is null
        // after a show, so nothing shows until a later load succeeds.
        InterstitialAd.load(activity, AppLayer.Companion.getInstance().getID_ADMOD_Interstitial(), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }

    /** Shows the loaded interstitial, if any, and loads the next one. */
    public void showInterstitialAd(Activity activity) {
        if (interstitialAd == null || AppExtKt.isActivatePurchase()) return;
        interstitialAd.show(activity);
        // Cleared before the reload starts, so a second call before the new ad arrives returns
        // early instead of showing the same ad again.
        interstitialAd = null;
        countShow++;
        createInterstitialAd(activity);
    }

    public void countExplanationShowInterstitialAd(Activity activity) {
        // Counts every call, even with no ad loaded or after a purchase. Calls 3, 6 and 9 try a
        // show; if no ad is ready on call 3, the next try is call 6.
        countExplanation++;
        if (countExplanation % EXPLANATIONS_PER_INTERSTITIAL == 0) {
            showInterstitialAd(activity);
        }
    }

    public void createNativeAd(Context context) {
        // The result goes to the first slot and replaces any earlier view.
        loadNativeAd(context, View.VISIBLE, adView -> {
            adNativeView = adView;
            return Unit.INSTANCE;
        });
    }

    public void createNativeAd(Context context, ICallBackNativeAd callBack) {
        loadNativeAd(context, View.VISIBLE, adView -> {
            callBack.onSuccess(adView);
            return Unit.INSTANCE;
        });
    }

    /**
     * Fills the second slot; visibilityMedia decides whether the ad's media view shows.
     */
    public void createNativeAd2(Context context, int visibilityMedia) {
        loadNativeAd(context, visibilityMedia, adView -> {
            adNativeView2 = adView;
            return Unit.INSTANCE;
        });
    }

    public void createNativeAd3(Context context, Function1<NativeAdView, Unit> callBack) {
        // The media view is hidden by default.
        createNativeAd3(context, View.GONE, callBack);
    }

    /** visibilityMedia is the View visibility of the ad's media (View.VISIBLE or View.GONE). */
    public void createNativeAd3(Context context, int visibilityMedia, Function1<NativeAdView, Unit> callBack) {
        loadNativeAd(context, visibilityMedia, callBack);
    }

    /**
     * Each call builds a new loader and a new request. The callback runs only when an ad loads,
     * and it gets a fresh NativeAdView holding that ad with its media view set to visibilityMedia.
     * No failure is handled, so the callback may never run.
     */
    private void loadNativeAd(Context context, int visibilityMedia, Function1<NativeAdView, Unit> callBack) {
        if (AppExtKt.isActivatePurchase()) return;
        new AdLoader.Builder(context, AppLayer.Companion.getInstance().getID_ADMOD_Native())
                .forNativeAd(nativeAd -> {
                    NativeAdView adView = new NativeAdView(context);
                    adView.setNativeAd(nativeAd);
                    adView.getMediaView().setVisibility(visibilityMedia);
                    callBack.invoke(adView);
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
