/*
 * Declares the feedback server's endpoints as a Retrofit interface whose calls return RxJava
 * Observables, and builds a client for them. Each getRestAPIFeedback call builds a fresh Retrofit
 * with the Gson converter and the RxJava call adapter. It reads the base address from resources
 * through the context held by FeedbackNetworkUtil, so init must have run. A request goes out only
 * when the returned Observable is subscribed, which DialogPresenter does.
 */
package com.renvevan.nsfeedback.data.rest;

import com.renvevan.nsfeedback.R;
import com.renvevan.nsfeedback.data.model.ListError;
import com.renvevan.nsfeedback.data.model.MessageFeedBack;
import com.renvevan.nsfeedback.data.model.ResponeBase;
import com.renvevan.nsfeedback.data.rest.exception.FeedbackNetworkUtil;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Calls of the feedback server. Its address is the string resource rest_base_url.
 */
public class RestAPI {

    public interface FeedbackService {
        @GET("feedback/count")
        Observable<ResponeBase> getCountRead(@Query("app_key") String appKey, @Query("android_id") String androidId);

        /**
         * Every text field travels as its own multipart part; files holds one part per attached
         * image and may be empty.
         */
        @Multipart
        @POST("feedback/message")
        Observable<ResponeBase> sendMessage(@Part("android_id") RequestBody androidId, @Part("content") RequestBody content,
                                            @Part("os_version") RequestBody osVersion, @Part("device_name") RequestBody deviceName,
                                            @Part("version_code") RequestBody versionCode, @Part("app_key") RequestBody appKey,
                                            @Part List<MultipartBody.Part> files);

        /**
         * index is where the page starts; a returned ListError carries the index for the next
         * page.
         */
        @GET("feedback/threads")
        Observable<ListError> getListError(@Query("android_id") String androidId, @Query("status") int status,
                                           @Query("app_key") String appKey, @Query("index") int index);

        @GET("feedback/threads/{id}")
        Observable<MessageFeedBack> getConversation(@Path("id") String id, @Query("android_id") String androidId,
                                                    @Query("app_key") String appKey);

        /**
         * Form-encoded POST: the thread id fills the path placeholder and the other values go in
         * the body.
         */
        @FormUrlEncoded
        @POST("feedback/threads/{id}/messages")
        Observable<ResponeBase> sendReply(@Path("id") String id, @Field("android_id") String androidId,
                                          @Field("app_key") String appKey, @Field("content") String content);

        @FormUrlEncoded
        @POST("feedback/token")
        Observable<ResponeBase> sendTokenFirebase(@Field("android_id") String androidId, @Field("app_key") String appKey,
                                                  @Field("token") String token);
    }

    /**
     * Retrofit rejects a base address whose path does not end in a slash.
     */
    static Retrofit retrofit() {
        return new Retrofit.Builder()
                .baseUrl(FeedbackNetworkUtil.getContext().getString(R.string.rest_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static FeedbackService getRestAPIFeedback() {
        return retrofit().create(FeedbackService.class);
    }
}
