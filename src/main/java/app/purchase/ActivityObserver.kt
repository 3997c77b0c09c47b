/*
 * Observes LiveData for either the subscription activity or the login dialog, casting both target
 * and value according to kind. Kind 0 passes a Rect to the top bar background, kind 1 fades the
 * top bar and status bar by a ratio, and any other kind forwards a User to
 * LoginDialogFragment.onUserChanged.
 */
package app.purchase

import android.graphics.Rect
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import com.britefen.user.R
import com.britefen.user.datastore.User
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity
import com.britefen.user.ui.login.LoginDialogFragment

// kind selects which LiveData value of the target this observer handles
class ActivityObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                (target as VIPSubscriptionActivity).binding.topBarBackground.setTopBarRegion(o as Rect)
            }
            1 -> {
                (target as VIPSubscriptionActivity).let {
                    val current = o as Float
                    it.binding.topBarBackground.gradientRatio = current
                    // The ratio becomes the alpha: 0.5 gives (0.5 * 255).toInt() = 127, a
                    // half-opaque oral colour. Ratios outside 0..1 give an alpha outside 0..255,
                    // which ColorUtils rejects.
                    val startColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(it, R.color.oral), (current * 255).toInt())
                    it.window.apply {
                        // Drawing system bar backgrounds and clearing translucent status are both
                        // needed for statusBarColor to take effect.
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        statusBarColor = startColor
                    }
                }
            }
            else -> {
                LoginDialogFragment.onUserChanged(target as LoginDialogFragment, o as User)
            }
        }
    }
}
