package com.renvevan.uiapp.ui.base

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils

import com.renvevan.nsfeedback.data.rest.RestAPI
import com.renvevan.uiapp.data.model.english.Lesson
import com.renvevan.uiapp.data.model.english.LessonNumberAnswer
import com.renvevan.uiapp.data.model.english.Mixed
import com.renvevan.uiapp.data.model.english.Topics
import com.renvevan.uiapp.utils.SharePreferencesManager
import com.renvevan.uiapp.utils.ext.activeCheckNetworkBtnExplanation

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AppLayer {

	var APP_NAME = ""                    //ten app, neu empty thi checkDataApp khoi dong lai app
	var APP_KEY_FEEDBACK = ""    //key feedback
	var PACKET_NAME = ""              //packet name
	var GMAIL_FEEDBACK = ""           //gmail quan ly feedback
	var KEY_BILLING_BASE64 = ""  //key billing base64
	var ID_ADMOD_BANNER = ""            // key quang cao banner
	var ID_ADMOD_Interstitial = ""           // key quang cao Interstitial
	var ID_ADMOD_Rewarded = ""            //key quang cao Rewarded
	var ID_ADMOD_Native = ""                //key quang cao Native

	var id_feedback = ""                             //id cho man hinh feedback
	var status = ""                                  // status cho man hinh feedback
	var dateInstall = ""                         //date install app
	var lessonNumberAnswer = ArrayList<LessonNumberAnswer>()                         //lesson nhieu dap an

	private var countOpenExercise = 0

	var notifi = false
	var timeStart: Long = 0
	var itemsLesson: ArrayList<Lesson>? = null
	var itemsMixed: ArrayList<Mixed>? = null
	var itemsTopic: Topics? = null
	var isOpenFeedbackActivity = false                //trang thai check open man hinh feedback

	var isAativeExerciseModel = false                                                //trang thai active mau Exercise
	var isListQuizActivity = false                                                //trang thai active list quiz
	var isLessonGrammar = false                                                //trang thai active grammar

	var countSendFeedBack = 0                                                     //dem so message feedback
	var IS_OPEN_APP = false                                              //trang thai check open app
	var COUT_NOTIFIACTION = 0                                                    //dem so luong notifiaction
	var eventClickNativeAds = ""                                                       //event cho click native


	/**
	 * Returns an empty string for any package not listed.
	 */
	fun dataSqliteName(packageName: String): String {
		var dataName = ""
		when (packageName) {
			"com.obnelor.learnenglish" -> dataName = "data_english.sqlite"
			"com.obnelor.learnportuguese" -> dataName = "data_portugue.sqlite"
			"com.obnelor.learnfrenchgrammar" -> dataName = "data_franch.sqlite"
			"com.obnelor.deutschgrammatika1a2b1b2" -> dataName = "data_german_v5.sqlite"
			"com.learnspanish.android" -> dataName = "data_span.sqlite"
		}
		return dataName
	}

	init {
		activeCheckNetworkBtnExplanation()
	}

	fun getCountNoice(context: Context) {
		val restApiResultCall = RestAPI.getRestAPIFeedback().getCountRead(APP_KEY_FEEDBACK,
				Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.timeout(15, TimeUnit.SECONDS)

		// Error responses leave the counter and the stored count unchanged. Failures, including
		// the 15-second timeout, are only printed.
		restApiResultCall.subscribe({ responeBase ->
			if (responeBase.isError) {
				return@subscribe
			}
			COUT_NOTIFIACTION = responeBase.count
			// A sticky post, so subscribers that register after the response still receive
			// "notifica".
			EventBus.getDefault().postSticky("notifica")
			val count = SharePreferencesManager.getInstance().getValue("count", 0)
			// Together with the check below, the stored "count" always ends equal to the server
			// count. Zero is written unconditionally, and other values only when they differ.
			if (responeBase.count == 0) {
				SharePreferencesManager.getInstance().setValue("count", responeBase.count)
			}
			if (count != responeBase.count && responeBase.count != 0) {
				SharePreferencesManager.getInstance().setValue("count", responeBase.count)
			}
		}, { throwable -> throwable.printStackTrace() })
	}


	/**
	 * This is the stored version plus one. For example, stored 3 returns 4, and nothing stored
	 * returns 1.
	 */
	fun apiVersionDataBase(): Int {
		return SharePreferencesManager.getInstance().getValue("api_version_database", 0) + 1
	}


	fun checkDataApp(context: Context) {
		// An empty APP_NAME restarts the app's launch activity in a new task, kept out of recents.
		// The !! throws when the package has no launch intent.
		if (TextUtils.isEmpty(APP_NAME)) {
			val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
			intent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
			context.startActivity(intent)
		}
	}

	companion object {
		var sInstance: AppLayer? = null
		val instance: AppLayer @JvmName("instance") get() = getInstance()

		@Synchronized
		fun initializeInstance() {
			// This local shadows the property, so only the first call creates the instance and
			// later calls keep it.
			var sInstance = sInstance
			if (sInstance == null) Companion.sInstance = AppLayer()
		}

		@Synchronized
		fun getInstance(): AppLayer {
			// Throws IllegalStateException until initializeInstance has run.
			checkNotNull(sInstance) { AppLayer::class.java.simpleName + " is not initialized, call initializeInstance(..) method first." }
			return sInstance!!
		}
	}

}
