/*
 * Shows a full-screen screen with a transparent background where the user types a message and
 * sends it through DialogPresenter.getChangeError. The message goes together with the ANDROID_ID,
 * OS release, manufacturer and model, app version code and the app_key given to start. While the
 * request is pending, the send button is disabled and a progress bar is shown. onError or
 * onChangeError enables the button again, and onChangeError also shows a thank-you dialog that
 * cannot be cancelled and whose Close button finishes the activity.
 */
package com.renvevan.nsfeedback.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.renvevan.nsfeedback.R;
import com.renvevan.nsfeedback.data.model.ListError;
import com.renvevan.nsfeedback.data.model.MessageFeedBack;
import com.renvevan.nsfeedback.data.model.ResponeBase;
import com.renvevan.nsfeedback.ui.presenter.DialogPresenter;
import com.renvevan.nsfeedback.ui.presenter.DialogView;
import com.renvevan.nsfeedback.uitl.KeyBoardUtil;

import java.util.ArrayList;

public class ReviewRateusActivity extends AppCompatActivity implements DialogView {
    ImageView btnClose;
    ProgressBar progressBar;
    TextView btnSendError;
    EditText edtError;
    private String app_key;

    /**
     * onCreate reads the app_key extra and sends it with every message; it is null if the caller
     * passed none.
     */
    public static void start(Context context, String app_key) {
        Intent starter = new Intent(context, ReviewRateusActivity.class);
        starter.putExtra("app_key", app_key);
        context.startActivity(starter);
    }

    private DialogPresenter presenter = new DialogPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Setup sits in one try block, so an exception is printed and the activity stays with
        // whatever was set up before it.
        try {
            super.onCreate(savedInstanceState);
            Settings.System.getInt(getApplicationContext().getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // supportRequestWindowFeature must come before setContentView, or the framework
            // throws.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_review_rateus);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawableResource(R.color.transparency2);
            presenter.attachView(this);
            app_key = getIntent().getStringExtra("app_key");
            btnClose = findViewById(R.id.btnClose);
            progressBar = findViewById(R.id.progressBar);
            btnSendError = findViewById(R.id.btnSendError);
            edtError = findViewById(R.id.edtError);
            btnClose.setOnClickListener(view -> {
                KeyBoardUtil.hiddenKeyboard(this);
                finish();
            });
            btnSendError.setOnClickListener(view -> {
                KeyBoardUtil.hiddenKeyboard(this);
                String content = edtError.getText().toString();
                // Empty text shows an error on the field and sends nothing.
                if (TextUtils.isEmpty(content)) {
                    edtError.setError("Content empty");
                    return;
                }
                // The version code stays 0 if the package lookup fails.
                int verCode = 0;
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    verCode = pInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                progressBar.setVisibility(View.VISIBLE);
                // The button stays disabled until onError or onChangeError, so repeated taps
                // cannot send the message twice.
                btnSendError.setEnabled(false);
                presenter.getChangeError(new ArrayList(),
                        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                        content,
                        Build.VERSION.RELEASE,
                        Build.MANUFACTURER + " " + Build.MODEL,
                        verCode,
                        app_key);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }

    @Override
    public void onError(String mess) {
        // The message is ignored; the button is enabled again so the user can retry.
        progressBar.setVisibility(View.INVISIBLE);
        btnSendError.setEnabled(true);
    }

    @Override
    public void onChangeError(String id, boolean is_error, String mess) {
        Log.e("onChangeError", " ");
        progressBar.setVisibility(View.INVISIBLE);
        btnSendError.setEnabled(true);
        KeyBoardUtil.hiddenKeyboard(ReviewRateusActivity.this);
        // The dialog cannot be cancelled, so only its Close button dismisses it, and that button
        // also finishes the activity.
        MessageDialog.build(ReviewRateusActivity.this)
                .setStyle(DialogSettings.STYLE.STYLE_MATERIAL)
                .setTheme(DialogSettings.THEME.LIGHT)
                .setCancelable(false)
                .setTitle("Notice")
                .setMessage("Thanks for your message.\nWe are working on it and will get back to you soon")
                .setOkButton("Close", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        finish();
                        return false;
                    }
                })
                .show();
    }

    @Override
    public void onResultConversation(MessageFeedBack messageFeedBack) {

    }

    @Override
    public void onResultSenTokenFirebase(ResponeBase responeBase) {

    }

    @Override
    public void onListError(ListError listError) {

    }

    @Override
    public void onSendMsgSuccess() {

    }
}
