package app.main

import androidx.annotation.StringRes

/**
 * Progress shown in the home screen's progress row: whether the task runs, and the stage whose
 * text is shown.
 */
data class ProgressState(val isRunning: Boolean, val stage: Stage) {
    data class Stage(@StringRes val titleRes: Int)
}
