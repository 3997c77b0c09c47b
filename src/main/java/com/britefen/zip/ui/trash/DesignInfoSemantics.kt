/*
 * Wraps a Measurer as a semantics block that passes the receiver and measurer to
 * setDesignInfoProvider.
 */
package com.britefen.zip.ui.trash

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * One instance serves one measurer.
 */
internal class DesignInfoSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        receiver: SemanticsPropertyReceiver
    ) {
        setDesignInfoProvider(receiver, measurer)
    }
}
