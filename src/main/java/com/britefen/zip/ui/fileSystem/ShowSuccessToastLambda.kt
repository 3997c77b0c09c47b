package com.britefen.zip.ui.fileSystem

import kotlin.collections.h0_2
import kotlin.jvm.internal.Lambda

internal class ShowSuccessToastLambda(
    private val fragment: FileSystemFragment,
) : Lambda<Unit>(0), () -> Unit {
    /**
     * Takes no input; every call passes the same fragment and constant onward.
     */
    override fun invoke() {
        h0_2.j(fragment, 2131755041)
    }
}
