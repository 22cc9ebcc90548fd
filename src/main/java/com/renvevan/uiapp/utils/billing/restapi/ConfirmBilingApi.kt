/*
 * Creating an instance sends one form POST to billing/verify on the io scheduler and handles the
 * answer on the main thread. A PaymentModel with error set is only logged. Otherwise its
 * purchase's expiry time, payment state and auto-renew flag are copied into a
 * PurchaseResponseModel for the listener. Network and parse failures are printed and dropped. The
 * request starts in the initializer, so nothing else needs to be called.
 */
package com.renvevan.uiapp.utils.billing.restapi

import android.util.Log
import com.renvevan.nsfeedback.data.rest.exception.FeedbackNetworkUtil
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.model.PaymentModel
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Asks the purchase-verification server for the state of a subscription purchase; built, it
 * sends the request at once. Only a purchase the server knows as paid reaches the listener; an
 * unknown one or a failed call leaves the user as they are.
 */
class ConfirmBilingApi(
    productId: String,
    packageName: String,
    purchaseToken: String,
    listener: ListenInfoPurchase
) {
    interface ListenInfoPurchase {
        fun onResponsePurchase(response: PurchaseResponseModel)
    }

    interface BillingService {
        @FormUrlEncoded
        @POST("billing/verify")
        fun verify(
            @Field("product_id") productId: String,
            @Field("package_name") packageName: String,
            @Field("purchase_token") purchaseToken: String
        ): Observable<PaymentModel>
    }

    init {
        // A new Retrofit client is built for each instance. The base URL is a string resource read
        // through FeedbackNetworkUtil's context; Gson parses the JSON body and the RxJava adapter
        // returns an Observable.
        Retrofit.Builder()
            .baseUrl(FeedbackNetworkUtil.getContext().getString(R.string.rest_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(BillingService::class.java)
            .verify(productId, packageName, purchaseToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ payment ->
                if (payment.error) {
                    // An error answer is logged with the server's message, and the listener is not
                    // called.
                    Log.e("ConfirmBilingApi", "${payment.msg}")
                    return@subscribe
                }
                // The three purchase fields become the model's constructor arguments, with the
                // expiry time converted to a Long.
                listener.onResponsePurchase(
                    PurchaseResponseModel(
                        payment.purchase.expiryTimeMillis.toLong(),
                        payment.purchase.paymentState,
                        payment.purchase.autoRenewing
                    )
                )
            }, { throwable -> throwable.printStackTrace() })
    }
}
