/*
 * A card that shows one product: its title, its price with a half-size currency symbol, its old
 * price struck through, and a price tip that is shown only when it is not empty. The init block
 * sets the card shape and shadow, the container background and a single click listener that reads
 * the data field when a click happens. setupData therefore has to run before the first click, and
 * each later call changes which product a click reports. setSelected passes the selected state on
 * to the inner container so its background can react to it.
 */
package com.britefen.user.ui.widget

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import com.solveno.common.exts.setSafeClickListener
import com.britefen.user.R
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.trimUselessZeros
import com.britefen.user.databinding.WidgetProductByTimeBinding
import kotlin.jvm.JvmOverloads
import units.dp

class ProductByTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue
) : CardView(context, attrs, defStyleAttr) {
    companion object {
        private const val defaultValue = 0
    }

    /**
     * lateinit and set only by setupData, while the init click listener reads it, so a click
     * before setupData throws.
     */
    lateinit var data: Product
    var clickListener: ((Product) -> Unit)? = null
    private val binding =
        WidgetProductByTimeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        radius = 8.dp
        // Android P and later get twice the elevation of older versions.
        elevation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            6.dp
        } else {
            3.dp
        }
        useCompatPadding = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // outlineSpotShadowColor exists only from API 28, hence the same version check.
            outlineSpotShadowColor = "#1C000000".toColorInt()
        }

        binding.productContainer.run {
            background = ContextCompat.getDrawable(context, R.drawable.product_by_time_bg)
            setSafeClickListener {
                // Reads data when the click happens, not when the listener is installed, so it
                // reports the most recent product.
                clickListener?.invoke(data)
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Forwarding the state lets the container's background show the selected look.
        binding.productContainer.isSelected = selected
    }

    fun setupData(product: Product) {
        this.data = product

        val currencyShortDes = product.currency.shortDes
        binding.productPriceTip.apply {
            text = product.priceTip
            // An empty tip hides the view rather than leaving a blank line.
            isVisible = product.priceTip.isNotEmpty()
        }

        binding.productTitle.text = product.title

        // With a short description of "$" and a trimmed amount of "12.5", this gives "$12.5", and
        // the span below covers index 0 to 1.
        val priceText = currencyShortDes + product.price.toString().trimUselessZeros()
        binding.productPrice.text = SpannableString(priceText).apply {
            // Shrink the currency symbol relative to the amount
            val start = priceText.indexOf(currencyShortDes)
            if (start != -1) {
                setSpan(
                    RelativeSizeSpan(0.5f),
                    start,
                    start + currencyShortDes.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        // The whole old price, symbol included, is struck through and keeps its full size.
        binding.productOldPrice.text = (currencyShortDes + product.oldPrice.toString().trimUselessZeros())
            .run {
                SpannableStringBuilder(this).apply {
                    setSpan(
                        StrikethroughSpan(),
                        0,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
    }
}
