/*
 * Runs content-server requests from RestAPI on the io scheduler and delivers each result or
 * failure to the attached DataView on the main thread. attachView must come first for an answer to
 * be seen. detachView drops the view and unsubscribes every pending request, so a late answer
 * reaches nobody. getDataBase and getHtml differ only in the request they send and the view
 * callback they route to.
 */
package com.renvevan.uiapp.ui.main.presenter

import android.content.Context
import com.renvevan.uiapp.constant.Constant
import com.renvevan.uiapp.data.model.DataRespone
import com.renvevan.uiapp.data.rest.RestAPI
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Asks the content server for newer database and lesson files and hands the answers to the view.
 */
class DataPresenter {
    private var view: DataView? = null
    /**
     * Every request started through call, kept so that detachView can cancel them all.
     */
    private val subscriptions = ArrayList<Subscription>()

    fun attachView(view: DataView) {
        this.view = view
    }

    fun detachView() {
        view = null
        subscriptions.forEach { it.unsubscribe() }
        subscriptions.clear()
    }

    fun getDataBase(api_version_database: Int, context: Context?) {
        call(RestAPI.getRestAPI().getDataBase(api_version_database)) { view?.onRestultFileDataBase(it) }
    }

    fun getHtml(api_version_html: Int, context: Context?) {
        call(RestAPI.getRestAPI().getHtml(api_version_html)) { view?.onRestultFileHtml(it) }
    }

    private fun call(request: Observable<DataRespone>, onResult: (DataRespone) -> Unit) {
        // A request that runs longer than 15 seconds ends in a TimeoutException. That error and
        // any IOException count as no connection and report ERROR_API_CONNECT. Every other error
        // passes its message, which may be null, to onError. Callbacks use view?. because the view
        // can be detached before the answer arrives.
        subscriptions.add(request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(15, TimeUnit.SECONDS)
            .subscribe(onResult) { throwable ->
                if (throwable is IOException || throwable is java.util.concurrent.TimeoutException) {
                    view?.onErrorInternet(Constant.ERROR_API_CONNECT)
                } else {
                    view?.onError(throwable.message)
                }
            })
    }
}
