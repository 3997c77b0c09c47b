package app.webview

import android.net.http.SslError
import android.webkit.JsPromptResult
import android.webkit.SslErrorHandler
import android.widget.ProgressBar

/**
 * A web page host that WebChromeHandler and WebViewClientHandler serve in mode 0: its progress
 * bar, whether to show it, the bridge that answers the page's prompts and titles, and the
 * listener told of page loads.
 */
interface WebViewController {
    val jsBridge: JsBridge
    val config: Config
    val progressBar: ProgressBar
    val logTag: String
    val pageListener: PageListener

    interface Config {
        val showProgress: Boolean
    }

    interface JsBridge {
        fun prompt(message: String?, result: JsPromptResult?)

        fun updateTitle(host: WebViewController, title: String?)
    }

    interface PageListener {
        fun pageStarted(url: String?)

        fun pageFinished(host: WebViewController, url: String?)

        fun receivedError(host: WebViewController, errorCode: Int, failingUrl: String?)

        fun sslError(handler: SslErrorHandler?, error: SslError?)

        // True when the listener takes the url, so the WebView does not load it.
        fun shouldOverride(url: String?): Boolean
    }
}
