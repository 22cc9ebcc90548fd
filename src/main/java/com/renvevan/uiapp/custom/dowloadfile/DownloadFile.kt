/*
 * Downloads a URL with OkDownload into the app's data directory. Type 0 saves into an `html`
 * subfolder and any other type into `databases`. Download progress, success and final failure are
 * reported through `ICallBackDowloadFile`. The constructor starts the first download, and this
 * object acts as the listener for every attempt. Because of that, `progress` and `countError`
 * carry over between retries: `taskEnd` either reports the result or enqueues the same URL again.
 * The progress count resets to 0 on a fresh start, jumps to the saved offset when resuming, and
 * then grows by each chunk's byte count.
 */
package com.renvevan.uiapp.custom.dowloadfile

import android.net.Uri
import android.util.Log
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import com.renvevan.nsfeedback.data.rest.exception.FeedbackNetworkUtil
import java.io.File
import java.util.concurrent.atomic.AtomicLong

class DownloadFile(url: String, type: Int, callBackDowloadFile: ICallBackDowloadFile?) : DownloadListener2() {
    private var speedCalculator: SpeedCalculator? = null
    private var callBackDowloadFile: ICallBackDowloadFile? = null
    /**
     * An `AtomicLong` keeps the running byte total consistent, since fetch callbacks may arrive on
     * download threads.
     */
    private val progress = AtomicLong()
    private var countError = 0
    private var url: String? = null
    private var parth: String? = null
    private var type = 0
    override fun taskStart(task: DownloadTask) {
        // A new calculator is created for each task, so speed readings restart on every retry.
        speedCalculator = SpeedCalculator()
    }

    override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {
        super.downloadFromBeginning(task, info, cause)
        progress.set(0L)
    }

    override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
        super.downloadFromBreakpoint(task, info)
        progress.set(info.totalOffset)
    }

    override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
        super.fetchProgress(task, blockIndex, increaseBytes)
        // `taskStart` runs before any fetch, so the calculator is already set here. The speed is
        // only logged.
        speedCalculator!!.downloading(increaseBytes)
        val speed = "progress " + speedCalculator!!.speed()
        // The byte total is passed to the callback as an `Int`, not as a percentage.
        callBackDowloadFile!!.onProgressUpdate(this.progress.addAndGet(increaseBytes).toInt())
        Log.d(TAG, " processing$speed")
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
        try {
            // Success is a completed download whose file exists; a task that ends before its file
            // is named has no file and counts as a failed attempt.
            parth = task.file?.path
            if (cause == EndCause.COMPLETED && File(parth!!).exists()) {
                callBackDowloadFile!!.onDownloadSuccessful()
            } else {
                // Retry the download until it has failed 10 times
                countError++
                Log.d(TAG, "reload")
                // The first attempt plus up to 9 retries makes 10 attempts in all. onFailure is
                // called when the tenth attempt leaves no file.
                if (countError >= 10) {
                    Log.d(TAG, "error")
                    // The failure message is the exception's message if there is one, otherwise
                    // the end cause's name, and it is sent along with the URL.
                    callBackDowloadFile!!.onFailure(realCause?.message ?: cause.name, url!!)
                } else {
                    // The retry reuses this listener, so `countError` keeps counting across
                    // attempts.
                    startDownload(url!!)
                }
            }
        } catch (e: Exception) {
            // Exceptions are only printed, so in that case neither onDownloadSuccessful nor onFailure is
            // called.
            e.printStackTrace()
        }
    }

    private fun startDownload(url: String) {
        val uri: Uri
        var path: String? = null
        // The path is built from the application data directory of the context returned by
        // `FeedbackNetworkUtil`, plus a trailing slash for the subfolder.
        path = FeedbackNetworkUtil.getContext().applicationInfo.dataDir + "/"
        val sb = StringBuffer(path)
        if (type == 0) {
            sb.append("html")
        } else {
            sb.append("databases")
        }
        path = sb.toString()
        val file = File(path)
        if (!file.exists()) {
            // `mkdir` creates only the last folder, so the data directory above it must already
            // exist.
            file.mkdir()
        }
        uri = Uri.fromFile(file)
        // The URI points to a folder, not a file, so OkDownload chooses the file name. Progress
        // callbacks come at most every 300 ms, and because `setPassIfAlreadyCompleted(false)` is
        // set, a file that already finished is downloaded again rather than skipped.
        val task = DownloadTask.Builder(url, uri)
                .setMinIntervalMillisCallbackProcess(300)
                .setPassIfAlreadyCompleted(false).build()
        // `enqueue` returns at once. The results arrive later through the callbacks above.
        task.enqueue(this)
    }

    companion object {
        private const val TAG = "DownloadFile"
    }

    /**
     * This block comes after all field initializers, so `progress`, `countError` and the default
     * `type = 0` are set before the values passed in. Moving it above them would reset `type` to 0
     * after it was assigned.
     */
    init {
        this.callBackDowloadFile = callBackDowloadFile
        this.url = url
        this.type = type
        startDownload(url)
    }
}
