package com.renvevan.uiapp.custom

import android.webkit.WebViewClient

/**
 * Setting a client keeps the lesson pages and their links inside the WebView instead of handing
 * them to a browser.
 */
class NSWebViewClient : WebViewClient()
