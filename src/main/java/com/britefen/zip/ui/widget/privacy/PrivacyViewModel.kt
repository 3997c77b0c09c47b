/*
 * Builds the privacy consent text as styled, clickable rich text and publishes it through content.
 * getPrivacyMainContent appends two resource strings around two bracketed link titles. It gives
 * each title its own click, color and bold spans, then posts an immutable copy. Each call rebuilds
 * the text and posts it again, and observers see the latest copy.
 */
package com.britefen.zip.ui.widget.privacy

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveno.common.utils.ResourceHandler
import com.britefen.zip.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dispatchers.AppDispatchers
import kotlinx.coroutines.launch
import privacy.ClickSpan
import javax.inject.Inject

@HiltViewModel
class PrivacyViewModel @Inject constructor(
    private val resourceHandler: ResourceHandler,
) : ViewModel() {
    /**
     * Only this class writes the value; other classes see it through the read-only content
     * property.
     */
    private val mutableContent = MutableLiveData<CharSequence>()
    val content: LiveData<CharSequence> = mutableContent

    init {
        viewModelScope.launch(AppDispatchers.Main) {
        }
    }

    fun getPrivacyMainContent(
        toServiceWebView: () -> Unit,
        toPrivacyWebView: () -> Unit
    ) {
        viewModelScope.launch(AppDispatchers.Main) {
            // The same color value is used for both titles.
            val defaultColor = resourceHandler.resolveId(R.color.colorAction)
            val serviceClickableSpan = ClickSpan(1, toServiceWebView)
            val privacyClickableSpan = ClickSpan(0, toPrivacyWebView)

            // 初始化SpannableStringBuilder
            val builder = SpannableStringBuilder().apply {
                append(resourceHandler.getString(R.string.privacy_info1))

                // 加粗
                val serviceStart = length
                // Each title gets its own StyleSpan and color objects, because setting a span that
                // is already attached moves it rather than adding a second range.
                val serviceBold = StyleSpan(Typeface.BOLD)
                val serviceColor = ForegroundColorSpan(defaultColor)
                append("《服务协议》")
                // EXCLUSIVE_EXCLUSIVE stops a span from growing when text is appended at its end.
                // For example, if privacy_info1 has 10 chars, serviceStart is 10, and the 6-char
                // title brings length to 16, so the spans cover [10,16). The privacy title then
                // covers [16,22), and privacy_info2 starts at 22.
                setSpan(serviceClickableSpan, serviceStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(serviceColor, serviceStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(serviceBold, serviceStart, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // 加粗
                val privacyStart = length
                val privacyBold = StyleSpan(Typeface.BOLD)
                val privacyColor = ForegroundColorSpan(defaultColor)
                append("《隐私政策》")

                setSpan(privacyClickableSpan, privacyStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(privacyColor, privacyStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(privacyBold, privacyStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                append(resourceHandler.getString(R.string.privacy_info2))
            }

            // SpannedString freezes a copy, so later edits to the builder cannot change what
            // observers hold.
            val text = SpannedString(builder)
            mutableContent.postValue(text)
        }
    }
}
