/*
 * Routes WebView chrome callbacks to one of two hosts, chosen by the mode passed in with an
 * untyped host. Mode 0 casts the host to WebViewController and hands prompts and titles to its
 * jsBridge and progress to its progressBar. Other modes keep the WebChromeClient defaults, with
 * two exceptions. Progress drives a FeedBackWebViewFragment's bar, and in mode 1 only, file
 * choosing uses the fragment's stored callback, intent and storage permissions. A host of the
 * wrong type for the mode fails with ClassCastException.
 */
package app.webview

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.solveno.common.R
import com.solveno.common.webview.FeedBackWebViewFragment

class WebChromeHandler(private val host: Any, private val mode: Int) : WebChromeClient() {
    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        // Returning true tells WebView the prompt is handled, so jsBridge.prompt must complete the
        // JsPromptResult.
        return when (mode) {
            0 -> {
                val host = (host as WebViewController)
                host.jsBridge.prompt(message, result)
                true
            }
            else -> super.onJsPrompt(view, url, message, defaultValue, result)
        }
    }


    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        when (mode) {
            0 -> {
                // The bare cast smart-casts host for the rest of this branch.
                host as WebViewController

                if (host.config.showProgress) {
                    // Above 90 the bar is hidden but keeps its space. At 90 or below it reappears
                    // and updates, e.g. 95 hides it while 40 shows 40.
                    if (newProgress > 90) {
                        host.progressBar.visibility = View.INVISIBLE
                    } else {
                        if (host.progressBar.visibility == View.INVISIBLE) {
                            host.progressBar.visibility = View.VISIBLE
                        }
                        host.progressBar.progress = newProgress
                    }
                } else {
                    host.progressBar.visibility = View.GONE
                }
            }
            else -> {
                super.onProgressChanged(view, newProgress)
                val host = (host as FeedBackWebViewFragment)
                // This bar stays visible until 100, then GONE frees its space.
                host.binding.progressBar.visibility =
                    if (newProgress < 100) View.VISIBLE else View.GONE
                host.binding.progressBar.progress = newProgress
                Log.d(host.logTag, "onProgress changed: " + newProgress)
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        when (mode) {
            0 -> {
                val host = (host as WebViewController)
                host.jsBridge.updateTitle(host, title)
            }
            else -> {
                super.onReceivedTitle(view, title)
            }
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        when (mode) {
            1 -> {
                val host = host as FeedBackWebViewFragment
                // Any callback left from an earlier chooser is answered with null before the new
                // one replaces it, which releases that pending request.
                host.filePathCallback?.onReceiveValue(null)
                Log.e("UPFILE", "file chooser params：$fileChooserParams")
                host.filePathCallback = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                val finalType = if (host.webModel.mimeType.isNotEmpty()) {
                    host.webModel.mimeType
                } else if (fileChooserParams?.acceptTypes != null) {
                    if (fileChooserParams.acceptTypes!!.isNotEmpty()) {
                        fileChooserParams.acceptTypes!![0]
                    } else {
                        "*/*"
                    }
                } else {
                    "*/*"
                }
                intent.type = finalType
                Log.e("UPFILE", "intent type " + intent.type)
                val activity = host.activity
                val permissionList = host.storagePermissions
                if (activity != null) {
                    var hasPermission = true
                    // Stops at the first denied permission; an empty list leaves hasPermission
                    // true.
                    for (permission in permissionList) {
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                permission
                            ) == PackageManager.PERMISSION_DENIED
                        ) {
                            hasPermission = false
                            break
                        }
                    }
                    if (hasPermission) {
                        // Request code 1 is the value the fragment's activity result receives for
                        // this chooser.
                        host.startActivityForResult(
                            Intent.createChooser(
                                intent,
                                host.getString(R.string.title_select_file)
                            ), 1
                        )
                        return true
                    }
                }
                // Without an activity or a granted permission, ask first and keep the intent for later.
                host.requestPermissions(permissionList, 100)
                host.fileChooserIntent = intent
                return true
            }
            else -> {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }
        }
    }

}
