package app.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.solveno.common.webview.FeedBackWebViewFragment
import com.solveno.common.webview.WebViewModel

class WebViewClientHandler(private val host: Any, private val mode: Int) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            0 -> {
                val host = (host as WebViewController)

                host.pageListener.pageFinished(host, url)
            }
            else -> {
                super.onPageFinished(view, url)
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (mode) {
            0 -> {
                val host = (host as WebViewController)

                host.pageListener.pageStarted(url)
                super.onPageFinished(view, url)
            }
            else -> {
                super.onPageStarted(view, url, favicon)
            }
        }
    }

    override fun onReceivedError(
        view: WebView?, errorCode: Int,
        description: String?, failingUrl: String?
    ) {
        when (mode) {
            0 -> {
                val host = (host as WebViewController)

                host.pageListener.receivedError(
                    host, errorCode, failingUrl
                )


                // Mode 0 notifies the listener first, then still runs the default handling.
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
            else -> {

                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }
    }


    /**
     * SSL 证书校验问题处理
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (mode) {
            0 -> {
                val host = (host as WebViewController)

                // In mode 0 the listener receives the handler, so it decides whether the load
                // proceeds or is cancelled.
                host.pageListener.sslError(handler, error)
            }
            else -> {
                super.onReceivedSslError(view, handler, error)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {

        return when (mode) {
            0 -> {
                val host = (host as WebViewController)

                // A false answer defers to the default, which lets WebView load the URL itself.
                if (!host.pageListener.shouldOverride(url)) {
                    return super.shouldOverrideUrlLoading(view, url)
                } else {
                    return true
                }
            }
            else -> {

                val ret = (host as FeedBackWebViewFragment)
                // A null URL, or an exception from the intent or the load, ends at false, so
                // WebView loads the URL itself.
                if (url != null) {
                    Log.i("webView", "override url $url")

                    try {
                        if (url.startsWith("weixin://")) { //如果是微信Scheme协议
                            val weixinIntent =
                                Intent("android.intent.action.VIEW", Uri.parse(url))
                            view.context.startActivity(weixinIntent)
                            return true
                        } else {
                            // Headers start empty for each load, so only HaircutAd models send a
                            // Referer.
                            val extraHeaders = HashMap<String, String>()
                            val webViewModel = ret.webModel
                            if (webViewModel is WebViewModel.HaircutAd) {
                                extraHeaders["Referer"] = webViewModel.referer
                            }
                            // Returning true after loadUrl keeps WebView from loading the same URL
                            // twice.
                            view.loadUrl(url, extraHeaders)
                            return true
                        }

                    } catch (e: Exception) {


                    }

                }
                return false
            }
        }

    }

}
