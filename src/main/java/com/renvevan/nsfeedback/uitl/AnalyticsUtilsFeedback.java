package com.renvevan.nsfeedback.uitl;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics events of the feedback screens. Event names carry no spaces.
 */
public class AnalyticsUtilsFeedback {

    public static void initAnalyticsEventNoParamFeedback(Context context, String eventName) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName.replace(" ", ""), new Bundle());
    }

    /** Logs a screen as an event of its own name, without a screen_view. */
    public static void setCurrentScreenNotEvent(Context context, String screenName) {
        initAnalyticsEventNoParamFeedback(context, screenName);
    }

    public static void setCurrentScreen(Context context, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName.replace(" ", ""));
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, context.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }
}
