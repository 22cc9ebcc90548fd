/*
 * Top-level extension functions that build and show the app's dialogs: settings, notices, intro
 * and limit prompts, compliments, rating, about, tips, network errors, purchase banner, quiz
 * resume and quiz exit. They also launch related screens such as feedback, share, store review and
 * text translation. Most dialogs follow one pattern: create a title-less Dialog, inflate a layout,
 * wire click listeners, size the window and give it a transparent background, then show it.
 * Several flows chain into each other: onSetting opens onAboutUs, onRating, onShareApp and
 * onSendFeedback, and onRating hands high ratings to onRateApp. Shared state lives in the AppLayer
 * singleton, in SharePreferencesManager keys and in the top-level isPauseActivity flag.
 */
package com.renvevan.uiapp.utils.ext

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.hedgehog.ratingbar.RatingBar
import com.renvevan.nsfeedback.ui.FeedbackActivity
import com.renvevan.nsfeedback.ui.ReviewRateusActivity
import com.renvevan.nsfeedback.uitl.admod.AdManagerFeedBack
import com.renvevan.nsfeedback.uitl.tedpermission.PermissionListener
import com.renvevan.nsfeedback.uitl.tedpermission.TedPermissionBase
import com.renvevan.uiapp.R
import com.renvevan.uiapp.constant.Constant
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.ui.base.ICallBackDismissDialog
import com.renvevan.uiapp.ui.list_quiz.ExerciseModel
import com.renvevan.uiapp.ui.main.MainActivity
import com.renvevan.uiapp.ui.topic.ListTopicFragment
import com.renvevan.uiapp.utils.SharePreferencesManager
import com.renvevan.uiapp.utils.UtilDate
import com.renvevan.uiapp.utils.UtilDp
import com.renvevan.uiapp.utils.admod.AdManager
import com.renvevan.uiapp.utils.billing.BillingManager

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import kotlin.math.roundToInt

/**
 * Read by showNoticeMesage, which returns without showing anything while this is true; no function
 * here sets it.
 */
var isPauseActivity = false
/**
 * Request code that onSendFeedback passes to startActivityForResult, so the launching activity's
 * onActivityResult can tell the feedback result apart from other results.
 */
val requestCodeFeedBack: Int = 1245

/**
 * Shows the settings dialog. The sound toggle is kept under the "sound" preference, and the arrow
 * buttons are hidden according to activeDialogSettingBtn. After show, the native ad slot is filled
 * from AdManager's cached view when no purchase is active. A fresh native ad is then requested
 * both there and on every dismiss, so a later dialog can find one ready. Any exception while
 * building the dialog is printed, and no dialog appears.
 */
