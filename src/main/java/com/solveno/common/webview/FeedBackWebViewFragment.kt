/*
 * Hosts a WebView for a WebViewModel read from its arguments, styles the title bar per model
 * subtype, and loads the model's URL with GET, or with POST when a Simple model carries postData.
 * Back navigation tries web history first, then the host's onBackAction, then the navigation
 * controller. File picking runs through filePathCallback and fileChooserIntent: a granted
 * permission result opens a chooser, and onActivityResult hands the chosen URIs back and clears
 * the callback.
 */
package com.solveno.common.webview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import com.solveno.common.R
import com.solveno.common.databinding.FragmentWebviewBinding
import com.solveno.common.exts.setSafeClickListener
import dagger.hilt.android.AndroidEntryPoint
import units.dp
import app.feedback.sendFeedbackEmail
import app.webview.WebChromeHandler
import app.webview.WebViewClientHandler

@AndroidEntryPoint
internal class FeedBackWebViewFragment : Hilt_FeedBackWebViewFragment() {

    val logTag = "FeedBackWebViewFragment"

    var onBackAction: (() -> Unit)? = null

    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var fileChooserIntent: Intent? = null

    lateinit var binding: FragmentWebviewBinding

    lateinit var webModel: WebViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Throws IllegalStateException if the argument is missing or is not a WebViewModel, so
        // every host must supply it.
        webModel = arguments?.get("FEED_BACK_SCREEN_TYPE") as? WebViewModel
            ?: error("WebViewScreen cannot be null")

        // The callback is tied to this fragment's lifecycle and enabled at once; it reads binding,
        // which is assigned in onCreateView.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                // invoke() returns Unit, never null, so popBackStack runs only when no
                // onBackAction was set.
                onBackAction?.invoke() ?: findNavController().popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every branch sets the same 3dp title bar elevation; only FeedBack shows the send button,
        // and HaircutAd also recolours the title bar.
        when (webModel) {
            is WebViewModel.FeedBack -> {
                binding.sendFeedback.visibility = View.VISIBLE
                ViewCompat.setElevation(binding.titleBar, 3.dp.toFloat())
            }

            is WebViewModel.HaircutAd -> {
                binding.titleBar.setBackgroundResource(R.color.haircut_背景)
                binding.sendFeedback.visibility = View.GONE
                ViewCompat.setElevation(binding.titleBar, 3.dp.toFloat())
            }

            else -> {
                binding.sendFeedback.visibility = View.GONE
                ViewCompat.setElevation(binding.titleBar, 3.dp.toFloat())
            }
        }


        // title is an optional string resource id; when it is null, the layout's default title
        // text stays.
        webModel.title?.let {
            binding.title.text = getString(it)
        }

        // Unlike the system back key, this button skips web history and leaves the screen
        // directly.
        binding.btBack.setSafeClickListener {
            onBackAction?.invoke() ?: findNavController().popBackStack()
        }

        binding.sendFeedback.setSafeClickListener {
            sendFeedbackEmail()
        }


        binding.webView.run {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClientHandler(this@FeedBackWebViewFragment, 1)
            webChromeClient = WebChromeHandler(this@FeedBackWebViewFragment, 1)

            // Only Simple models can carry a POST body, which is sent as the string's UTF-8 bytes.
            val postData = (webModel as? WebViewModel.Simple)?.postData
            if (postData != null) {
                postUrl(webModel.url, postData.toByteArray())
            } else {
                loadUrl(webModel.url)
            }
        }
    }


    val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results for other request codes are ignored, and nothing is reported when no page is
        // waiting for files.
        if (requestCode == 1) {
            if (filePathCallback == null) {
                return
            }
            var results: Array<Uri>? = null
            if (intent != null) {
                if (resultCode == Activity.RESULT_OK) {
                    intent.data
                }
            }
            if (filePathCallback != null && requestCode == 1) {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    val dataString = intent.dataString
                    val clipData = intent.clipData
                    // A multi-select result fills results from clipData; a non-null dataString is
                    // assigned after it and so replaces that list with a single URI.
                    if (clipData != null) {
                        results = Array(clipData.itemCount) { i ->
                            clipData.getItemAt(i).uri
                        }
                    }
                    if (dataString != null) {
                        results = arrayOf(dataString.toUri())
                    }
                }
                // This receives null on cancel or when no data is returned, which releases the
                // page's file input; clearing the callback prevents a second delivery.
                filePathCallback?.onReceiveValue(results)
                filePathCallback = null
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A grant opens the chooser under request code 1, which onActivityResult handles; a
        // denial, an empty result or another request code shows a toast and cancels the pending
        // file request with null.
        if (requestCode == 100 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fileChooserIntent?.let {
                startActivityForResult(
                    Intent.createChooser(
                        it, getString(R.string.选择文件)
                    ),
                    1
                )
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.需要读取存储权限), Toast.LENGTH_SHORT)
                .show()
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }
}
