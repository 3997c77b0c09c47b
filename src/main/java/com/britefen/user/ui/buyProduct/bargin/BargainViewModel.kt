/*
 * Builds the bargain offer that BargainDialog shows from a BargainConfig and a Product read from
 * saved state. On creation it copies the product with an RMB coupon priced at the config's
 * couponPrice. It then formats the title and content from the product's coupon and price texts and
 * publishes the product, from which the coupon and price descriptions are mapped.
 */
package com.britefen.user.ui.buyProduct.bargin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveno.common.utils.ResourceHandler
import com.britefen.user.data.model.BargainConfig
import com.britefen.user.data.model.Currency
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.Product
import com.britefen.user.datastore.Coupon
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class BargainViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val resourceHandler: ResourceHandler
) :
    ViewModel() {

    /**
     * Starts as Wechat; the dialog writes here and observes payMethod, which is this same object
     * exposed read-only.
     */
    val payMethodSource = MutableLiveData(PayMethod.Wechat)
    val payMethod: LiveData<PayMethod> = payMethodSource

    val productWithCoupon = MutableLiveData<Product>()
    val couponDescription: LiveData<String> =
        productWithCoupon.map { it.couponDes }
    val priceWithCouponDescription: LiveData<String> =
        productWithCoupon.map { it.priceWithCouponDes }

    val title = MutableLiveData<String>()
    val content = MutableLiveData<String>()

    init {
        viewModelScope.launch(Dispatchers.Main) {
            // Both keys must be present in saved state; if either is missing, !! throws a
            // NullPointerException.
            with(savedStateHandle.get<BargainConfig>("BARGAIN_CONFIGURE_KEY")!!) {
                savedStateHandle.get<Product>("BARGAIN_PRODUCT_KEY")!!.copy(coupon = Coupon.newBuilder()
                    .setCurrency(Currency.RMB.ordinal)
                    .setPrice(couponPrice).build()) to this
            }.let { (product, config) ->
                title.postValue(config.formatTitle.format(product.couponDes))
                // Title and content are posted before the product, so confirm stays inactive until
                // the later product post arrives.
                content.postValue(config.formatContent.format(product.couponDes, product.priceWithCouponDes))
                productWithCoupon.postValue(product)
            }
        }
    }
}
