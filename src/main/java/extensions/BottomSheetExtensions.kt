package extensions

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens the sheet fully expanded; dragging it down closes it without stopping half-way.
 */
fun BottomSheetDialog.configureBottomSheet() {
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    behavior.skipCollapsed = true
}
