/*
 * Runs one half of the navigation bar colour change around the bottom bar animation, and the
 * parameter order of the public constructor picks the half. Kind 0 stores the flag as the busy
 * state and applies the action-bar colour when it is true. Kind 1 restores the default colour when
 * it is false.
 */
package app.main

import androidx.core.content.ContextCompat
import com.britefen.zip.ui.main.MainFragment
import com.britefen.zip.R

class NavigationBarColorRunnable private constructor(
    private val kind :Int,
    private val flag: Boolean,
    private val fragment: MainFragment
) : Runnable {

    constructor(
        fragment: MainFragment,
        flag: Boolean
    ) : this(0, flag, fragment)
    override fun run() {
        when(kind){
            0 -> {
                fragment.mainViewModel.isBusy.value = flag
                if (flag) {
                    // If activity or window is null, the safe-call assignment is skipped and
                    // getColor is never evaluated.
                    fragment.activity?.window?.navigationBarColor =
                        ContextCompat.getColor(fragment.requireContext(), R.color.navigation_bar_action_bar)
                }
            }
            else -> {
                if (!flag) {
                    fragment.activity?.window?.navigationBarColor =
                        ContextCompat.getColor(fragment.requireContext(), R.color.navigation_bar_default)
                }
            }
        }
    }

    constructor(
        flag: Boolean,
        fragment: MainFragment
    ) : this(1, flag, fragment)
}
