/*
 * Counts a coupon's remaining time down and rewrites the fragment's hour, minute, second and
 * millisecond texts on each tick. When time runs out, it launches an IO coroutine running
 * UpdateCouponForForeverProduct with the fragment's view model and hides the coupon arrow and
 * description.
 */
package com.britefen.user.ui.buyProduct

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.viewModelScope
import dispatchers.AppDispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import com.britefen.user.R

/**
 * 优惠券计时
 */
class CouponCountdownTimer(private val fragment: NewVIPSubscriptionFragment, millisInFuture: Long) : CountDownTimer(millisInFuture, 1L) {
    override fun onTick(millisUntilFinished: Long) {
        val countdownView = fragment.binding.couponDescriptionContainer
        // Each part is found by subtracting the larger units before converting: for 3,723,456 ms
        // the hour is 1, leaving 123,456 ms, so the minute is 2, leaving 3,456 ms, so the second
        // is 3 and milliSecond is 456.
        val hour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        val minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished - TimeUnit.HOURS.toMillis(hour))
        val second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished -
            TimeUnit.HOURS.toMillis(hour) -
            TimeUnit.MINUTES.toMillis(minute))
        val milliSecond = millisUntilFinished -
            TimeUnit.HOURS.toMillis(hour) -
            TimeUnit.MINUTES.toMillis(minute) -
            TimeUnit.SECONDS.toMillis(second)
        with(countdownView.binding) {
            hourText.text = countdownView.context.getString(R.string.coupon_countdown_unit, hour)
            minuteText.text = countdownView.context.getString(R.string.coupon_countdown_unit, minute)
            secondText.text = countdownView.context.getString(R.string.coupon_countdown_unit, second)
            millisecondText.text = countdownView.context.getString(R.string.coupon_countdown_millisecond, milliSecond)
        }
    }

    /**
     * The coupon update is only launched, not awaited, so both views are hidden right away while
     * it runs.
     */
    override fun onFinish() {
        fragment.buyViewModel.viewModelScope.launch(AppDispatchers.io, block = UpdateCouponForForeverProduct(fragment.buyViewModel))
        fragment.binding.couponArrow.visibility = View.GONE
        fragment.binding.couponDescriptionContainer.visibility = View.GONE
    }
}
