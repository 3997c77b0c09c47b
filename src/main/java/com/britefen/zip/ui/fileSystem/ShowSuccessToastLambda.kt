/*
 * Each invoke shows the invitation_code_activated string as a toast from the captured fragment.
 */
package com.britefen.zip.ui.fileSystem

import utils.showToast
import kotlin.jvm.internal.Lambda
import com.britefen.zip.R

internal class ShowSuccessToastLambda(
    private val fragment: FileSystemFragment,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.showToast(R.string.invitation_code_activated)
    }
}
