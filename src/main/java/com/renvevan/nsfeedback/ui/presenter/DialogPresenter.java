/*
 * Turns each feedback screen request into a Retrofit call through call(). call() subscribes on the
 * IO scheduler, hands results to the main thread, times out after 30 seconds and keeps the
 * subscription in a CompositeSubscription. Server answers flagged as errors reach onError with the
 * server's message, and transport failures reach onError with a fixed text. attachView must come
 * before any request, because results go to the attached view; detachView cancels every pending
 * call.
 */
package com.renvevan.nsfeedback.ui.presenter;

import com.renvevan.nsfeedback.data.rest.RestAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Sends the feedback screens' requests and hands the answers to the attached view. Answers that
 * arrive after detachView are dropped.
 */
public class DialogPresenter {
    private DialogView view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(DialogView view) {
        this.view = view;
        // A CompositeSubscription that has been unsubscribed cancels anything added to it at once,
        // so a view attached again after detachView needs a new one.
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
    }

    public void detachView() {
        view = null;
        subscriptions.unsubscribe();
    }

    /** Sends a new message with its images; it opens a thread on the server. */
    public void getChangeError(ArrayList<String> imagePaths, String androidId, String content, String osVersion,
                               String deviceName, int versionCode, String appKey) {
        List<MultipartBody.Part> files = new ArrayList<>();
        for (String path : imagePaths) {
            File file = new File(path);
            files.add(MultipartBody.Part.createFormData("files", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        call(RestAPI.getRestAPIFeedback().sendMessage(text(androidId), text(content), text(osVersion), text(deviceName),
                text(String.valueOf(versionCode)), text(appKey), files), response -> {
            if (response.isError()) {
                view.onError(response.getMsg());
            } else {
                // On success the view gets the new thread's id and the server message; isError is
                // false on this branch.
                view.onChangeError(response.getId(), false, response.getMsg());
            }
        });
    }

    /** One page of the user's threads with this status (1 open, 5 done), from index. */
    public void getListError(String androidId, int status, String appKey, int index) {
        call(RestAPI.getRestAPIFeedback().getListError(androidId, status, appKey, index),
                response -> view.onListError(response));
    }

    public void getConversation(String id, String androidId, String appKey) {
        call(RestAPI.getRestAPIFeedback().getConversation(id, androidId, appKey),
                response -> view.onResultConversation(response));
    }

    /**
     * A successful reply carries no data back; the view reloads the thread itself.
     */
    public void sendReply(String id, String androidId, String appKey, String content) {
        call(RestAPI.getRestAPIFeedback().sendReply(id, androidId, appKey, content), response -> {
            if (response.isError()) {
                view.onError(response.getMsg());
            } else {
                view.onSendMsgSuccess();
            }
        });
    }

    /** Registers this device's Firebase Messaging token, to which the server pushes replies. */
    public void sendTokenFirebase(String androidId, String appKey, String token) {
        call(RestAPI.getRestAPIFeedback().sendTokenFirebase(androidId, appKey, token),
                response -> view.onResultSenTokenFirebase(response));
    }

    /**
     * Wraps a value as a text/plain part; null is sent as an empty string.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    private <T> void call(Observable<T> request, Action1<T> onResult) {
        Subscription subscription = request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(30, TimeUnit.SECONDS)
                .subscribe(response -> {
                    if (view != null) onResult.call(response);
                }, throwable -> {
                    if (view != null) view.onError("Cannot reach the feedback server, please try again later");
                });
        subscriptions.add(subscription);
    }
}
