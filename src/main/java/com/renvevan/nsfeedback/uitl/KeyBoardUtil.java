/*
 * Hides the soft keyboard for a view's window.
 */
package com.renvevan.nsfeedback.uitl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtil {

    /**
     * Does nothing when no view in the activity has focus.
     */
    public static void hiddenKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            closeKeyBord(view, activity);
        }
    }

    public static void closeKeyBord(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flag 0 hides the keyboard even when the user opened it explicitly.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
