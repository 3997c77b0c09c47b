/*
 * Backs a purchase screen by loading the subscription config and product list once on the IO
 * dispatcher and publishing the products with the first one selected. The selected index drives
 * selectedProductLiveData, which is then combined with the user from loginPayManager to build the
 * buy-button state. Clickable spannable texts send their clicks out through messageEvent as
 * ButtonEvent values. Payment is handed to loginPayManager according to the chosen PayMethod. A
 * stored coupon, whose countdown starts on first entry, is attached only to the Forever product.
 */
package com.britefen.user.ui.buyProduct

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.solveno.common.utils.LiveEvent
import com.solveno.common.utils.ResourceHandler
import com.britefen.user.R
import com.britefen.user.data.model.BuyConfig
import com.britefen.user.data.model.CouponConfig
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.SubscriptionConfig
import com.britefen.user.data.model.TimeType
import com.britefen.user.data.prefs.CouponPreference
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.datastore.Coupon
import com.britefen.user.datastore.User
import com.britefen.user.ui.login.LoginPayManager
import app.datastore.isCouponValid
import app.purchase.ButtonEvent
import privacy.CustomCreator
import app.purchase.DefaultEventSingleton
import app.purchase.DefaultEventType
import app.purchase.EventTypeBase
import app.purchase.ProductUpdate
import app.purchase.DisabledState
import app.purchase.EnabledState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import event.Event
import dispatchers.AppDispatchers
import util2.isNotExpired

