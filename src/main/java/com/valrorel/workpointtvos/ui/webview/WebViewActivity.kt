/*
 * Shows a web page full screen in a WebView with JavaScript enabled. start() passes the url in the
 * intent under the class's simple name, and bindListener() copies it into url. setupView() then
 * configures the WebView and loads that url, hiding the progress bar once the page first shows.
 */
package com.valrorel.workpointtvos.ui.webview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.customs.AbstractActivity

import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : AbstractActivity() {

    private var url: String = ""

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(WebViewActivity::class.java.simpleName, url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_web_view
    }

    override fun bindListener() {
        // setupView() loads url, so the value it loads stays empty unless this has already run.
        url = intent.getStringExtra(WebViewActivity::class.java.simpleName)
    }

    override fun setupView() {
        // A transparent background lets whatever is behind the WebView show until the page paints.
        webview.setBackgroundColor(Color.TRANSPARENT)
        webview.webViewClient = object : WebViewClient() {
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                // onPageCommitVisible fires when the new page's content starts to be drawn, so the
                // progress bar stays up until there is something to see.
                progressbar.visibility = View.GONE
                super.onPageCommitVisible(view, url)
            }
        }

        val webSettings = webview.settings
        webSettings.javaScriptEnabled = true
        webview.loadUrl(url)
    }
}
