/*
 * Displays one grammar lesson as HTML in a WebView and can switch between two versions of it.
 * switch_ puts url, urlEn and title into the arguments, onCreate reads them back into fields, and
 * onViewCreated runs intiView. intiView resolves each relative path to a file under the app's data
 * directory when one exists there, or to the bundled assets otherwise. loadWenView configures and
 * loads the WebView each time a tab is chosen, and its WebChromeClient toggles the progress bar.
 * The tab bar is hidden for one specific package name, or when urlEn is empty.
 */
package com.renvevan.uiapp.ui.lessons

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.renvevan.uiapp.R
import com.renvevan.uiapp.custom.NSWebViewClient
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.utils.AnalyticsUtils
import java.io.File
import java.net.URI
import org.greenrobot.eventbus.EventBus

class ViewLessonsGrammarFragment : Fragment() {
    /**
     * Relative lesson path below an html folder; filled from the arguments in onCreate, and ""
     * when that argument is absent.
     */
    var url = ""

    var urlEn = ""
    var title = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must have been set, normally through switch_; a fragment created without them
        // throws here, while a missing key just yields "".
        url = arguments!!.getString("url", "")
        urlEn = arguments!!.getString("urlEn", "")
        title = arguments!!.getString("title", "")
        AnalyticsUtils.initCrashlytics(context!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_view_lessons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            intiView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun intiView() {
        var viewUrl: String
        // The file URI is built only to obtain its decoded path, e.g. url "a/b.html" with package
        // "p" gives "/data/data/p/html/a/b.html". URI.create throws on characters such as a space,
        // which onViewCreated catches, leaving nothing loaded.
        val uri = URI.create(
            "file:///data/data/" + AppLayer.getInstance().PACKET_NAME + "/html/" + url
        )
        val filePath: String
        filePath = uri.path
        if (File(filePath).exists())
            viewUrl = "file:///data/data/" + AppLayer.getInstance().PACKET_NAME + "/html/" + url
        else
            viewUrl = "file:///android_asset/html/" + url
        var viewUrlEn: String
        val uriEn = URI.create(
            "file:///data/data/" + AppLayer.getInstance().PACKET_NAME + "/html/" + urlEn
        )
        val filePathEn: String
        filePathEn = uriEn.path
        if (File(filePathEn).exists())
            viewUrlEn = "file:///data/data/" + AppLayer.getInstance().PACKET_NAME + "/html/" + urlEn
        else
            viewUrlEn = "file:///android_asset/html/" + urlEn
        Log.e("uriEn", "$viewUrlEn $url")
        // For this one package name only the first version is shown, both tab views are hidden,
        // and no switch listeners are attached.
        if (AppLayer.getInstance().PACKET_NAME.equals("com.obnelor.learnenglish")) {
            requireView().findViewById<LinearLayout>(R.id.btnTab).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.viewLine).visibility = View.GONE

            loadWenView(viewUrl)
        } else {
            // In every other case the first version is loaded initially.
            loadWenView(viewUrl)
            // Without a second version there is nothing to switch to, so the tab bar and its
            // divider are hidden.
            if (TextUtils.isEmpty(urlEn)) {
                requireView().findViewById<LinearLayout>(R.id.btnTab).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.viewLine).visibility = View.GONE

            }
            requireView().findViewById<TextView>(R.id.btnTabDeutsch)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        AnalyticsUtils.initAnalyticsEventNoParam(
                            context!!,
                            "btn_GrammarLessonContent_Switch"
                        )

                        Log.e("url Deutsch", " $url")
                        loadWenView(viewUrl)
                        // The chosen tab's indicator gets colorPrimary and the other gets
                        // green_gray; the English handler below mirrors this.
                        requireView().findViewById<View>(R.id.viewDeutsch).setBackgroundColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.colorPrimary
                            )
                        )
                        requireView().findViewById<View>(R.id.viewEnglish).setBackgroundColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.green_gray
                            )
                        )

                    }
                })
            requireView().findViewById<TextView>(R.id.tvTitleEnglish)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        AnalyticsUtils.initAnalyticsEventNoParam(
                            context!!,
                            "btn_GrammarLessonContent_Switch"
                        )

                        Log.e("url English", "$viewUrlEn  $urlEn")
                        // Loads the second version as it was resolved when intiView ran, since the
                        // listener captures viewUrlEn.
                        loadWenView(viewUrlEn)
                        requireView().findViewById<View>(R.id.viewEnglish).setBackgroundColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.colorPrimary
                            )
                        )
                        requireView().findViewById<View>(R.id.viewDeutsch).setBackgroundColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.green_gray
                            )
                        )
                    }
                })
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.setCurrentScreen(context!!, "Grammar Lesson Content")
        // Uses the same "title_not_home: " prefix as the list screen, carrying this lesson's
        // title.
        EventBus.getDefault().post("title_not_home: " + title)
    }

    /**
     * Runs again on every tab switch, so the settings and both clients are reapplied to the same
     * WebView each time. File access is enabled because every URL built in intiView is a file:
     * URL.
     */
    fun loadWenView(url: String) {
        val webSettings = requireView().findViewById<WebView>(R.id.webView).getSettings()
        webSettings.setJavaScriptEnabled(true)

        webSettings.setLoadWithOverviewMode(true)
        webSettings.setUseWideViewPort(true)

        webSettings.setBuiltInZoomControls(true)
        webSettings.setAllowFileAccess(true)

        requireView().findViewById<WebView>(R.id.webView)
            .setWebViewClient(NSWebViewClient())

        requireView().findViewById<WebView>(R.id.webView)
            .setWebChromeClient(object : WebChromeClient() {
                // Keeps the progress bar visible until progress reaches 100, then hides it.
                // Exceptions, such as requireView failing after the view is gone, are printed and
                // ignored.
                override fun onProgressChanged(view: WebView, progress: Int) {
                    try {
                        if (requireView().findViewById<ProgressBar>(R.id.progressBar) != null) {
                            if (progress == 100) {
                                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                                    View.GONE
                            } else {
                                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                                    View.VISIBLE
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })
        // Because this runs on each switch, every tab change discards the WebView's cached
        // resources and its back history.
        requireView().findViewById<WebView>(R.id.webView).clearCache(true)
        requireView().findViewById<WebView>(R.id.webView).clearHistory()
        requireView().findViewById<WebView>(R.id.webView).loadUrl(url)
        webSettings.setGeolocationDatabasePath(context!!.filesDir.path)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fragment's view is usually already gone at this point
        val webView = view?.findViewById<WebView>(R.id.webView)
        if (webView != null)
            webView.onPause()
    }

    companion object {
        /**
         * Factory used by the list screen. The three values travel in the arguments Bundle, so
         * onCreate can read them back even after the system recreates the fragment.
         */
        fun switch_(url: String, urlEn: String, title: String): ViewLessonsGrammarFragment {
            val fragment = ViewLessonsGrammarFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putString("urlEn", urlEn)
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }

}