fun Activity.onSetting() {
    try {
        val dialogSetting = Dialog(this)
        dialogSetting.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogSetting.setContentView(R.layout.view_setting_app)
        dialogSetting!!.setCanceledOnTouchOutside(true)

        val btnSound  = dialogSetting.findViewById<TextView>(R.id.btnSound)
        val btnRateUs = dialogSetting.findViewById<TextView>(R.id.btnRateUs)
        val btnSendFeedBack = dialogSetting.findViewById<ImageView>(R.id.btnSendFeedBack)
        val btnMoreApps     = dialogSetting.findViewById<TextView>(R.id.btnMoreApps)
        val btnAboutUs      = dialogSetting.findViewById<TextView>(R.id.btnAboutUs)
        val btnRemoveAds    = dialogSetting.findViewById<TextView>(R.id.btnRemoveAds)
        val btnShare        = dialogSetting.findViewById<ImageView>(R.id.btnShare)
        val btnRight        = dialogSetting.findViewById<ImageView>(R.id.btnRight)
        val btnLeft         = dialogSetting.findViewById<ImageView>(R.id.btnLeft)
        val adNative        = dialogSetting.findViewById<FrameLayout>(R.id.adNative)

        // The default is true when the key was never written. The local var is captured by the
        // click listener below, so each tap flips this same value.
        var sound = SharePreferencesManager.getInstance()
            .getBoolean("sound", true)
        if (sound!!) {
            btnSound!!.text = "Sound ON"
        } else {
            btnSound!!.text = "Sound OFF"
        }

        // "on" hides only the left arrow, "off" hides both arrows, and "on2" hides only the right
        // arrow. Any other value leaves both arrows visible.
        when (activeDialogSettingBtn()) {
            "on" -> {
                btnLeft.visibility = View.GONE
            }
            "off" -> {
                btnLeft.visibility   = View.GONE
                btnRight.visibility  = View.GONE
            }
            "on2" -> {
                btnRight.visibility  = View.GONE
            }
        }
        btnLeft!!.setOnClickListener {
            dialogSetting.dismiss()
        }
        btnRight!!.setOnClickListener {
            dialogSetting.dismiss()
        }

        // Each tap writes the new state back at once, so the next onSetting call reads the updated
        // value.
        btnSound!!.setOnClickListener {
            sound = !sound!!
            if (sound!!) {
                btnSound!!.text = "Sound ON"
            } else {
                btnSound!!.text = "Sound OFF"
            }
            SharePreferencesManager.getInstance()
                .setValue("sound", sound)
        }

        btnShare.setOnClickListener {
            onShareApp()
        }

        btnAboutUs.setOnClickListener {
            dialogSetting.dismiss()
            onAboutUs()
        }

        // Made visible here whatever the purchase state. A tap hands the current activity and the
        // getScreenSizeInches result to BillingManager before closing the dialog.
        btnRemoveAds!!.visibility = View.VISIBLE
        btnRemoveAds.setOnClickListener {
            BillingManager.getInstance(this)!!
                .onBillingManager(this, this.getScreenSizeInches())
            dialogSetting.dismiss()
        }
        btnRateUs.setOnClickListener {
            onRating()
            dialogSetting.dismiss()
        }
        btnMoreApps.setOnClickListener {
            // dismiss comes after startActivity. If no activity can open the link, the exception
            // is swallowed and the settings dialog stays open.
            try {
                this.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789")
                    )
                )
                dialogSetting.dismiss()
            } catch (anfe: ActivityNotFoundException) {
            }
        }
        // The dialog closes before the write permission is requested. On grant, the takeScreenshot
        // result is sent as the feedback path, with null turned into an empty string. It is passed
        // with action "feed_back" and fixed subject and content. On denial the result is only
        // logged.
        btnSendFeedBack.setOnClickListener {
            dialogSetting.dismiss()
            TedPermissionBase.checkPermisionWrite(this, object : PermissionListener {
                override fun onPermissionGranted() {
                    var takeScreenshot = this@onSetting.takeScreenshot()
                    if (takeScreenshot == null){
                        takeScreenshot = ""
                    }
                    Log.e("onPermissionGranted ", " " + takeScreenshot)
                    this@onSetting.onSendFeedback(AppLayer.getInstance().GMAIL_FEEDBACK,
                        "",
                        "[Feedback]",
                        "Hi Sample Team",
                        "feed_back",
                        takeScreenshot)
                }

                override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                    Log.e("onPermissionDenied", " ")
                }
            })
        }
        // Runs on every way the dialog closes, including button taps and touches outside it, since
        // setCanceledOnTouchOutside is true.
        dialogSetting!!.setOnDismissListener {
            AdManager.getInstance().createNativeAd(this)
        }
        dialogSetting!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // The dialog spans the full screen width, and its height wraps the content.
        dialogSetting!!.window!!.setLayout(
            MATCH_PARENT, // Ensure the dialog fills the screen width
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialogSetting!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogSetting!!.show()

        // The ad slot starts hidden and is shown only when a purchase is inactive and AdManager
        // returns a view. removeAllViews clears any earlier child before the cached view is added.
        // createNativeAd then asks for a replacement for the view just used.
        adNative.visibility = View.GONE
        if (!isActivatePurchase()){
            val adNativeView = AdManager.getInstance().getAdNativeView()
            if (adNativeView != null) {
                adNative.removeAllViews()
                adNative.addView(adNativeView)
                adNative.visibility = View.VISIBLE
            } else {
                adNative.visibility = View.GONE
            }
            AdManager.getInstance().createNativeAd(this)
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Shows a notice for a pending feedback message. It shows nothing while isPauseActivity is true or
 * while AppLayer.id_feedback is empty. "Later" clears id_feedback so the notice does not come
 * back. "Read" opens the feedback screen for that id with action "firebase_msg", cancels the
 * system notification whose id is id_feedback read as an Int, and then clears id_feedback. If
 * building the dialog throws, the message is shown in a long toast.
 */
fun Activity.showNoticeMesage() {
    try {
        // Both values are captured when the function is called. The Read listener sends these
        // captured values in the feedback intent, even if AppLayer changes before the tap.
        val id_feedback = AppLayer.getInstance().id_feedback
        val status = AppLayer.getInstance().status
        Log.e("showNoticeMesage", "$id_feedback ")
        if (isPauseActivity){
            return
        }
        if (TextUtils.isEmpty(id_feedback)) {
            return
        }

        val dialogMesage = Dialog(this)
        // Not cancelable, so back presses and outside touches do nothing; one of the two buttons
        // has to be tapped.
        dialogMesage.setCancelable(false)
        dialogMesage.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogMesage.setContentView(R.layout.view_notice_message)
        val btnLaster = dialogMesage.findViewById<TextView>(R.id.btnLaster)
        val btnRead = dialogMesage.findViewById<TextView>(R.id.btnRead)

        btnLaster.setOnClickListener {
            AppLayer.getInstance().id_feedback = ""
            dialogMesage.dismiss()
        }
        btnRead.setOnClickListener {
            this.onSendFeedback(
                id_feedback, status, "", "", "firebase_msg", ""
            )
            dialogMesage.dismiss()
            var notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This reads the id from AppLayer again, so it must run before the line that clears
            // it. The id must be numeric text for toInt to succeed.
            notificationManager.cancel(AppLayer.getInstance().id_feedback!!.toInt())
            AppLayer.getInstance().id_feedback = ""
        }
        // The getScreenSizeInches result is used directly as the window width passed to setLayout.
        val dialogWidth = getScreenSizeInches()
        dialogMesage.window!!.setLayout(dialogWidth, WRAP_CONTENT)
        dialogMesage.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogMesage.show()
    } catch (ex: Exception) {
        ex.printStackTrace()
        Toast.makeText(this, ex.message, Toast.LENGTH_LONG).show()
    }
}

/**
 * Shows one shared layout in one of four modes chosen by typeShowDialog. A value matching no
 * branch shows the layout as inflated, with no listeners. The window width is 60 percent of the
 * screen on tablets and 80 percent otherwise. The dialog is shown only if the activity is not
 * finishing.
 */
fun Activity.onDialogApp(
    typeShowDialog: Int,
    title: String,
    content: String,
    iCallBack: ICallBackDismissDialog?
) {
    try {
        val dialogIntroApp = Dialog(this)
        dialogIntroApp.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogIntroApp.setContentView(R.layout.view_intro_app)

        val btnLaster = dialogIntroApp.findViewById<TextView>(R.id.btnLaster)
        val btnAgree = dialogIntroApp.findViewById<TextView>(R.id.btnAgree)
        val tvTitle = dialogIntroApp.findViewById<TextView>(R.id.tvTitle)
        val tvNotice = dialogIntroApp.findViewById<TextView>(R.id.tvNotice)
        val tvContent = dialogIntroApp.findViewById<TextView>(R.id.tvContent)
        val viewBtn = dialogIntroApp.findViewById<LinearLayout>(R.id.viewBtn)
        val imvCompliment = dialogIntroApp.findViewById<ImageView>(R.id.imvCompliment)

        when (typeShowDialog) {
            // Intro mode cannot be cancelled, and both buttons call iCallBack with !!, so callers
            // must pass a non-null callback here. Only Agree stores "intro_app" as false; "Later"
            // leaves it unchanged.
            Constant.DIALOG_INTRO_APP -> {
                dialogIntroApp.setCancelable(false)
                tvNotice.visibility = View.GONE
                imvCompliment.visibility = View.GONE
                tvTitle.setPadding(UtilDp().getValueInDP(this, 16), 0, UtilDp().getValueInDP(this, 16), 0)
                btnLaster.setOnClickListener {
                    iCallBack!!.onDismiss()
                    dialogIntroApp.dismiss()
                }
                btnAgree.setOnClickListener {
                    SharePreferencesManager.getInstance().setValueBool("intro_app", false)
                    iCallBack!!.onDismiss()
                    dialogIntroApp.dismiss()
                }
            }

            // Limit modes hide the title when it is empty. Agree reads "Subscribing" only when the
            // content exactly matches the lock-exercise string resource, and "Upgrade" otherwise.
            // Agree opens the purchase view with a callback that does nothing, then closes this
            // dialog.
            Constant.DIALOG_BOOKSMARK_LIMIT, Constant.DIALOG_WRONG_LIMIT -> {
                btnAgree.background =
                    ContextCompat.getDrawable(this, R.drawable.selector_blue_rd3)
                imvCompliment.visibility = View.GONE
                tvTitle.text = title
                tvContent.text = content
                if (TextUtils.isEmpty(title)) {
                    tvTitle.visibility = View.GONE
                }
                if (content == resources.getString(R.string.conten_explain_lock_exercise)) {
                    btnAgree.text = "Subscribing"
                } else {
                    btnAgree.text = "Upgrade"
                }
                btnLaster.setOnClickListener {
                    dialogIntroApp.dismiss()
                }
                btnAgree.setOnClickListener {
                    BillingManager.getInstance(this)!!.onViewPurchase(
                        this,
                        this.getScreenSizeInches(), object : ICallBackDismissDialog{
                            override fun onDismiss() {
                            }
                        }
                    )
                    dialogIntroApp.dismiss()
                }
            }

            Constant.DIALOG_COMPLIMENT -> {
                // Math.random is in [0, 1), so the value lies in [1, 4) and truncates to 1, 2 or
                // 3. For example, 0.7 * 3 + 1 = 3.1 gives 3, and 0.1 * 3 + 1 = 1.3 gives 1.
                val numRandom: Int = (Math.random() * 3 + 1).toInt()
                // With the button row and the content hidden, this dialog closes only through the
                // timer below or a cancel.
                viewBtn.visibility = View.GONE
                tvContent.visibility = View.GONE

                // Message 2 puts in the language name found by looking up AppLayer's PACKET_NAME
                // in this map.
                var mapPackage = HashMap<String, String>()
                mapPackage.put("com.obnelor.learnenglish", "English")
                mapPackage.put("com.obnelor.learnfrenchgrammar", "French")
                mapPackage.put("com.obnelor.deutschgrammatika1a2b1b2", "German")
                mapPackage.put("com.learnspanish.android", "Spanish")
                mapPackage.put("com.obnelor.learnportuguese", "Portuguese")

                var mapRandom = HashMap<Int, String>()
                mapRandom.put(
                    1, "Wow! 5 correct answers in a row! Keep learning."
                )
                mapRandom.put(
                    2, "Very great. Keep learning, and you will master "
                            + mapPackage.get(AppLayer.getInstance().PACKET_NAME) + " soon!"
                )

                mapRandom.put(
                    3, "Great job. Five correct answers in a row is a nice achievement!"
                )
                Log.e("ramdom", numRandom.toString())

                tvTitle.setText(mapRandom.get(numRandom).toString())
                tvNotice.text = "Congratulations"

                // Dismiss the compliment automatically after five seconds
                try {
                    var timer = Timer()
                    // The first run comes after 5000 ms. That run cancels the timer, so the 1000
                    // ms period never repeats. dismiss is posted with runOnUiThread because
                    // TimerTask runs on the Timer's own background thread.
                    timer.scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {
                            try {
                                timer!!.cancel()
                                runOnUiThread {
                                    dialogIntroApp.dismiss()
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }, 5000, 1000)

                    // Cancelling by back press or outside touch stops the timer, so it cannot fire
                    // later against a dialog that is already closed.
                    dialogIntroApp.setOnCancelListener {
                        timer.cancel()
                        dialogIntroApp.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    dialogIntroApp.dismiss()
                }
            }

            // Lock-exercise mode uses the same setup as the limit modes: the title is hidden when
            // empty, the label depends on matching the content string, and Agree opens the
            // purchase view.
            Constant.DIALOG_LOCK_EXERCISE -> {
                btnAgree.background =
                    ContextCompat.getDrawable(this, R.drawable.selector_blue_rd3)
                imvCompliment.visibility = View.GONE
                tvTitle.text = title
                tvContent.text = content
                if (TextUtils.isEmpty(title)) {
                    tvTitle.visibility = View.GONE
                }
                if (content == resources.getString(R.string.conten_explain_lock_exercise)) {
                    btnAgree.text = "Subscribing"
                } else {
                    btnAgree.text = "Upgrade"
                }
                btnLaster.setOnClickListener {
                    dialogIntroApp.dismiss()
                }
                btnAgree.setOnClickListener {
                    BillingManager.getInstance(this)!!.onViewPurchase(
                        this,
                        this.getScreenSizeInches(), object : ICallBackDismissDialog{
                            override fun onDismiss() {
                            }
                        }
                    )
                    dialogIntroApp.dismiss()
                }
            }
        }

        // The isTablet string resource is parsed with toBoolean, so only "true" (in any letter
        // case) picks 60 percent. For example, a 1600 px tablet gives 960 and a 1080 px phone
        // gives 864.
        val dialogWidth =
                if (this.resources.getString(R.string.isTablet).toBoolean()){
                    val screenWidthPixels = this.resources.displayMetrics.widthPixels
                    (screenWidthPixels * 0.6).roundToInt()
                } else {
                    val screenWidthPixels = this.resources.displayMetrics.widthPixels
                    (screenWidthPixels * 0.8).roundToInt()
                }

        dialogIntroApp.window!!.setLayout(dialogWidth, WRAP_CONTENT)
        dialogIntroApp.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Showing a dialog for a finishing activity can fail with a window token error, so the
        // dialog is skipped in that case.
        if (!this.isFinishing()) {
            dialogIntroApp.show()
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

/**
 * Opens FeedbackActivity for a result. It first resets the notification count to 0 and marks the
 * feedback screen as open. It then fetches the messaging token asynchronously. Only a successful
 * fetch builds and starts the intent. A failed fetch starts nothing, but the count reset and the
 * flag stay in place.
 */
fun Activity.onSendFeedback(
    id_feedback: String,
    status: String,
    subject: String,
    content: String,
    action: String,
    path: String
) {
    SharePreferencesManager.getInstance().setValue(Constant.COUT_NOTIFIACTION, 0)
    AppLayer.getInstance().isOpenFeedbackActivity = true

    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
        if (!task.isSuccessful) {
            return@addOnCompleteListener
        }

        // Without an active purchase, the feedback module gets the native ad id and the currently
        // cached native ad view, so it can show an ad.
        if (!isActivatePurchase()) {
            AdManagerFeedBack.getInstance().idNative = AppLayer.getInstance().ID_ADMOD_Native
            AdManagerFeedBack.getInstance().adNativeView = AdManager.getInstance().getAdNativeView()}

        // AppLayer gets the value read before anything is stored. On the first run it is empty,
        // and only the preference is then set to today's date.
        var dateInstall = SharePreferencesManager.getInstance()
            .getValue("date_start_install")
        AppLayer.getInstance().dateInstall = dateInstall!!
        if (TextUtils.isEmpty(dateInstall)) {
            SharePreferencesManager.getInstance()
                .setValue("date_start_install", UtilDate().dateNow)
        }

        val token = task.result
        val intent = Intent(this, FeedbackActivity::class.java)

        intent.action = action
        intent.putExtra("app_name", AppLayer.getInstance().APP_NAME)
        intent.putExtra("app_key", AppLayer.getInstance().APP_KEY_FEEDBACK)
        intent.putExtra("id_feedback", id_feedback)
        // Computed from the value read before storing, so this is true only on the call that first
        // found no install date.
        intent.putExtra("isDateFist", TextUtils.isEmpty(dateInstall))
        intent.putExtra("status", status)
        intent.putExtra("subject", subject)
        intent.putExtra("content", content)
        intent.putExtra("path", path)
        intent.putExtra("token_firebase", token)
        intent.putExtra("abtest_ads_interstitial_message_key", activeAdsInterstitialMessage())
        // The result arrives in the caller's onActivityResult under requestCodeFeedBack.
        this.startActivityForResult(intent, requestCodeFeedBack)
    }
}

/**
 * Shows the star-rating dialog. The rating starts at 0 and follows the bar's change listener. On
 * submit, anything below 4, including an untouched bar, opens the in-app feedback form and stores
 * LATER_RATING_APP. A rating of 4 or more stores HIDE_RATING_APP and starts the store review. For
 * example, 3.5 leads to feedback and 4.0 leads to review.
 */
fun Activity.onRating() {
    try {
        val dialogRating = Dialog(this)
        dialogRating.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogRating.setContentView(R.layout.view_rate_app)

        val ratingBar = dialogRating.findViewById(R.id.simpleRatingBar) as RatingBar
        val tvTilte   = dialogRating.findViewById<TextView>(R.id.tvTitle)
        val btnLater  = dialogRating.findViewById<TextView>(R.id.btnLater)
        val btnSubmit = dialogRating.findViewById<TextView>(R.id.btnSubmit)
        tvTilte.setTextColor(textColorApp())

        btnLater.setOnClickListener {
            dialogRating.dismiss()
        }

        var rating = 0f
        ratingBar.setOnRatingChangeListener { ratingCount -> rating = ratingCount }
        btnSubmit.setOnClickListener {
            if (rating < 4f) {
                ReviewRateusActivity.start(this, AppLayer.getInstance().APP_KEY_FEEDBACK)
                SharePreferencesManager.getInstance()
                    .setValue("show_rating_app", Constant.LATER_RATING_APP)
            } else {
                SharePreferencesManager.getInstance()
                    .setValue("show_rating_app", Constant.HIDE_RATING_APP)
                onRateApp()
            }
            dialogRating.dismiss()
        }
        val dialogWidth = getScreenSizeInches()
        dialogRating.window!!.setLayout(dialogWidth, WRAP_CONTENT)
        dialogRating.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogRating.show()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

/**
 * Static layout with no listeners. It closes by back press or outside touch, since Dialog is
 * cancelable by default.
 */
fun Activity.onAboutUs() {
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.view_about_us)
    val dialogWidth = getScreenSizeInches()
    dialog.window!!.setLayout(dialogWidth, WRAP_CONTENT)
    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.show()
}

// 2: bookmarks, otherwise: wrong answers
fun Activity.onTips(type: Int) {
    val dialog = Dialog(this)
    // Only the close button can dismiss this dialog.
    dialog.setCancelable(false)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.view_tips)
    val btnClose = dialog.findViewById<ImageView>(R.id.btnClose)
    val tvContent = dialog.findViewById<TextView>(R.id.tvContent)
    // The tip flag is written when the dialog opens, not when the user closes it.
    if (type == 2) {
        SharePreferencesManager.getInstance()
            .setValue("tip_bookmarks", true)
        tvContent.setText(resources.getString(R.string.tips_bookmarked))
    } else {
        SharePreferencesManager.getInstance().setValue("tip_wrong", true)
        tvContent.setText(resources.getString(R.string.tips_wrong))
    }

    btnClose.setOnClickListener {
        dialog.dismiss()
    }

    val dialogWidth = getScreenSizeInches()
    dialog.window!!.setLayout(dialogWidth, WRAP_CONTENT)
    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.show()
}

/**
 * Reuses the tips layout with a caller-given title and content. iCallBack runs only from the close
 * button, after dismiss. When isCancelable is true, a back press or outside touch closes the
 * dialog without calling it.
 */
fun Context.onNotifiEmpty(
    title: String = "Notification",
    content: String,
    isCancelable: Boolean = false,
    iCallBack: ICallBackDismissDialog
) {
    val dialog = Dialog(this)
    dialog.setCancelable(isCancelable)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.view_tips)
    val btnClose = dialog.findViewById<ImageView>(R.id.btnClose)
    val tvContent = dialog.findViewById<TextView>(R.id.tvContent)
    val tvNotice = dialog.findViewById<TextView>(R.id.tvNotice)
    tvNotice.text = title
    tvContent.text = content

    btnClose.setOnClickListener {
        dialog.dismiss()
        iCallBack.onDismiss()
    }

    val dialogWidth = getScreenSizeInches()
    dialog.window!!.setLayout(dialogWidth, WRAP_CONTENT)
    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.show()
}

/**
 * Sends plain text made of the app name and a store link built from this package name, through a
 * chooser with no title.
 */
fun Activity.onShareApp(){
    val shareIntent = Intent()
    shareIntent.setAction(Intent.ACTION_SEND)
    shareIntent.putExtra(
        Intent.EXTRA_TEXT,
        AppLayer.getInstance().APP_NAME + " \n https://play.google.com/store/apps/details?id=" + this.getPackageName()
    )
    shareIntent.setType("text/plain")
    startActivity(Intent.createChooser(shareIntent, null))
}

/**
 * Requests the in-app review flow. On success it launches the flow and ignores the result. If the
 * request fails, it opens the store page through the market scheme, and falls back to the web
 * store address when no app handles that scheme.
 */
fun Activity.onRateApp() {
    Log.e("onRateApp", " onRateApp")
    var manager = ReviewManagerFactory.create(this)
    var request = manager.requestReviewFlow()
    request?.addOnCompleteListener { task ->
        Log.e("addOnCompleteListener", task.isSuccessful.toString())

        if (task.isSuccessful) {
            var reviewInfo = task.result
            var flow = manager.launchReviewFlow(this, reviewInfo)
            flow!!.addOnCompleteListener { taskFlow ->
            }
        } else {
            val appPackageName: String = this.getPackageName()
            try {
                this.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackageName)
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                this.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)
                    )
                )
            }
        }
    }
}

/**
 * Asks whether to resume the last quiz. A lesson id of 0 marks the session as mixed. "No" clears
 * the saved position and resets the progress bar state, swallowing any error. "Yes" swaps the note
 * for a progress bar and opens the saved mixed set or lesson. A non-zero mixed id takes priority
 * even when a lesson id is also given.
 */
fun AppCompatActivity.onConfirmStart(idLastQuestionMixed: Int, idLastQuestionLessonId: Int) {
    try {
        val dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.view_confirm_start_quiz)
        val btnYes = dialog.findViewById<TextView>(R.id.btnYes)
        val btnNo = dialog.findViewById<TextView>(R.id.btnNo)
        val viewNote = dialog.findViewById<ConstraintLayout>(R.id.viewNote)
        val progressBar = dialog.findViewById<LinearLayout>(R.id.progressBar)
        val type = if (idLastQuestionLessonId == 0) Constant.START_BY_MIXED else Constant.START_BY_LESSON // 0: mixed

        btnNo.setOnClickListener {
            try {
                dialog.dismiss()
                // The dialog is already closed when this runs, so a failure here or in
                // resetDataProgressbarAnswer leaves no visible sign.
                DatabaseAccess.getInstance().updateLastQuestion(idLastQuestionMixed, idLastQuestionLessonId, 0, type, 0)
                resetDataProgressbarAnswer()
            } catch (e: Exception) {
            }
        }

        btnYes.setOnClickListener {
            viewNote.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            try {
                if (idLastQuestionMixed != 0) {
                    val mix = DatabaseAccess.getInstance()!!.getMixedByMixedId(idLastQuestionMixed)
                    (this).switchFragment(
                        ListTopicFragment.switchMixed(mix.levelID, mix.levelName, idLastQuestionMixed),
                        "TopicActivity",
                        true
                    )
                    dialog.dismiss()
                } else {
                    val lesson = DatabaseAccess.getInstance()!!.getLessonByIdLesson(idLastQuestionLessonId)
                    // The lesson path waits 700 ms on the main looper, so the progress bar stays
                    // visible before the fragment switch. The dialog is dismissed inside the
                    // delayed block.
                    Handler(Looper.getMainLooper()).postDelayed({
                        var topicId = lesson.topicID
                        // A topic id of "0" or empty falls back to "1" for this lookup. switchLesson
                        // still receives the lesson's own topic id, or "1" when it is empty.
                        if (topicId == "0" || TextUtils.isEmpty(topicId)) {
                            topicId = "1"
                        }
                        val topic = DatabaseAccess.getInstance()!!.getTopicsByIdTopic(topicId)
                        val levelName = topic.levelName
                        // The level name stored on the topic is turned into the name passed to
                        // switchLesson.
                        val newName = DatabaseAccess.getInstance()!!.getLevelName(levelName)
                        (this).switchFragment(
                            ListTopicFragment.switchLesson(
                                topic.levelID,
                                newName,
                                lesson.topicID.ifEmpty { topicId }.toInt(),
                                idLastQuestionLessonId
                            ),
                            "TopicActivity",
                            true
                        )

                        dialog.dismiss()
                    }, 700)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val dialogWidth = getScreenSizeInches()
        dialog.window!!.setLayout(dialogWidth, WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

/**
 * Shows a network-error dialog whose text depends on type. The title text changes only for the
 * explanation case. A type matching no branch keeps the layout's default texts.
 */
fun Activity.onCheckNetwork(type: Int) {
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.view_error_network)
    val tvContent = dialog.findViewById<TextView>(R.id.tvConten)
    val btnClose = dialog.findViewById<TextView>(R.id.btnClose)
    val tvNotice = dialog.findViewById<TextView>(R.id.tvNotice)

    when (type) {
        Constant.MSG_ERROR_NETWORK_FEEDBACK -> {
            tvContent.text = "This feature requires an Internet connection"
        }

        Constant.MSG_ERROR_NETWORK_VIEW_ADS -> {
            tvContent.text = "Internet Connection Issue"
        }

        Constant.MSG_ERROR_NETWORK_EXPLANATION -> {
            tvNotice.text = "Internet Connection"
            tvContent.text = "Please connect to the Internet to see the explanation"
        }

        Constant.MSG_ERROR_NETWORK_PURCHASE -> {
            tvContent.text = "Please re-connect to the Internet to complete this task.\n" +
                    "If it still does not work, try again later"
        }
    }

    btnClose.setOnClickListener {
        dialog.dismiss()
    }

    val dialogWidth = getScreenSizeInches()
    dialog.window!!.setLayout(dialogWidth, WRAP_CONTENT)
    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.show()
}

/**
 * With an active purchase, the callback runs at once and nothing is shown. Otherwise a full-width
 * sale banner appears, and tapping it closes the banner and opens the purchase view, whose
 * dismissal is forwarded to iCallBack. Closing the banner by back press or outside touch does not
 * call iCallBack. An exception also calls it, so callers are told the flow ended.
 */
fun Activity.onViewBanner(iCallBack: ICallBackDismissDialog?) {
    try {
        if (!isActivatePurchase()) {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.view_purchase_sale)
            val btnBanner = dialog.findViewById<ImageView>(R.id.btnBanner)

            btnBanner.setOnClickListener {
                dialog.dismiss()
                BillingManager.getInstance(this)!!
                    .onViewPurchase(this, this.getScreenSizeInches(), object : ICallBackDismissDialog{
                        override fun onDismiss() {
                            iCallBack!!.onDismiss()
                        }
                    })
            }
            dialog.setOnDismissListener {
            }
            // Multiplying by 1.0 keeps the full screen width, for example 1080 px stays 1080.
            val dialogWidth = ((resources.displayMetrics.widthPixels) * 1.0).roundToInt()
            dialog.window!!.setLayout(dialogWidth, WRAP_CONTENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        } else {
            iCallBack!!.onDismiss()
        }
    } catch (e: java.lang.Exception) {
        iCallBack!!.onDismiss()
        e.printStackTrace()
    }
}

/**
 * ACTION_PROCESS_TEXT exists only from API 23, so older devices do nothing. Newer devices query
 * every activity that handles plain-text processing and start each one in the translate package
 * named here, passing the text as read-only. If that package has no matching activity, nothing
 * starts; isAppInstalled is the separate check.
 */
fun Context.openTranslate(contentTranslate: String){
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
    } else {
        val supportedActivities =
            this.packageManager.queryIntentActivities(
                Intent()
                    .setAction(Intent.ACTION_PROCESS_TEXT)
                    .setType("text/plain"),
                0
            )

        for (info in supportedActivities) {
            if (info.activityInfo.packageName == "com.google.android.apps.translate") {
                val className = info.activityInfo.name
                val packageName = info.activityInfo.packageName
                val intent = Intent()
                    .setPackage(packageName)
                    .setClassName(packageName, className)
                    .setAction(Intent.ACTION_PROCESS_TEXT)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_PROCESS_TEXT, contentTranslate)
                    .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, true)
                startActivity(intent)
            }
        }
    }
}

/**
 * Has a side effect: when the translate package is missing, it shows the download prompt before
 * returning false.
 */
fun Context.isAppInstalled(): Boolean {
    return try {
        this.packageManager.getPackageInfo("com.google.android.apps.translate", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        this.notificationDownloadTranslate()
        false
    }
}

/**
 * "Go" opens the store page for the translate package. Both buttons then cancel the dialog.
 */
private fun Context.notificationDownloadTranslate(){
    val builder = AlertDialog.Builder(this)
    builder.setTitle("Notification")
    builder.setMessage("Won't be able to translate this question without google translate app")
    builder.setCancelable(true)
    builder.setPositiveButton("Go") { dialog, which ->
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.translate")
            )
        )
        dialog.cancel()
    }
    builder.setNegativeButton("Cancel") { dialog, which ->
        dialog.cancel()
    }
    builder.create().show()
}

/**
 * Ends the current quiz. When a quiz has started, the user must confirm first; otherwise the same
 * exit steps run directly. The exit steps are: call checkAds, clear the saved question position,
 * clear isListQuizActivity, destroy ExerciseModel, pop the back stack, and remove the numbered
 * quiz fragments.
 */
fun MainActivity.checkConfirmFinish(listener: DialogConfirmFinishListener) {
    if (ExerciseModel.getInstance()!!.isStartQuiz()) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.view_confirm_exit_quiz)
        val btnYes = dialog.findViewById<TextView>(R.id.btnYes)
        val btnNo = dialog.findViewById<TextView>(R.id.btnNo)

        btnNo.setOnClickListener {
            dialog.dismiss()
        }
        btnYes.setOnClickListener {
            // In the confirm path, a checkAds failure is recorded and the exit still goes ahead.
            // In the direct path below, the same failure propagates to the caller.
            try {
                listener.checkAds()
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            dialog.dismiss()
            DatabaseAccess.getInstance()!!.updateLastQuestion(
                ExerciseModel.getInstance()!!.getIdMixed(),
                ExerciseModel.getInstance()!!.getIdLesson(),
                0,
                ExerciseModel.getInstance()!!.getType(),
                0
            )
            AppLayer.getInstance().isListQuizActivity = false
            ExerciseModel.getInstance()!!.onDestroy(false)
            onPopBackStack()
            // 0..20 is inclusive, so 21 tags are removed, from "QuizFragment0" through
            // "QuizFragment20".
            for (i in 0..20) {
                removerFragment(this, "QuizFragment" + i)
            }
        }
        val dialogWidth = getScreenSizeInches()
        dialog.window!!.setLayout(dialogWidth, WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    } else {
        listener.checkAds()
        DatabaseAccess.getInstance()!!.updateLastQuestion(
            ExerciseModel.getInstance()!!.getIdMixed(),
            ExerciseModel.getInstance()!!.getIdLesson(),
            0,
            ExerciseModel.getInstance()!!.getType(),
            0
        )
        AppLayer.getInstance().isListQuizActivity = false
        ExerciseModel.getInstance()!!.onDestroy(false)
        onPopBackStack()
        for (i in 0..20) {
            removerFragment(this, "QuizFragment" + i)
        }
    }
}
