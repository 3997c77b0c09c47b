package dialog

import androidx.fragment.app.FragmentManager
import com.solveno.common.widget.dialog.ConfirmDialog

/**
 * Shows a confirm dialog after [setup] has configured it.
 */
fun FragmentManager.showConfirmDialog(setup: ConfirmDialog.() -> Unit): ConfirmDialog =
    ConfirmDialog().also {
        it.setup()
        it.show(this, "ConfirmDialog")
    }
