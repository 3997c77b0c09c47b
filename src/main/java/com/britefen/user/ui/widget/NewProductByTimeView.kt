/*
 * A card that shows one product: its title, its price with a half-size currency symbol, its old
 * price struck through, and a price tip that is shown only when it is not empty. The init block
 * sets the card shape, with a deeper elevation and a tinted spot shadow on Android P and later.
 * setupData stores the product, fills every view and installs a click listener that reports that
 * same product. setSelected passes the selected state on to the inner container so that
 * container's own state drawables follow the card.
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
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import app.logging.LogManager.tree as log
import com.solveno.common.exts.setSafeClickListener
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.trimUselessZeros
import com.britefen.user.databinding.WidgetNewProductByTimeBinding
import kotlin.jvm.JvmOverloads
import units.dp

class NewProductByTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue
) : CardView(context, attrs, defStyleAttr) {
    companion object {
        private const val defaultValue = 0
    }

    /**
     * Assigned only by setupData; reading it before the first setupData call throws.
     */
    lateinit var data: Product
    /**
     * Read at click time, so it may be set before or after setupData.
     */
    var clickListener: ((Product) -> Unit)? = null
    private val binding =
        WidgetNewProductByTimeBinding.inflate(LayoutInflater.from(context), this, true)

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
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.productContainer.isSelected = selected
    }

    fun setupData(product: Product) {
        log.setTag("setupData")
        log.logDebug("product is $product")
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

        // Replaces any earlier listener, so a click always reports the product from the latest
        // call.
        binding.productContainer.setSafeClickListener {
            clickListener?.invoke(product)
        }
    }
}
