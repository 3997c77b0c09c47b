/*
 * Turns a tap on linked description text into a coroutine that runs BuyDescriptionClickAction with
 * the given view model, launched in that view model's scope on the IO dispatcher.
 */
package com.britefen.user.ui.buyProduct

import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.viewModelScope
import coroutines.AppDispatchers
import kotlinx.coroutines.launch

class BuyDescriptionClickableSpan(private val viewModel: BuyViewModel) : ClickableSpan() {

    override fun onClick(widget: View) {
        viewModel.viewModelScope.launch(AppDispatchers.IO, block = BuyDescriptionClickAction(viewModel))
    }
}
