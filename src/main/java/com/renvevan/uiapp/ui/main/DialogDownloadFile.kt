/*
 * Shows a dialog the user cannot dismiss, which downloads newer HTML and database files and then
 * restarts the app. With no file list, it asks the presenter for a newer database.
 * onRestultFileDataBase then asks for newer HTML files, so onRestultFileHtml finds any database
 * entry queued first. A list given through switchDownload goes straight to downloading. Files in
 * dataDowloadFile are fetched one at a time, with pos pointing at the current one, each success
 * starting the next and each file given a 30-second Timer. At the end of the queue,
 * viewDownloadDone stores the new versions and relaunches the app; a failure, or nothing to fetch,
 * opens MainActivity and closes the dialog instead.
 */
package com.renvevan.uiapp.ui.main

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.renvevan.nsfeedback.data.model.ResponeBase
import com.renvevan.uiapp.R
import com.renvevan.uiapp.constant.Constant
import com.renvevan.uiapp.custom.dowloadfile.DownloadFile
import com.renvevan.uiapp.custom.dowloadfile.ICallBackDowloadFile
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.data.model.DataFile
import com.renvevan.uiapp.data.model.DataRespone
import com.renvevan.uiapp.ui.base.BaseActivity
import com.renvevan.uiapp.ui.main.presenter.DataPresenter
import com.renvevan.uiapp.ui.main.presenter.DataView
import com.renvevan.uiapp.utils.AnalyticsUtils
import com.renvevan.uiapp.utils.SharePreferencesManager
import com.renvevan.uiapp.utils.ext.getScreenSizeInches
import com.renvevan.uiapp.utils.ext.titlePopupUpdateData
import java.util.Objects
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialogDownloadFile : DialogFragment(), DataView {
    /**
     * Set in onCreate by casting the host activity, so the dialog must be shown from a
     * BaseActivity; it launches activities and runs the timeout on the UI thread.
     */
    lateinit var mainActivity: BaseActivity
    var isDownloadStartApp = true
    var presenter = DataPresenter()
    var btnUpdate: TextView? = null
    var tvTitleNotice: TextView? = null
    var progressBar: ProgressBar? = null
    var tvNotice: TextView? = null
    var progressBarApi: ProgressBar? = null
    /**
     * Download queue, filled from the arguments or from the two server replies; entries are
     * fetched in order, and pos indexes the one in progress.
     */
    var dataDowloadFile = arrayListOf<DataRespone.Urls>()
    var pos = 0
    /**
     * Local versions; a server reply is acted on only when its api_version is strictly greater, so
     * stored 5 and reply 5 queues nothing.
     */
    var api_version_html = 0
    var api_version_database = 0
    /**
     * Server versions, held here until every file has downloaded, so viewDownloadDone writes them
     * only after the whole queue succeeds.
     */
    var respone_api_version_html = 0
    var respone_api_version_database = 0
    var viewShow: LinearLayout? = null
    var parent: LinearLayout? = null
    /**
     * Timeout for the current download; it is replaced for each file and cancelled on success, on
     * failure and in onDestroy.
     */
    var timer: Timer? = null
    var isSuccess = false
    var isReload = false

    companion object {
        /**
         * Builds the dialog with a ready file list, so no server check is made; the versions given
         * override the stored ones in onCreate.
         */
        fun switchDownload(isDownloadStartApp: Boolean, version_html: Int, version_database: Int, listUrls: ArrayList<DataRespone.Urls>): DialogDownloadFile {
            val dialogDownloadFile = DialogDownloadFile()
            val bundle = Bundle()
            bundle.putSerializable("listUrls", listUrls)
            bundle.putBoolean("isDownloadStartApp", isDownloadStartApp)
            bundle.putInt("version_html", version_html)
            bundle.putInt("version_database", version_database)
            dialogDownloadFile.arguments = bundle
            return dialogDownloadFile
        }

        /**
         * Builds the dialog without a list or versions, so onCreate falls back to the stored
         * versions and onCreateDialog asks the server what is new.
         */
        fun switchCheckDownload(isDownloadStartApp: Boolean): DialogDownloadFile {
            val dialogDownloadFile = DialogDownloadFile()
            val bundle = Bundle()
            bundle.putBoolean("isDownloadStartApp", isDownloadStartApp)
            dialogDownloadFile.arguments = bundle
            return dialogDownloadFile
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainActivity = activity as BaseActivity
        // The presenter must hold this view before onCreateDialog sends its first request.
        presenter.attachView(this)
        // Paired with unregister in onDestroy; EventBus rejects registering the same subscriber
        // twice.
        EventBus.getDefault().register(this)
        val preferences = SharePreferencesManager.getInstance()
        arguments?.let {
            isDownloadStartApp = it.getBoolean("isDownloadStartApp", true)
            // An explicit argument wins; a missing key falls back to the version saved after the
            // last successful update.
            api_version_html = it.getInt("version_html", preferences.getValue(Constant.API_VERSION_HTML, 0))
            api_version_database = it.getInt("version_database", preferences.getValue(Constant.API_VERSION_DATA_BASE, 0))
            @Suppress("UNCHECKED_CAST")
            (it.getSerializable("listUrls") as ArrayList<DataRespone.Urls>?)?.let { urls -> dataDowloadFile.addAll(urls) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.view_download, null, false)
        val alertDialog = AlertDialog.Builder(Objects.requireNonNull(context), R.style.Dialog).setView(v).create()
        initView(v)
        // Without a list of files to fetch, the server is asked for newer files first.
        if (dataDowloadFile.isEmpty()) {
            presenter.getDataBase(api_version_database, context)
        } else {
            // A fresh response is passed so the preset list takes the same download path as a
            // server reply.
            onRestultFileHtml(DataRespone())
        }
        return alertDialog
    }

    fun initView(view: View) {
        parent = view.findViewById<LinearLayout>(R.id.parent)
        viewShow = view.findViewById<LinearLayout>(R.id.viewShow)
        btnUpdate = view.findViewById<TextView>(R.id.btnUpdate)
        tvNotice = view.findViewById<TextView>(R.id.tvNotice)
        tvTitleNotice = view.findViewById<TextView>(R.id.tvTitleNotice)
        progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        progressBarApi = view.findViewById<ProgressBar>(R.id.progressBarApi)
        // The file progress bar and result panel stay hidden until a reply arrives; progressBarApi
        // shows while the server is asked, and the HTML and error handlers hide it.
        progressBar!!.visibility = View.GONE
        viewShow!!.visibility = View.GONE
        tvTitleNotice!!.text = requireActivity().titlePopupUpdateData()
        AnalyticsUtils.initAnalyticsEventNoParam(context!!, "popup_UpdateData_Start")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusPush(conten:String){
        if (conten == "stat_mainActivity") {
            val intentMain = Intent(context, MainActivity::class.java)
            intentMain.putExtra("notifi", false)
            intentMain.putExtra("id_feedback", "")
            intentMain.putExtra("status", "")
            intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mainActivity.startActivity(intentMain)
        }
    }

    fun resetApp() {
        // resetDatabase runs before the app is relaunched from its launch intent in a new task,
        // and the current activity is finished.
        DatabaseAccess.getInstance().resetDatabase(mainActivity)
        var launchIntent = mainActivity.baseContext.packageManager
                .getLaunchIntentForPackage(mainActivity.baseContext.packageName)
        launchIntent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mainActivity.startActivity(launchIntent)
        mainActivity.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        AnalyticsUtils.initAnalyticsEventNoParam(context!!, "popup_UpdateData_End")
        // Cancelling keeps a pending timeout from calling onErrorInternet on a destroyed dialog.
        timer?.cancel()
        EventBus.getDefault().unregister(this)
        presenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Back and outside taps do nothing; the dialog closes only through notUpdateData or the
        // app restart.
        dialog!!.setCancelable(false)
        // Tablets (over 7 inches) get a narrower dialog
        val width: Int = if (requireActivity().getScreenSizeInches(mainActivity) > 7) {
            (resources.displayMetrics.widthPixels * 0.6).roundToInt()
        } else {
            (resources.displayMetrics.widthPixels * 0.8).roundToInt()
        }
        // On a 1080-pixel-wide screen the width is 648 on a tablet and 864 otherwise; the height
        // follows the content.
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.setLayout(width, height)
        dialog.show()
    }

    override fun onResultSenTokenFirebase(responeBase: ResponeBase?) {}

    fun viewDownloadDone() {
        try {
            progressBar!!.visibility = View.GONE
            viewShow!!.visibility = View.VISIBLE
            tvNotice!!.text = "Update data successfully"
            isSuccess = true
            btnUpdate!!.visibility = View.GONE
            SharePreferencesManager.getInstance().setValue("download_start_app", true)
            // The new versions go where they are read: the lesson and database versions, and the
            // database the app opens from now on.
            if (respone_api_version_html > 0) {
                SharePreferencesManager.getInstance().setValue(Constant.API_VERSION_HTML, respone_api_version_html)
            }
            // Database version and name are stored only when a database file was in the queue.
            dataDowloadFile.firstOrNull { it.isDataBase }?.let {
                SharePreferencesManager.getInstance().setValue(Constant.API_VERSION_DATA_BASE, respone_api_version_database)
                SharePreferencesManager.getInstance().setValue(Constant.NAME_DATA_BASE, it.title)
            }
            // onFinish fires once after about a second, leaving the success message on screen
            // before resetApp restarts the app.
            object : CountDownTimer(1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    resetApp()
                }
            }.start()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun dowloadFile(url_file: String) {
        var type = 0
        // Type 1 marks the database file for DownloadFile, 0 any other file.
        if (dataDowloadFile[pos].isDataBase) {
            type = 1
        }
        // progress counts downloads started, not finished: with three queued files and max 3, the
        // bar reads 1 while the first file is still downloading.
        progressBar!!.progress = ++progress
        try {
            if (timer != null) {
                timer!!.cancel()
            }
            timer = Timer()
            // Give up on a download that takes longer than 30 seconds
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    // The TimerTask runs on the Timer's own thread, so the error handler is moved
                    // to the UI thread.
                    mainActivity.runOnUiThread {
                        onErrorInternet("error_api_connect")
                    }
                }
            }, 30000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DownloadFile(url_file, type, object : ICallBackDowloadFile {
            override fun onDownloadSuccessful() {
                // A download that ends after the dialog has gone (its timeout, or the screen's
                // end) is left alone.
                if (!isAdded) return
                if (timer != null) {
                    timer!!.cancel()
                }
                timer = null
                // Recorded, so a later check does not fetch this version again.
                DatabaseAccess.getInstance().addFile(dataDowloadFile[pos])
                // pos advances only here, so each file starts after the previous one succeeded;
                // onFailure starts no further file.
                pos++
                if (pos < dataDowloadFile.size) {
                    dowloadFile(dataDowloadFile[pos].url!!)
                } else {
                    viewDownloadDone()
                }
            }

            override fun onFailure(message: String, url: String) {
                if (!isAdded) return
                if (timer != null) {
                    timer!!.cancel()
                }
                timer = null
                // "error_api_connect" goes to onErrorInternet. Any other failure toasts the
                // failing URL and goes through onError, where that same message suppresses a
                // second toast.
                if (message == "error_api_connect") {
                    onErrorInternet("error_api_connect")
                } else {
                    val error = getString(R.string.dowload_file_error) + " " + url
                    Toast.makeText(mainActivity, error, Toast.LENGTH_LONG).show()
                    onError("error_api_connect")
                }
            }

            override fun onProgressUpdate(progress: Int?) {}
        })
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.setCurrentScreen(context!!, "Update Data")
    }

    override fun onRestultVersionApp(dataRespone: DataRespone?) {}

    /**
     * Shared exit when nothing is updated or a step fails. Dismissing with state loss allowed
     * matters because this can run from a timeout after the host has saved its state.
     */
    private fun notUpdateData() {
        isSuccess = false
        viewShow!!.visibility = View.GONE
        progressBar!!.visibility = View.INVISIBLE
        val intentMain = Intent(context, MainActivity::class.java)
        intentMain.putExtra("notifi", false)
        intentMain.putExtra("id_feedback", "")
        intentMain.putExtra("status", "")
        startActivity(intentMain)
        dismissAllowingStateLoss()
    }

    override fun onError(message: String?) {
        // "error_api_connect" is a marker for failures already reported, so it is not shown as a
        // toast.
        if (message != "error_api_connect") {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
        progressBarApi!!.visibility = View.GONE
        notUpdateData()
    }

    override fun onErrorInternet(message: String?) {
        progressBarApi!!.visibility = View.GONE
        tvNotice!!.text = "Update data successfully"
        isReload = true
        viewShow!!.visibility = View.VISIBLE
        btnUpdate!!.visibility = View.GONE
        notUpdateData()
    }

    override fun onRestultFileHtml(dataRespone: DataRespone?) {
        // isSuccess takes the reply's update flag until notUpdateData clears it or
        // viewDownloadDone sets it.
        isSuccess = dataRespone!!.update
        progressBarApi!!.visibility = View.GONE
        // Files are queued only when the reply's version beats the local HTML version and the
        // reply lists at least one URL. Otherwise respone_api_version_html stays 0, and
        // viewDownloadDone leaves the stored value.
        if (dataRespone.api_version > api_version_html && dataRespone.urls.size > 0) {
            respone_api_version_html = dataRespone.api_version
            dataRespone.urls.forEach {
                // Queue files whose local check result is 0 or 2
                val checkFile = DatabaseAccess.getInstance().checkFile(DataFile(it.title, it.file_version.toInt()))
                if (checkFile == 0 || checkFile == 2)
                    dataDowloadFile.add(it)
            }
        }
        if (dataDowloadFile.size > 0) {
            // The maximum is the whole queue, including a database file queued by
            // onRestultFileDataBase.
            progressBar!!.max = dataDowloadFile.size
            progressBar!!.visibility = View.VISIBLE
            Log.e("StartDownloadfile", " ")
            dowloadFile(dataDowloadFile[pos].url!!)
        } else {
            notUpdateData()
        }
    }

    override fun onRestultFileDataBase(dataRespone: DataRespone?) {
        // Only the first URL is taken as the database file, and it is queued ahead of the HTML
        // files, so it downloads first. With stored version 3, reply 4 queues it and reply 3 does
        // not.
        if (dataRespone!!.api_version > api_version_database && dataRespone.urls.size > 0) {
            respone_api_version_database = dataRespone.api_version
            val itemData = dataRespone.urls[0]
            itemData.isDataBase = true
            dataDowloadFile.add(itemData)
        }
        // The HTML check runs whether or not a database file was queued, so onRestultFileHtml is
        // where the whole queue starts.
        presenter.getHtml(api_version_html, context)
    }

    /**
     * Count of downloads started, shown on progressBar; nothing resets it between files.
     */
    var progress = 0
}
