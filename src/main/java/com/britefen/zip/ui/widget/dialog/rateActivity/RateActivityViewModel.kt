/*
 * Builds the dialog's styled description once, when the view model is created, and publishes it
 * through read-only LiveData. A coroutine formats a date and assembles three pieces of text,
 * styling only the middle one. It then posts an immutable snapshot for the dialog to observe.
 */
package com.britefen.zip.ui.widget.dialog.rateActivity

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
import java.text.DateFormat
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.util2.PlatformUtils

@HiltViewModel
class RateActivityViewModel @Inject constructor(private val resourceHandler: ResourceHandler) :
    ViewModel() {

    private val mutableText = MutableLiveData<SpannedString>()

    val text: LiveData<SpannedString> = mutableText

    init {
        // Launched in viewModelScope, so the work is canceled if the view model is cleared before
        // it posts.
        viewModelScope.launch(AppDispatchers.IO) {
            val calendar = PlatformUtils.getNextMonthDate()
            // Uses the default locale and default date style.
            val dateFormat: DateFormat = DateFormat.getDateInstance()
            val dateText: String = dateFormat.format(calendar.time)

            val builder = SpannableStringBuilder()
            builder.append("点击下方按钮，加入活动QQ群，")

            val boldSpan = StyleSpan(Typeface.BOLD)
            val boldStart = builder.length
            val color = resourceHandler.resolveId(R.attr.uiText)
            val uiErrorTextColor = ForegroundColorSpan(color)

            // Equals boldStart, since both are read after the first append, so the bold and color
            // spans cover exactly the second sentence.
            val fixedColorStart = builder.length
            builder.append("QQ群文件里有指导视频，跟着视频两分钟即可完成操作")
            // With INCLUSIVE_EXCLUSIVE, text appended at a span's end stays outside it, so the
            // final append below stays plain.
            builder.setSpan(uiErrorTextColor, fixedColorStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            builder.setSpan(boldSpan, boldStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            builder.append("，结束后管理员会私信给您发送VIP激活码，输入激活码后，点“激活”按钮，VIP即刻生效。本活动截止到" + dateText + "结束，请在活动期间内参与。")

            // Copies the text and spans into an immutable object, so later builder changes cannot
            // reach observers.
            val text = SpannedString(builder)

            // postValue may be called from any thread; observers receive the value on the main
            // thread.
            mutableText.postValue(text)
        }
    }

}
