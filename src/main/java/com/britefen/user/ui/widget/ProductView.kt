/*
 * A ConstraintLayout created from a Context alone, whose product property always reads null.
 */
package com.britefen.user.ui.widget

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.britefen.user.R
import com.britefen.user.data.model.Product

class ProductView(context: Context) : ConstraintLayout(context) {
    /**
     * The getter has no backing field, so every read returns null.
     */
    val product: Product?
        get() = null

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // super has already stored the new state, so isSelected here is the value just passed in;
        // purple_200 is chosen when it is true and gray otherwise.
        ContextCompat.getColor(context, if (isSelected) {
            R.color.purple_200
        } else {
            R.color.gray
        })
        throw NullPointerException()
    }
}
