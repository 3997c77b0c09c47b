/*
 * When invoked, passes the captured rate-activity dialog and a constant string token to
 * TaskQueue.enqueue.
 */
package com.britefen.zip.ui.fileSystem

import app.support.TaskQueue
import com.britefen.zip.ui.widget.dialog.rateActivity.RateActivityDialog

import kotlin.jvm.internal.Lambda

internal class RateActivityDialogCloseLambda(
    private val dialog: RateActivityDialog,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        TaskQueue.enqueue(dialog, "rmn--FuMJ5BDQPO4Sby-RN9Efjj_SVEF")
    }
}
