/*
 * A base activity that screens extend to share notification handling, a title bar, an app-update
 * prompt and remote color loading. Each new intent goes through getData, which merges the
 * notification extras with values cached on AppLayer.instance, then sends feedback and refreshes
 * the notice count when the notification flag is set. onStart asks AppLayer to reload app data
 * while the feedback key or any ad id is still empty. checkUpdateApp compares the installed
 * version code with the server's version and shows the update dialog at most once for each value
 * of UtilDate().dateNow, tracked in shared preferences. onActivityResult clears the cached
 * feedback state when the feedback screen returns its finish code.
 */
package com.renvevan.uiapp.ui.base

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.renvevan.uiapp.R
import com.renvevan.uiapp.constant.Constant
import com.renvevan.uiapp.data.rest.RestAPI
import com.renvevan.uiapp.utils.SharePreferencesManager
import com.renvevan.uiapp.utils.UtilDate
import com.renvevan.uiapp.utils.UtilDp
import com.renvevan.uiapp.utils.ext.onSendFeedback
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import kotlin.math.roundToInt

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Notification state filled by getData from intent extras, with fallbacks to
     * AppLayer.instance.
     */
    var isNoticeClick= false
    var id_feedback=""
    var status=""
    var notifi= false
    var isCheckAnswer = false


    var isPauseActivity= false
    var isMain = false
    /**
     * Request code for the store launch in onDialogUpdateApp; onActivityResult does not check
     * request codes.
     */
    var REQUEST_CODE_BACK_APP= 122


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets later getIntent calls see the new extras, not the ones
        // from the first launch.
        setIntent(intent)
        getData(intent)
    }

    override fun onStart() {
        super.onStart()
        Log.e("BaseActivity", "onStart " )
        // checkDataApp runs again on every start until all four values are non-empty.
        if (TextUtils.isEmpty(AppLayer.instance.APP_KEY_FEEDBACK)|| TextUtils.isEmpty(AppLayer.instance.ID_ADMOD_BANNER)||
                TextUtils.isEmpty(AppLayer.instance.ID_ADMOD_Interstitial)||TextUtils.isEmpty(AppLayer.instance.ID_ADMOD_Native) ){
            AppLayer.instance.checkDataApp(this)
        }

    }


    fun getData(intent: Intent ?){
        try {
            if(intent!=null){
                isCheckAnswer= intent.getBooleanExtra("isCheckAnswer", false)
                notifi= intent.getBooleanExtra("notifi", false)
                isNoticeClick= intent.getBooleanExtra("isNoticeClick", false)
                id_feedback= intent.getStringExtra("id_feedback") ?: ""
                status= intent.getStringExtra("status") ?: ""
            }

            Log.e("notifi intent", "$notifi  $id_feedback $status" )
            // An empty or missing extra falls back to the id cached on AppLayer.
            if(TextUtils.isEmpty(id_feedback))
            id_feedback= AppLayer.instance.id_feedback
            // AppLayer's flag is read only when the extra flag is false and the notice-click extra
            // is true.
            if(!notifi && isNoticeClick) {
                notifi= AppLayer.instance.notifi
            }
            // status is always replaced by AppLayer's value, whatever the extra held, so the extra
            // appears only in the first log.
            status= AppLayer.instance.status
            Log.e("notifi KeyApp", "$notifi  $id_feedback $status" )
            if(notifi){
                onSendFeedback(id_feedback, status, "", "","firebase_msg","" )
                AppLayer.instance.getCountNoice(this)
            }

        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Badge rule: a count of 150 shows "99+", 5 shows "5", and 0 or an empty feedback key hides
     * the badge; a null view is ignored.
     */
    fun initViewTop(tvCoutNotice: TextView?){
        if(tvCoutNotice!=null){
            val notice= AppLayer.instance.COUT_NOTIFIACTION
            if(notice > 0 && !TextUtils.isEmpty(AppLayer.instance.APP_KEY_FEEDBACK)){
                tvCoutNotice.visibility= View.VISIBLE
                if(notice> 99)
                    tvCoutNotice.text= "99+"
                else
                    tvCoutNotice.text= "$notice"

            }else{
                tvCoutNotice.visibility= View.GONE
            }
        }

    }

    /**
     * Title for a root screen: the app name is left aligned with 26 dp of start padding and the
     * back button is hidden. The layout must contain tvTitleView and btnBack.
     */
    fun setViewTop(){
        AppLayer.instance.checkDataApp(this)
        Log.e("setViewTop", " "+ AppLayer.instance.APP_NAME)
        val tvTitle= findViewById<TextView>(R.id.tvTitleView)
        val btnBack= findViewById<ImageView>(R.id.btnBack)
        tvTitle.text=AppLayer.instance.APP_NAME
        tvTitle.setPadding(UtilDp().getValueInDP(this,26),0,0,0)
        tvTitle.gravity= Gravity.LEFT
        btnBack.visibility= View.GONE

    }
    /**
     * Title for a child screen: the title is centered with no padding and the back button calls
     * onBackPressed.
     */
    fun setViewTop(title:String){
        val tvTitle= findViewById<TextView>(R.id.tvTitleView)
        val btnBack= findViewById<ImageView>(R.id.btnBack)
        tvTitle.setPadding(0,0,0,0)
        tvTitle.text=title
        tvTitle.gravity= Gravity.CENTER
        btnBack.visibility= View.VISIBLE
        btnBack.setOnClickListener {
            onBackPressed()
        }

    }
    fun getVersionCode():Int{
        var versionCode=0
        try {
             // Stays 0 when the package lookup fails.
             versionCode= packageManager.getPackageInfo(packageName,0).versionCode

        } catch (e: PackageManager.NameNotFoundException) {
        }
      return  versionCode

    }

    fun checkUpdateApp(){
        // The request runs on the IO scheduler and the result is handled on the main thread.
        RestAPI.getRestAPI().getVersionAppEnglish(getVersionCode())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responeBase->
                val dateNow=  UtilDate().dateNow
                val dateUpdateCheck= SharePreferencesManager.instance.getValue("day_update_app")
                // The prompt is shown only when the server's api_version is greater than the
                // installed version code.
                if(getVersionCode() < responeBase.api_version){
                    if(!dateUpdateCheck!!.equals(dateNow)){
                        // Today's value is stored before the dialog opens, so later checks with
                        // the same date skip it.
                        SharePreferencesManager.instance.setValue("day_update_app", dateNow)
                        onDialogUpdateApp()
                    }
                }
            },{
                    // Request errors are ignored without any feedback to the user.
                    e->
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            Log.e("onActivityResultMian", "$requestCode $resultCode" )
            // Only the feedback screen's finish code is handled; it clears the open flag and
            // cached id, then reloads the notice count.
            if (resultCode == Constant.FEEDBACK_ACTIVITY_FINISH){
                AppLayer.instance.isOpenFeedbackActivity = false
                AppLayer.instance.id_feedback= ""
                AppLayer.instance.getCountNoice(this)
            }
        }catch (e:Exception){
            e.printStackTrace()


        }

    }

    fun loadColorStartApp(){
        // Reads the values Remote Config already holds, falling back to white and dark gray when
        // they are empty, and stores them under preference keys.
        var bg= FirebaseRemoteConfig.getInstance().getString("background_app_key")
        bg = if(TextUtils.isEmpty(bg))      "#FFFFFF"   else    bg
        SharePreferencesManager.instance.setValue("BgFireBase",bg)
        var text_color= FirebaseRemoteConfig.getInstance().getString("text_color_app_key")
        text_color = if(TextUtils.isEmpty(text_color))      "#3C3E47"   else    text_color
        SharePreferencesManager.instance.setValue("text_color_firebase",text_color)
    }

    fun onDialogUpdateApp(){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be dismissed with back or an outside tap, only with its two buttons.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.view_update_app)
        val btnLaster= dialog.findViewById<TextView>(R.id.btnLaster)
        val btnUpdate= dialog.findViewById<TextView>(R.id.btnUpdate)
        btnLaster.setOnClickListener {
            dialog.dismiss()
        }
        btnUpdate.setOnClickListener {
            try{
                // Opens the store app first; if no activity handles the market URI, the https
                // store page is opened instead.
                startActivityForResult(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ AppLayer.instance.PACKET_NAME)),
                    REQUEST_CODE_BACK_APP
                )
            }catch (e: ActivityNotFoundException){
                startActivityForResult(Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AppLayer.instance.PACKET_NAME)),REQUEST_CODE_BACK_APP)
            }
            dialog.dismiss()
        }

        val isTablet= java.lang.Boolean.parseBoolean(resources.getString(R.string.isTablet))

        // Dialog width is 60% of the screen on tablets and 80% otherwise, so a 1080 px wide phone
        // gets 864 px.
        val width =if(isTablet) (resources.displayMetrics.widthPixels * 0.60).roundToInt()
        else
            (resources.displayMetrics.widthPixels * 0.80).roundToInt()
        val window = dialog.window
        window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets the layout's own shape show.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

}
