package bottomsheet

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens the bottom sheet fully expanded when it is shown, skipping the collapsed state.
 */
class BottomSheetShowListener(private val dialog: BottomSheetDialog) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) {
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
