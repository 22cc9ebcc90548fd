package com.renvevan.nsfeedback.data.rest;

import com.renvevan.nsfeedback.R;
import com.renvevan.nsfeedback.data.model.ResponeBase;
import com.renvevan.nsfeedback.data.rest.exception.FeedbackNetworkUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Calls of the feedback server. Its address is the string resource rest_base_url.
 */
public class RestAPI {

    public interface FeedbackService {
        @GET("feedback/count")
        Observable<ResponeBase> getCountRead(@Query("app_key") String appKey, @Query("android_id") String androidId);
    }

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
