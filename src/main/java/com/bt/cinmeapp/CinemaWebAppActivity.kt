/*
 * Shows a full-screen web view that loads the URL from the application's codeProvider, but only if
 * a network is connected when the screen is created; otherwise a long toast appears and nothing
 * loads. The progress bar is shown before loading and hidden by the inner client once a page
 * finishes. Views are fetched through a lazily built id-keyed cache, and back presses walk the web
 * history before closing.
 */
package com.bt.cinmeapp

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import com.bt.res.ViewIds
import com.bt.lac.R

@SuppressLint("SetJavaScriptEnabled")
class CinemaWebAppActivity : AppCompatActivity() {

    /**
     * Stays null until the first lookup creates it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * On a miss, including a stored null, this falls back to findViewById and caches the result,
     * so it must run after setContentView.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()

        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onBackPressed() {
        // Navigate back inside the web view first; leave the screen only when there is no history
        if ((findCachedView(ViewIds.mWebView) as WebView).canGoBack()) {
            (findCachedView(ViewIds.mWebView) as WebView).goBack()
        } else {
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected

        if (isConnected) {

            val progressBar=findCachedView(ViewIds.mProgressBar) as ProgressBar
            progressBar.visibility=View.VISIBLE

            val mWebView = findCachedView(ViewIds.mWebView) as WebView

            val webSettings = mWebView.settings

            // Starting with empty history means the back button ends the screen instead of
            // returning to pages from an earlier load.
            mWebView.clearHistory()
            mWebView.clearCache(true)

            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.allowFileAccess = true
            webSettings.setAppCacheEnabled(true)
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT

            mWebView.webViewClient = CinemaPageClient()
            mWebView.loadUrl((applicationContext as BMSCinemaApplication).codeProvider.url)
        } else {
            Toast.makeText(applicationContext, R.string.network_error, Toast.LENGTH_LONG).show()
        }
    }

    inner class CinemaPageClient : WebViewClient() {

        /**
         * Runs after every page load, but nothing here shows the bar again, so it stays hidden
         * after the first load.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            val progressBar=findCachedView(ViewIds.mProgressBar) as ProgressBar
            progressBar.visibility=View.GONE
        }
    }

    companion object
}