@HiltViewModel
class BuyViewModel
@Inject constructor(
    private val resourceHandler: ResourceHandler,
    private val userPreference: UserPreference,
    val buyConfig: BuyConfig,
    private val couponPreference: CouponPreference,
    val loginPayManager: LoginPayManager,
) : ViewModel() {

    private val productUpdateMutable = MutableLiveData<Event<ProductUpdate>>()
    val productUpdate: LiveData<Event<ProductUpdate>> = productUpdateMutable
    // Assigned inside the init coroutine, so reading it before that coroutine runs throws
    // UninitializedPropertyAccessException.
    lateinit var subscriptionConfig: SubscriptionConfig
        private set
    // Holds the last Forever item from the original list, without the coupon copy, and is set back
    // to null when bargaining is disabled.
    var foreverProduct: Product? = null
        private set
    val coupon = couponPreference.couponFlow.asLiveData()

    val featureData = buyConfig.featureData

    val selectedPayMethod = MutableLiveData(PayMethod.Wechat)

    // Carries the stored first-install time, not the shown flag; hasShowBargainDialog reads the
    // flag.
    val bargainDialogShown = userPreference.firstInstallTimeFlow.asLiveData()
    // Suspends until the preference flow yields its first value.
    suspend fun hasShowBargainDialog(): Boolean {
        return userPreference.hasShowBargainDialogFlow.first()
    }

    fun setHasShowBargainDialog(boolean: Boolean) {
        viewModelScope.launch {
            userPreference.setHasShowBargainDialog(boolean)
        }
    }

    // One-shot channel for clicks. The contact link sends DEFAULT, the description sends ALTERNATE
    // and the login link sends DefaultEventSingleton.instance.
    private val messageEventMutable = LiveEvent<ButtonEvent>()
    val messageEvent: LiveData<ButtonEvent> = messageEventMutable

    val products = MutableLiveData<MutableList<Product>>()
    private val _selectedProductIndex = MutableLiveData<Int>()

    val selectedProductIndex: LiveData<Int> = _selectedProductIndex

    // Reads products.value with a non-null assertion. It throws if the list is unset or the index
    // is out of range, so products must be posted before any index.
    val selectedProductLiveData: LiveData<Product> =
        _selectedProductIndex.map { index: Int ->
            products.value!![index]
        }

    val hasCoupon: LiveData<Boolean> = selectedProductLiveData.map {
        it.coupon != null
    }

    val tokenLiveData = loginPayManager.tokenLiveData
    val userLiveData = loginPayManager.userLiveData
    val payResultEvent = loginPayManager.payResultEvent
    val loginResultEvent = loginPayManager.loginResultEvent

    // switchMap rebuilds the product mapping whenever the user changes. A non-expired user gets a
    // disabled button showing the expiry date, where -1 is shown as permanent. Otherwise the
    // button is enabled with the coupon price and a struck-through old price.
    val buttonState =
        loginPayManager.userLiveData.switchMap { user ->
            selectedProductLiveData.map { selectedProduct ->
                if (user.isNotExpired()) {
                    val expirationTime =
                        if (user.expirationTime == -1L) "永久" else DateFormat.getDateInstance()
                            .format(
                                Date(user.expirationTime)
                            )
                    val desc = resourceHandler.formatString(
                        R.string.buy_remainder_unexpired_desc,
                        expirationTime
                    )
                    DisabledState(desc)
                } else {
                    val text =
                        resourceHandler.formatString(
                            R.string.buy_product_button_text,
                            selectedProduct.priceWithCouponDes
                        )
                    val oldPriceDes = resourceHandler.formatString(
                        R.string.price_prefix_format,
                        selectedProduct.oldPriceDes
                    )
                    // The strikethrough covers the whole prefixed old-price string, from 0 to its
                    // length.
                    val oldPriceText = SpannableString(oldPriceDes).apply {
                        setSpan(
                            StrikethroughSpan(),
                            0,
                            oldPriceDes.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    EnabledState(text, oldPriceText, selectedProduct.coupon != null)
                }
            }
        }

    val userNameTextMutable = MutableLiveData<SpannableString>()

    // Built on the IO dispatcher and emitted once per active collection.
    val contactUsText = androidx.lifecycle.liveData(AppDispatchers.io) {
        val spannableString = createClickableText(
            R.string.contact_us,
            R.string.contact_us_link_text
        ) {
            viewModelScope.launch {
                messageEventMutable.postValue(DefaultEventType.DEFAULT)
            }
        }
        emit(spannableString)
    }

    private val couponConfigMutable = MutableLiveData<CouponConfig>()
    val couponConfig: LiveData<CouponConfig> = couponConfigMutable

    init {
        viewModelScope.launch(AppDispatchers.io) {
            subscriptionConfig = buyConfig.getSubscriptionConfig()
            val couponModel = subscriptionConfig.coupon
            var coupon = couponPreference.couponFlow.first()
            // A validTime of 0 marks a coupon whose countdown has not started. It starts now, for
            // example now=1000 plus a config validTime of 600 gives 1600, and the stored price is
            // replaced by the config price.
            if (coupon?.validTime == 0L) {
                val validTime =
                    System.currentTimeMillis() + couponModel.validTime
                coupon = couponPreference.update(validTime, couponModel.price)
            }

            val productList = buyConfig.getProductList()
            // The index is ignored, so this acts as a plain map.
            val productsWithCoupon = productList.mapIndexed { _, item ->
                if (item.timeType == TimeType.Forever) {
                    foreverProduct = item
                }
                // Only a Forever item gets the coupon, and only while isCouponValid holds; every
                // other item passes through unchanged.
                if (item.timeType == TimeType.Forever && coupon != null && coupon.isCouponValid()
                ) {
                    item.copy(coupon = coupon)
                } else {
                    item
                }
            }
            couponConfigMutable.postValue(couponModel)
            // Posted before the index so that, with both posts delivered in order on the main
            // thread, the index mapping finds the list already set.
            products.postValue(productsWithCoupon.toMutableList())
            _selectedProductIndex.postValue(0)

            // Runs after the mapping, so a disabled bargain always leaves foreverProduct null.
            if (!subscriptionConfig.bargain.isEnable) {
                foreverProduct = null
            }

            // The counter update is switched onto the main dispatcher.
            withContext(AppDispatchers.main) {
                userPreference.increaseEnterVIPScreenTimes()
            }
        }
    }

    // The span covers the entire description, so a tap anywhere on it posts ALTERNATE.
    val buyDescriptionText = androidx.lifecycle.liveData(viewModelScope.coroutineContext) {
        val spannableString = SpannableString(resourceHandler.getString(R.string.buy_description))
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    viewModelScope.launch {
                        messageEventMutable.postValue(DefaultEventType.ALTERNATE)
                    }
                }
            },
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        emit(spannableString)
    }

    // indexOf compares by equals. A product not in the list (-1), or a null list, leaves the
    // selection unchanged.
    fun onProductSelected(model: Product) {
        viewModelScope.launch(AppDispatchers.io) {
            products.value?.indexOf(model)?.takeIf { index -> index != -1 }?.let { selectedIndex ->
                _selectedProductIndex.postValue(selectedIndex)
            }
        }
    }

    // A logged-in user sees the nickname in the login format. Otherwise a prompt with a login link
    // is shown, which posts the singleton event.
    fun onUserModelChanged(user: User) {
        viewModelScope.launch(AppDispatchers.io) {
            val text = if (loginPayManager.isLogin) {
                SpannableString.valueOf(
                    resourceHandler.formatString(
                        @Suppress("I18nFormatInspection") R.string.login_prefix_format,
                        user.nickName
                    )
                )
            } else {
                createClickableText(R.string.pay_not_login_prefix, R.string.goto_login) {
                    viewModelScope.launch {
                        messageEventMutable.postValue(DefaultEventSingleton.instance)
                    }
                }
            }
            userNameTextMutable.postValue(text)
        }
    }

    // Returns without paying when no product or pay method is set yet.
    fun pay(task: PayTask?) {
        val product = selectedProductLiveData.value ?: return
        val payMethod = selectedPayMethod.value ?: return
        payByMethod(task, product, payMethod)
    }

    fun payByMethod(task: PayTask?, product: Product, payMethod: PayMethod) {
        when (payMethod) {
            // Alipay needs a PayTask; a null task ends the call without paying.
            PayMethod.Alipay -> loginPayManager.alipay(task ?: return, product)
            PayMethod.Wechat -> loginPayManager.wechatPay(product)
        }
    }

    fun setPayMethod(payMethod: PayMethod) {
        selectedPayMethod.postValue(payMethod)
    }

    // Re-posting the same index makes every selection-derived value, including buttonState,
    // recompute against the current list.
    fun updateBuyButtonState() {
        viewModelScope.launch {
            _selectedProductIndex.value?.let { index ->
                _selectedProductIndex.postValue(index)
            }
        }
    }

    companion object {
        /**
         * The span starts at the first occurrence of the link text in the joined string. For
         * prefix "Pay " and link "Login", the text "Pay Login" gets the span on 4 until 9.
         */
        private fun BuyViewModel.createClickableText(
            resId: Int,
            linkTextResId: Int,
            onClick: () -> Unit,
        ): SpannableString {
            val linkTextValue = resourceHandler.getString(linkTextResId)
            val splicedText = resourceHandler.getString(resId) + linkTextValue
            val spannableString = SpannableString(splicedText)
            val start = splicedText.indexOf(linkTextValue)
            spannableString.setSpan(
                CustomCreator { onClick() },
                start,
                splicedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }
    }

    // Replaces the Forever entry inside the existing mutable list and posts only a ProductUpdate
    // with its index, so observers of products are not notified. Calling updateBuyButtonState
    // re-posts the index so the selection-derived values read the replaced entry.
    fun updateCouponForForeverProduct(coupon: Coupon?) {
        viewModelScope.launch {
            // 获取当前的产品列表
            val currentProducts = products.value ?: return@launch

            // 找到 Forever 类型的产品
            val foreverProduct = currentProducts.find { it.timeType == TimeType.Forever }
                ?: return@launch

            // 获取该产品在列表中的索引
            val index = currentProducts.indexOf(foreverProduct)
            if (index != -1) {
                // 更新优惠券价格
                val updatedProduct =
                    foreverProduct.copy(coupon = coupon)
                currentProducts[index] = updatedProduct
                productUpdateMutable.postValue(Event(ProductUpdate(index, updatedProduct)))
            }
        }
    }
}
