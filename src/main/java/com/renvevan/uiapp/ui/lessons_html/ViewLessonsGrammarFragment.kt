/*
 * Shows one grammar lesson as local HTML in a WebView, with an optional second-language tab. The
 * factory switch_ stores two page paths and a title as arguments, and onCreate reads them back.
 * onViewCreated then resolves each path to either a file under the app's data directory or a
 * bundled asset, and loads the primary page through loadWenView. Each tab click calls loadWenView
 * again with its own address, and onResume republishes the title over EventBus.
 */
package com.renvevan.uiapp.ui.lessons_html

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.renvevan.uiapp.R
import com.renvevan.uiapp.custom.NSWebViewClient
import com.renvevan.uiapp.databinding.FragmentViewLessonsBinding
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.utils.AnalyticsUtils
import java.io.File
import java.net.URI
import org.greenrobot.eventbus.EventBus

class ViewLessonsGrammarFragment : Fragment() {

    var url = ""
    /**
     * Path of the alternate page; an empty value hides the tab bar in intiView.
     */
    var urlEn = ""
    var title = ""
    /**
     * Set in onCreateView and read by intiView, loadWenView and onDestroy, which skip their work
     * while it is null.
     */
    var binding: FragmentViewLessonsBinding? = null

    companion object {
        /**
         * The framework keeps the argument bundle with the fragment, so onCreate can read these
         * values again after the fragment is recreated.
         */
        fun switch_(url: String, urlEn: String, title:String): ViewLessonsGrammarFragment {
            val fragment = ViewLessonsGrammarFragment().apply { }
            val args = Bundle()
            args.putString("url", url)
            args.putString("urlEn", urlEn)
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was created without arguments; a missing key falls
        // back to the empty string.
        url = arguments!!.getString("url", "")
        urlEn = arguments!!.getString("urlEn", "")
        title = arguments!!.getString("title", "")

        AnalyticsUtils.initCrashlytics(context!!)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentViewLessonsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            intiView()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun intiView() {
        binding?.let {
            var myUrl = ""
            val myUrlEn: String
            // URI.create throws on characters a URI does not allow, such as a space; onViewCreated
            // catches the exception and nothing is loaded.
            val uri =
                URI.create("file://" + requireContext().applicationInfo.dataDir + "/html/" + url)

            val fileHtml = File(uri.path)

            val uriEn =
                URI.create("file://" + requireContext().applicationInfo.dataDir + "/html/" + urlEn)
            val fileHtmlEn = File(uriEn.path)

            // Prefer downloaded lesson files, fall back to the bundled assets
            if (fileHtml.exists()) {
                myUrl = "file://" + requireContext().applicationInfo.dataDir + "/html/" + url
            } else {
                myUrl = "file:///android_asset/html/$url"
            }

            if (fileHtmlEn.exists()) {
                myUrlEn = "file://" + requireContext().applicationInfo.dataDir + "/html/" + urlEn
            } else {
                myUrlEn = "file:///android_asset/html/" + urlEn
            }

            Log.e("uriEn", "$myUrlEn $url")

            // Under this one package name the alternate tab is never offered, even when urlEn is
            // set.
            if (AppLayer.getInstance().PACKET_NAME == "com.obnelor.learnenglish") {
                it.btnTab.visibility = View.GONE
                it.viewLine.visibility = View.GONE
                loadWenView(myUrl)
            } else {


                loadWenView(myUrl)
                if (TextUtils.isEmpty(urlEn)) {
                    it.btnTab.visibility = View.GONE
                    it.viewLine.visibility = View.GONE
                }

                // Each tab reloads its page through loadWenView and swaps the underline colours:
                // colorPrimary for the active tab, green_gray for the other.
                it.btnTabDeutsch.setOnClickListener { _ ->
                    Log.e("url Deutsch", " $url")
                    loadWenView(myUrl)
                    it.viewDeutsch.setBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorPrimary
                        )
                    )
                    it.viewEnglish.setBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.green_gray
                        )
                    )
                }

                it.tvTitleEnglish.setOnClickListener { _ ->
                    Log.e("url English", "$myUrlEn  $urlEn")
                    loadWenView(myUrlEn)
                    it.viewEnglish.setBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorPrimary
                        )
                    )
                    it.viewDeutsch.setBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.green_gray
                        )
                    )
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Posts a plain String, so subscribers receive the whole prefixed text; it is sent on
        // every resume, including returns from other screens.
        EventBus.getDefault().post("title_not_home: $title")
    }

    /**
     * Applies the settings and installs a new client and chrome client on every call, then loads
     * the given address.
     */
    fun loadWenView(url: String) {
        binding?.let {
            val webSettings: WebSettings = it.webView.getSettings()
            webSettings.javaScriptEnabled = true
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            webSettings.builtInZoomControls = true
            webSettings.allowFileAccess = true
            it.webView.setWebViewClient(NSWebViewClient())
            // The progress bar shows for any progress below 100 and hides once loading reports
            // 100.
            it.webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, progress: Int) {
                    try {
                        if (it.progressBar != null) {

                            if (progress == 100) {
                                it.progressBar.visibility = View.GONE
                            } else {
                                it.progressBar.visibility = View.VISIBLE
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

            // clearCache(true) also drops the disk cache and clearHistory empties back navigation,
            // so each tab switch starts with a fresh load.
            it.webView.clearCache(true)
            it.webView.clearHistory()
            it.webView.loadUrl(url)
            webSettings.setGeolocationDatabasePath(context!!.filesDir.path)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pauses the WebView's work once the fragment is destroyed, then releases it.
        binding?.webView?.onPause()
        binding?.webView?.destroy()
    }

}
