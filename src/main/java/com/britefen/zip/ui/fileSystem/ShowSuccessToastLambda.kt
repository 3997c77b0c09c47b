package com.britefen.zip.ui.fileSystem

import utils.showToast
import kotlin.jvm.internal.Lambda

internal class ShowSuccessToastLambda(
    private val fragment: FileSystemFragment,
) : Lambda<Unit>(0), () -> Unit {
    /**
     * Takes no input; every call passes the same fragment and constant onward.
     */
    override fun invoke() {
        fragment.showToast(2131755041)
    }
}
