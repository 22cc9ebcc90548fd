/*
 * Hosts the feedback screens in one container. The thread list is placed first, and the composer
 * or a thread's conversation replaces it on the back stack when a fragment calls back. The launch
 * extras are read once in onCreate, with each missing string becoming empty, and kept in public
 * fields that the hosted fragments read through their activity reference. Back either pops the
 * stack or, when already at the list, finishes with RESULT_FEEDBACK_FINISH.
 */
package com.renvevan.nsfeedback.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.renvevan.nsfeedback.R;
import com.renvevan.nsfeedback.data.model.ListError;
import com.renvevan.nsfeedback.uitl.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback inbox: the user's threads (open and done), from which the composer and a thread's
 * conversation open. Started for a result by onSendFeedback; it finishes with result 5.
 */
public class FeedbackActivity extends AppCompatActivity implements ListFeedBackFragment.CallbackListFeedBack,
        SendErrorFragment.CallBackSendErrorFragment {
    public static final int RESULT_FEEDBACK_FINISH = 5;

    public View btnBack;
    public View container;
    public boolean isDateFist;
    /**
     * The device's secure Android ID, passed to the server calls as the device identifier.
     */
    public String android_id = "";
    public String app_key = "";
    public String app_name = "";
    public String token_firebase = "";
    public String action = "";
    public boolean abtest_ads_interstitial_message_key;
    public List<ListError.Item> listError = new ArrayList<>();
    public int USER_OPNEN_MESSAGE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        btnBack = findViewById(R.id.btnBack);
        container = findViewById(R.id.container);
        action = getIntent().getAction() == null ? "" : getIntent().getAction();
        app_name = extra("app_name");
        app_key = extra("app_key");
        token_firebase = extra("token_firebase");
        isDateFist = getIntent().getBooleanExtra("isDateFist", false);
        abtest_ads_interstitial_message_key = getIntent().getBooleanExtra("abtest_ads_interstitial_message_key", false);
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        btnBack.setOnClickListener(view -> onBackPressed());
        // The inbox hides the back button; what opens from it shows it.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> btnBack.setVisibility(
                getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE));
        setupUI(findViewById(R.id.parentFeedback), this);
        // On recreation the FragmentManager restores the fragments and the back stack, so they are
        // added only on a first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ListFeedBackFragment.buildIdFeeback(extra("id_feedback"), extra("status")))
                    .commit();
            // A report or a feedback request opens the composer, filled in, over the inbox.
            if (action.equals("feed_back") || action.equals("explanation")) {
                // Goes on the back stack, so back from the composer lands on the list committed
                // just before.
                showOver(SendErrorFragment.newInstance(extra("subject"), extra("content"), action, extra("path")));
            }
        }
    }

    /**
     * Returns the string extra for key, or an empty string when it is absent, so callers never see
     * null.
     */
    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    /** Shows fragment in place of the inbox; back brings the inbox again, reloaded. */
    private void showOver(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onChatFeedBackFragment(ListError.Item item) {
        showOver(ChatFeedBackFragment.newInstance(item.getId()));
    }

    @Override
    public void onSendErrorFragment() {
        showOver(SendErrorFragment.newInstance("", "", "", ""));
    }

    /**
     * Lets a fragment close itself the way the back button would, except that popBackStack on an
     * empty stack does nothing instead of finishing.
     */
    @Override
    public void onBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        // With an empty stack the user is at the list, so back ends the activity with result 5 and
        // the caller can tell that the inbox closed.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            setResult(RESULT_FEEDBACK_FINISH);
            finish();
        }
    }

    /** A touch outside the text fields closes the keyboard. */
    @SuppressLint("ClickableViewAccessibility")
    public void setupUI(View view, Context context) {
        // Every view except an EditText gets a listener. Returning false leaves the touch
        // unconsumed, so clicks and scrolling still work. setOnTouchListener replaces any touch
        // listener the view already had.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                KeyBoardUtil.closeKeyBord(v, context);
                return false;
            });
        }
        // Recurses through the children, covering only the views in the tree when it runs.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupUI(((ViewGroup) view).getChildAt(i), context);
            }
        }
    }
}
