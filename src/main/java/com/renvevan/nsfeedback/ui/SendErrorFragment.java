/*
 * Runs a screen for writing a feedback or error message, attaching images and sending it through a
 * DialogPresenter, with the text and an optional first image path prefilled from the fragment
 * arguments. The host must be a FeedbackActivity that implements CallBackSendErrorFragment, and
 * several checks read flags and ids from that activity. Tapping send or pressing the keyboard's
 * done key runs onSendError, which applies a local spam check before handing the attachment paths,
 * text and device details to the presenter. Results arrive through the DialogView methods:
 * onChangeError shows a thank-you dialog, pops the fragment and posts an EventBus event, and
 * onError restores the form. A message rejected as spam goes through that same onChangeError
 * dialog, only with the status "SpamMessages".
 */
package com.renvevan.nsfeedback.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.renvevan.nsfeedback.R;
import com.renvevan.nsfeedback.custom.NSAttachImageBox;
import com.renvevan.nsfeedback.data.model.ListError;
import com.renvevan.nsfeedback.data.model.MessageFeedBack;
import com.renvevan.nsfeedback.data.model.ResponeBase;
import com.renvevan.nsfeedback.ui.adapter.GirdImageAdapter;
import com.renvevan.nsfeedback.ui.presenter.DialogPresenter;
import com.renvevan.nsfeedback.ui.presenter.DialogView;
import com.renvevan.nsfeedback.uitl.AnalyticsUtilsFeedback;
import com.renvevan.nsfeedback.uitl.KeyBoardUtil;
import com.renvevan.nsfeedback.uitl.admod.AdManagerFeedBack;
import com.renvevan.nsfeedback.uitl.tedpermission.PermissionListener;
import com.renvevan.nsfeedback.uitl.tedpermission.TedPermissionBase;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SendErrorFragment extends Fragment implements DialogView {
    private boolean isReached = false;

    EditText edtError;
    TextView btnSendError,btnUploadImg;
    ProgressBar progressBar;
    private FeedbackActivity main;
    NestedScrollView parent;
    ImageView imageError;
    ConstraintLayout viewImage;
    /**
     * Message parts and the optional image path start empty and are replaced in onCreate by any
     * values passed to newInstance.
     */
    String subject ="";
    String content ="";
    String action="";
    String path ="";
    public static final String ITEM_IMAGE = "item_image";
    HorizontalScrollView horizonAttach;
    NSAttachImageBox ctnAttachPhoto;
    private GirdImageAdapter imageAdapter;
    /**
     * Filled in initView from the Build constants and sent with every message.
     */
    private String device_name ="";
    private String version_number ="";
    FrameLayout viewAdNative;
    private static final int REQUEST_CODE_CHOOSE = 23;// attach image


    /**
     * Packs the four prefill values into the arguments bundle so they are restored with the
     * fragment and read back in onCreate.
     */
    public static SendErrorFragment newInstance(String subject, String content, String action,String path) {
        Bundle args = new Bundle();
        args.putString("subject", subject);
        args.putString("content", content);
        args.putString("action", action);
        args.putString("path", path);
        SendErrorFragment fragment = new SendErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast makes the host's fields and setupUI available to later steps; a host of another
        // Activity type fails here with a ClassCastException.
        main = (FeedbackActivity) getActivity();
        if (getArguments() != null) {
            // The current field value is the default, so a key absent from the bundle leaves the
            // empty string in place.
            subject = getArguments().getString("subject", subject);
            content = getArguments().getString("content", content);
            action = getArguments().getString("action", action);
            path = getArguments().getString("path", path);
        }
    }
    //region inti
    void setView(View v) {
        edtError = v.findViewById(R.id.edtError);
        btnSendError = v.findViewById(R.id.btnSendError);
        progressBar = v.findViewById(R.id.progressBar);
        ctnAttachPhoto = v.findViewById(R.id.ctnAttachPhoto);
        btnUploadImg = v.findViewById(R.id.btnUploadImg);
        imageError = v.findViewById(R.id.imageError);
        viewImage = v.findViewById(R.id.viewImage);
        parent = v.findViewById(R.id.parent);
        horizonAttach = v.findViewById(R.id.horizonAttach);
        viewAdNative = v.findViewById(R.id.viewAdNative);

        // Reads the activity's action, not the fragment's argument, to hide the image section on
        // the explanation screen.
        if(main.action.equalsIgnoreCase("explanation")){
            viewImage.setVisibility(View.GONE);
        }
        btnUploadImg.setOnClickListener(view -> {
            AnalyticsUtilsFeedback.initAnalyticsEventNoParamFeedback(getContext(),"btn_UploadImageInSendMessage");
            // Runs the write-permission check first and opens the picker only when it is granted;
            // a denial does nothing.
            TedPermissionBase.checkPermisionWrite(getContext(), new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    getImg();
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {

                }
            });
        });
        btnSendError.setOnClickListener(view -> {
            onSendError();
        });
        // The text is filled before initView adds the TextWatcher, so the prefill does not count
        // as the user composing. With both parts empty the box holds a single newline, which the
        // spam check later rejects because it is 40 characters or fewer.
        edtError.setText(subject + "\n" + content);
        // The first-day compose event is logged once per view creation, and only for the feed_back
        // action.
        if(action.equalsIgnoreCase("feed_back") && main.isDateFist){
            AnalyticsUtilsFeedback.initAnalyticsEventNoParamFeedback(getContext(),"log_WriteMessage_day0");
        }
    }

    // endregion

    public static SendErrorFragment build(String appKey) {
        // Only app_key is stored here, so onCreate finds no subject, content, action or path and
        // they stay empty strings.
        SendErrorFragment fragment = new SendErrorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("app_key", appKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The presenter is a field initializer, so it already exists when the fragment attaches.
        presenter.attachView(this);
        presenter.attachView(this);
        // The host must implement the callback; otherwise attaching throws at once.
        if (context instanceof CallBackSendErrorFragment) {
            callBackSendErrorFragment = (CallBackSendErrorFragment) context;
        } else
            throw new RuntimeException("Please impl CallbackListFeedBack[ListFeedBackFragment]");
    }

    private CallBackSendErrorFragment callBackSendErrorFragment;
    private DialogPresenter presenter = new DialogPresenter();
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_send_error, container, false);
        presenter.attachView(this);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setView(view);
        initView();

        try {
            // Reuses the native ad preloaded by the singleton, clearing the container and hiding
            // the ad's media view before adding it.
            if (AdManagerFeedBack.getInstance().adNativeView != null) {
                viewAdNative.removeAllViews();
                NativeAdView adNativeView = AdManagerFeedBack.getInstance().adNativeView;
                adNativeView.getMediaView().setVisibility(View.GONE);
                viewAdNative.addView(adNativeView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtilsFeedback.setCurrentScreen(getContext(), "Inbox New");
    }

    void initView(){
        imageAdapter = new GirdImageAdapter(getContext());
        device_name = Build.MANUFACTURER + " " + Build.MODEL;
        version_number = Build.VERSION.RELEASE;
        Log.e("PathFeedback2","path:"+path);

        // With no prefilled path the attach box stays hidden until the user picks images.
        if(TextUtils.isEmpty(path)){
            ctnAttachPhoto.setVisibility(View.GONE);
        }else {
            // The image is added to the box 700 ms later on a Handler of the current (main)
            // thread, after the box is made visible.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ctnAttachPhoto.setVisibility(View.VISIBLE);
                    ctnAttachPhoto.addImage(path);
                    imageAdapter.notifyDataSetChanged();
                }
            }, 700);
        }
        edtError.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isCheckCompose makes the compose events fire only on the first non-empty change,
                // once per fragment instance.
                if(s.length() > 0){
                    if(!isCheckCompose){
                        isCheckCompose = true;
                        AnalyticsUtilsFeedback.initAnalyticsEventNoParamFeedback(getContext(),"log_WriteMessage");
                        if (main.isDateFist){
                            AnalyticsUtilsFeedback.initAnalyticsEventNoParamFeedback(getContext(),"Inbox_New_day0");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtError.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) { //done
                onSendError();
            }
            return false; //hide keyboard
        });
        Log.e("android_id", " " + main.android_id);
        // Passes the scroll container to the activity's setupUI helper together with the context.
        this.main.setupUI(parent, getContext());
    }

    private boolean isCheckCompose = false;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the ad container and detaches the presenter so it no longer
        // reaches this fragment.
        viewAdNative = null;
        presenter.detachView();
    }
    public void getImg() {
        // Asks for WRITE_EXTERNAL_STORAGE again via Dexter, then opens the Matisse picker for up
        // to 12 images, numbered in pick order, without the camera. The result returns to
        // onActivityResult with REQUEST_CODE_CHOOSE.
        Dexter.withActivity(getActivity())
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(new com.karumi.dexter.listener.single.PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {

                    Matisse.from(SendErrorFragment.this)
                            .choose(MimeType.ofImage())
                            .capture(false)
                            .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse"))
                            .countable(true)
                            .maxSelectable(12)
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {

                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {

                }
            }).check();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode,  @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from this fragment's picker is handled; a cancel or other
        // request codes are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // The local list shadows the path field, so the prefilled path is left unchanged.
            List<String> path = Matisse.obtainPathResult(data);
            for (String filepath : path) {
                Log.e("AttachPhoto", "path:" + filepath);
                // Any path containing ".mp4" is refused with a toast; each other path is added to
                // the box after a 700 ms delay.
                if (filepath.contains(".mp4")) {
                    Toast.makeText(getContext(), "The selected file must be an image", Toast.LENGTH_SHORT).show();
                } else {
                    ctnAttachPhoto.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ctnAttachPhoto.addImage(filepath);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }, 700);
                }
            }
            // The adapter gets the whole picked list, including any refused .mp4 paths.
            imageAdapter.setArrImg(path);
        }
    }
    public void onSendError() {
        //region lấy ra list ảnh
        ArrayList<String> listFileAttach = (ArrayList<String>) ctnAttachPhoto.getListFilePath();
        // If the box returns no list, a toast asks for an image and nothing is sent.
        if (listFileAttach != null) {
            // This local text shadows the content field from the arguments.
            String content = edtError.getText().toString();
            boolean isValid = false;
            // The explanation action and the host's interstitial flag both bypass every spam rule,
            // including the empty-text rule.
            if (action.endsWith("explanation") || main.abtest_ads_interstitial_message_key) {// skip the spam check
                isValid = true;
            } else {// check spam
                //region check nếu có tên app
                for (String filePath : ctnAttachPhoto.getListFilePath()) {
                    // An attachment passes if its path contains the host's app name or one of a
                    // fixed set of keywords. For example, two attached images whose paths contain
                    // none of these make the message spam, even with good text.
                    if (filePath.contains(main.app_name) || filePath.contains("Learn") || filePath.contains("Grammatik")|| filePath.contains("examplesoft")) {
                        isValid = true;
                        break;
                    }
                }
                //endregion
                if (finderContentFeedback(content) || (!isValid && ctnAttachPhoto.getListFilePath().size() > 0) || TextUtils.isEmpty(content) || content.equalsIgnoreCase("[Feedback]\nHi ExampleSoft")) {
                    onChangeError("SpamMessages", false,"");
                    Log.e("finderContentFeedback", "true");
                    return;
                }
            }
            // Shows progress and disables the send button until onError or onChangeError comes
            // back, which blocks duplicate sends.
            progressBar.setVisibility(View.VISIBLE);
            btnSendError.setEnabled(false);
            int version = 0;

            try {
                // If the package lookup fails, version is sent as 0.
                version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The whole attachment list, device id, text, OS release, device name, app version and
            // app key go to the presenter in this order.
            presenter.getChangeError((ArrayList<String>) ctnAttachPhoto.getListFilePath(), main.android_id, content, version_number, device_name, version, main.app_key);

        } else {
            Toast.makeText(getContext(), "Select Image", Toast.LENGTH_LONG).show();
        }
    }
    // A message counts as spam unless it is longer than 40 chars, has few repeated chars and enough spaces
    private Boolean finderContentFeedback(String content) {
        boolean result = true;
        int count = 0;
        int countWordBlank = 0;
        String previousChar = "";
        // Each character that equals the one before it adds to count, and each space adds to
        // countWordBlank. Four or more repeats, such as "aaaaa", or five or fewer spaces keep
        // result true.
        if (content.length() > 40) {
            String newChar = "";
            for (int i = 0; i < content.length(); i++) {
                newChar = content.substring(i, i + 1);
                if (newChar.equals(" ")) countWordBlank++;
                if (!previousChar.equals(newChar)) {
                    previousChar = newChar;
                } else {
                    count++;
                }
            }
            if (count < 4) {
                if (countWordBlank > 5) {
                    return false;
                }
            }
        }
        return result;
    }

    /**
     * Required of the host in onAttach.
     */
    public interface CallBackSendErrorFragment {
        void onBackStack();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResultConversation(MessageFeedBack messageFeedBack) {
    }

    @Override
    public void onListError(ListError listError) {

    }

    @Override
    public void onError(String msg) {
        // The message is posted as a sticky event even when it is empty; only the toast depends on
        // it being non-empty.
        EventBus.getDefault().postSticky(msg);
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        // Undoes the sending state set in onSendError so the user can try again.
        progressBar.setVisibility(View.INVISIBLE);
        btnSendError.setEnabled(true);
    }

    @Override
    public void onSendMsgSuccess() {

    }

    @Override
    public void onChangeError(String status, boolean isSendMessage,String actionName) {
        // btn_SendMessage is logged only when actionName is non-empty, which the spam path never
        // passes.
        if(!TextUtils.isEmpty(actionName)) AnalyticsUtilsFeedback.initAnalyticsEventNoParamFeedback(getContext(),"btn_SendMessage");
        AnalyticsUtilsFeedback.initAnalyticsEventNoParamFeedback(getContext(),"popup_SendMessageConfirmation_Show");
        // Clears the attachments, text and prefilled path before the dialog, so the form is empty
        // whether the message was sent or rejected.
        ctnAttachPhoto.getListFilePath().clear();
        edtError.setText("");
        path ="";
        // The dialog cannot be cancelled, so the user leaves only through the Close button, which
        // logs, hides the keyboard and pops this fragment off the back stack.
        MessageDialog.build(main)
            .setStyle(DialogSettings.STYLE.STYLE_MATERIAL)
            .setTheme(DialogSettings.THEME.LIGHT)
            .setCancelable(false)
            .setTitle("Notice")
            .setMessage("Thanks for your message.\nWe are working on it and will get back to you soon")
            .setOkButton("Close", (baseDialog, v) -> {
                AnalyticsUtilsFeedback.initAnalyticsEventNoParamFeedback(getContext(),"popup_SendMessageConfirmation_Close");
                KeyBoardUtil.closeKeyBord(edtError, getContext());
                getActivity().getSupportFragmentManager().popBackStack();
                return false;
            }).setOnDismissListener(() -> {
            // On dismiss the event depends on the host's flag: "SendMessages" when it is set,
            // otherwise "SpamMessages" for rejected text and "ValidMessage" for any other status.
            if(main.abtest_ads_interstitial_message_key) {
                EventBus.getDefault().post("SendMessages");// send sự kiện gửi tin thành công
            }else {
                EventBus.getDefault().post(status.equals("SpamMessages") ?status: "ValidMessage");
            }
        }).show();
        // Only the progress bar is reset here; the send button keeps the state onSendError gave
        // it.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResultSenTokenFirebase(ResponeBase responeBase) {

    }


}
