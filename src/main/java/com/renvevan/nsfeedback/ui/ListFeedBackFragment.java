/*
 * Shows the host FeedbackActivity's feedback threads as a list split into an open tab (status 1)
 * and a done tab (status 5). The fragment attaches itself to a DialogPresenter, asks it for a page
 * of items, and gets results back through the DialogView callbacks, mainly onListError, which
 * fills the adapter, mirrors items into the activity's listError and stores them through RealmDB.
 * It reads and writes state owned by the host (listError, btnBack, container, USER_OPNEN_MESSAGE),
 * so the host must be a FeedbackActivity that also implements CallbackListFeedBack. Tab clicks and
 * EventBus string events both reload the active tab from index 0, and a tapped or matching item
 * goes back to the host to open its chat.
 */
package com.renvevan.nsfeedback.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renvevan.nsfeedback.R;
import com.renvevan.nsfeedback.data.model.ListError;
import com.renvevan.nsfeedback.data.model.MessageFeedBack;
import com.renvevan.nsfeedback.data.model.ResponeBase;
import com.renvevan.nsfeedback.data.rest.RealmDB;
import com.renvevan.nsfeedback.ui.adapter.ListNotificationErrorAdapter;
import com.renvevan.nsfeedback.ui.presenter.DialogPresenter;
import com.renvevan.nsfeedback.ui.presenter.DialogView;
import com.renvevan.nsfeedback.uitl.AnalyticsUtilsFeedback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListFeedBackFragment extends Fragment implements ListNotificationErrorAdapter.ICallListErrorListioner, DialogView {
    TextView btnOpen;
    TextView btnDone;
    RecyclerView rvListError;
    ShimmerFrameLayout sfLoadMonth;
    DialogPresenter presenter = new DialogPresenter();
    private ListNotificationErrorAdapter adapter;
    private CallbackListFeedBack callbackListFeedBack;
    private String userid = "";
    private String user_title = "";
    /**
     * Thread id taken from the arguments; once a loaded page holds an item with this id, that chat
     * is opened and the field is cleared.
     */
    private String id_feedback = "";
    /**
     * Status code of the active tab, sent with each request: onBtnOpen sets 1 and onBtnDone sets
     * 5, and initView picks the starting tab from the value read in onCreate.
     */
    private int status = 1;
    private FeedbackActivity main;
    TextView textView36;
    TextView btnCreateNew;
    /**
     * Lets a click on the tab that is already active do nothing instead of reloading it.
     */
    private boolean isOpenTab = true;

    /**
     * The status travels as a string and is parsed in onCreate, so it must be numeric; "5" starts
     * on the done tab and any other number starts on the open tab.
     */
    public static ListFeedBackFragment buildIdFeeback(String id_feedback, String status) {
        ListFeedBackFragment fragment = new ListFeedBackFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id_feedback", id_feedback);

        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * callbackListFeedBack is set in onAttach, which runs before the view exists, so the
     * create-new click can rely on it.
     */
    void setView(View v) {
        btnOpen = v.findViewById(R.id.btnOpen);
        btnDone = v.findViewById(R.id.btnDone);
        rvListError = v.findViewById(R.id.rvListError);
        sfLoadMonth = v.findViewById(R.id.sfLoadMonth);
        textView36 = v.findViewById(R.id.textView36);
        btnCreateNew = v.findViewById(R.id.btnCreateNew);
        btnCreateNew.setOnClickListener(view -> {
            AnalyticsUtilsFeedback.initAnalyticsEventNoParamFeedback(getContext(), "Inbox_New");
            callbackListFeedBack.onSendErrorFragment();
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The presenter is attached before any request is made, so its results reach this
        // fragment's DialogView methods.
        presenter.attachView(this);
        if (context instanceof CallbackListFeedBack) {
            callbackListFeedBack = (CallbackListFeedBack) context;
        } else {
            // Fails fast when the host cannot receive chat and create-new requests.
            throw new RuntimeException("Please impl CallbackListFeedBack[ListFeedBackFragment]");
        }
    }

    /**
     * Paging cursor passed to getListError: each tab load resets it to 0, and each non-empty page
     * moves it to the index the response carries.
     */
    private int index = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is cast straight to FeedbackActivity, so a different host throws a
        // ClassCastException here; the Firebase token is sent only when the host has a non-empty
        // one.
        main = (FeedbackActivity) getActivity();
        if (!TextUtils.isEmpty(main.token_firebase)) {
            presenter.sendTokenFirebase(main.android_id, main.app_key, main.token_firebase);
        }
        id_feedback = getArguments().getString("id_feedback");
        // A missing key falls back to "1", and an empty string skips parsing so status keeps its
        // default of 1.
        String statusArg = getArguments().getString("status", "1");
        if (!TextUtils.isEmpty(statusArg)) {
            status = Integer.parseInt(statusArg);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_error, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setView(view);
        initView();
    }

    void initView() {
        // The shimmer placeholder stays up until onListError or onError hides it.
        sfLoadMonth.startShimmerAnimation();
        sfLoadMonth.setVisibility(View.VISIBLE);
        main.btnBack.setVisibility(View.GONE);
        if (main.isDateFist)
            AnalyticsUtilsFeedback.setCurrentScreenNotEvent(getContext(), "screen_InboxNew_day0");
        adapter = new ListNotificationErrorAdapter(getContext(), this);
        rvListError.setLayoutManager(new LinearLayoutManager(getContext()));
        rvListError.setAdapter(adapter);
        Log.e("initView", "status " + status + " " + id_feedback);
        if (status == 5) {
            isOpenTab = false;
        } else {
            isOpenTab = true;
        }
        // Loads the first page of the starting tab; both methods also reset status and index.
        if (isOpenTab) {
            onBtnOpen();
        } else {
            onBtnDone();
        }
        btnDone.setOnClickListener(view -> {
            AnalyticsUtilsFeedback.initAnalyticsEventNoParamFeedback(getContext(), "Inbox_Done");
            if (isOpenTab) {
                isOpenTab = false;
                onBtnDone();
            }

        });
        btnOpen.setOnClickListener(view -> {
            AnalyticsUtilsFeedback.initAnalyticsEventNoParamFeedback(getContext(), "Inbox_Open");
            if (!isOpenTab) {
                isOpenTab = true;
                onBtnOpen();
            }
        });
        // EventBus throws if the same subscriber registers twice, and the view may be created
        // again while the fragment is still registered, because unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread. It reloads the active tab from index 0 when the event is
     * "user_send_msg" or "notifica" (either case) and ignores every other string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSendMsg(String event) {
        Log.e("onUserSendMsg", " " + event);
        if (event.equalsIgnoreCase("user_send_msg") || event.equalsIgnoreCase("notifica")) {
            if (isOpenTab) {
                onBtnOpen();
            } else {
                onBtnDone();
            }
        }
    }

    /**
     * Hides the list and the empty text, shows the shimmer, highlights the done button, then asks
     * for page 0 with status 5.
     */
    private void onBtnDone() {
        textView36.setVisibility(View.INVISIBLE);
        rvListError.setVisibility(View.INVISIBLE);
        sfLoadMonth.setVisibility(View.VISIBLE);
        btnDone.setBackground(getResources().getDrawable(R.drawable.selector_btn_login));
        btnOpen.setBackground(getResources().getDrawable(R.drawable.shape_btn_grey_rd25));
        status = 5;
        index = 0;
        // The shared list is emptied first so the new page is not appended to the items of the
        // previous tab.
        main.listError.clear();
        presenter.getListError(main.android_id, status, main.app_key, index);
        AnalyticsUtilsFeedback.setCurrentScreen(getContext(), "Inbox Done");
    }

    private void onBtnOpen() {
        textView36.setVisibility(View.INVISIBLE);
        rvListError.setVisibility(View.INVISIBLE);
        sfLoadMonth.setVisibility(View.VISIBLE);
        btnDone.setBackground(getResources().getDrawable(R.drawable.shape_btn_grey_rd25));
        btnOpen.setBackground(getResources().getDrawable(R.drawable.selector_btn_login));
        status = 1;
        index = 0;
        main.listError.clear();
        presenter.getListError(main.android_id, status, main.app_key, index);
        AnalyticsUtilsFeedback.setCurrentScreen(getContext(), "Inbox Open");

    }

    @Override
    public void onError(String mess) {
        // Only the shimmer is hidden, so the list and the empty text stay hidden, as the tab load
        // left them.
        sfLoadMonth.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onChangeError(String id, boolean is_error, String mess) {

    }

    /**
     * A non-empty page at index 0 replaces the adapter's items, and a later page is appended to
     * them. An empty page shows textView36 as the empty state instead. Any exception is printed
     * and the method returns early.
     */
    @Override
    public void onListError(ListError listError) {
        try {
            if (listError.getItem().size() != 0) {
                if (index == 0) {
                    if (status == 6) {
                        // For status 6 the activity's list becomes the page's own list instead of
                        // having the page appended to it.
                        main.listError = listError.getItem();
                    } else {
                        main.listError.addAll(listError.getItem());
                    }
                    adapter.setItems(listError.getItem());
                } else {
                    main.listError.addAll(listError.getItem());
                    adapter.addItems(listError.getItem());
                }
                rvListError.setVisibility(View.VISIBLE);
                textView36.setVisibility(View.INVISIBLE);
                // If id_feedback is "abc" and the page holds an item with id "ABC", that chat
                // opens, the container becomes visible and the id is cleared, so later pages and
                // reloads do not open it again.
                if (!TextUtils.isEmpty(id_feedback)) {
                    for (ListError.Item item : listError.getItem()) {
                        if (item.getId().equalsIgnoreCase(id_feedback)) {
                            callbackListFeedBack.onChatFeedBackFragment(item);
                            main.container.setVisibility(View.VISIBLE);
                            id_feedback = "";
                        }
                    }
                }
                // The response supplies the cursor for the next request.
                index = listError.index;
                // The RealmDB write is posted to the activity's UI thread; runOnUiThread runs it
                // at once when the caller is already on that thread.
                main.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RealmDB.getInstance().inserResponeDataRepost(listError.getItem());
                    }
                });
            } else {
                textView36.setVisibility(View.VISIBLE);
                rvListError.setVisibility(View.INVISIBLE);
            }
            sfLoadMonth.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResultConversation(MessageFeedBack messageFeedBack) {

    }

    @Override
    public void onResultSenTokenFirebase(ResponeBase responeBase) {

    }

    @Override
    public void callListNotifocationErrorDialog(ListError.Item item) {
        // Counts on the host how many chats the user opened from this list.
        main.USER_OPNEN_MESSAGE++;
        callbackListFeedBack.onChatFeedBackFragment(item);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    public interface CallbackListFeedBack {
        void onChatFeedBackFragment(ListError.Item item);

        void onSendErrorFragment();
    }

    @Override
    public void onSendMsgSuccess() {

    }
}
