package dialog

import androidx.fragment.app.FragmentManager
import com.solveno.common.widget.dialog.ResultDialog

/**
 * Shows a result dialog after [setup] has configured it.
 */
fun FragmentManager.showResultDialog(setup: ResultDialog.() -> Unit): ResultDialog =
    ResultDialog().also {
        it.setup()
        it.show(this, "ResultDialog")
    }
