package com.renvevan.uiapp.data.rest

import com.renvevan.nsfeedback.data.rest.exception.FeedbackNetworkUtil
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.model.DataRespone
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/**
 * Calls of the app and content server: the newest app version, and the content files newer than
 * a version. Its address is the string resource rest_base_url, the same as the feedback server's.
 */
object RestAPI {

    interface DataService {
        @GET("app/version")
        fun getVersionAppEnglish(@Query("version_code") versionCode: Int): Observable<DataRespone>

        @GET("data/database")
        fun getDataBase(@Query("api_version") apiVersion: Int): Observable<DataRespone>

        @GET("data/html")
        fun getHtml(@Query("api_version") apiVersion: Int): Observable<DataRespone>
    }

    fun getRestAPI(): DataService = Retrofit.Builder()
        .baseUrl(FeedbackNetworkUtil.getContext().getString(R.string.rest_base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
        .create(DataService::class.java)
}
