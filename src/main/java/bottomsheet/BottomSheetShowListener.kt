package bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Shows a bottom-sheet dialog fully expanded, so its whole content is visible when it opens.
 */
class BottomSheetShowListener(private val dialog: Dialog?) : DialogInterface.OnShowListener {
    override fun onShow(shownDialog: DialogInterface?) {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }
}
