/*
 * Stand-in for Firebase Analytics KTX (not served here): the parameter builder this app fills
 * with string values and hands to FirebaseAnalytics.logEvent as a Bundle.
 */
package com.google.firebase.analytics.ktx;

import android.os.Bundle;

public class ParametersBuilder {
    private final Bundle bundle = new Bundle();

    public void param(String key, String value) {
        bundle.putString(key, value);
    }

    public Bundle getBundle() {
        return bundle;
    }
}
