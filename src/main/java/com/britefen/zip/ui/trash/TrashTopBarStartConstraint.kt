/*
 * A constraint block that pins an element to the parent's start edge with an 8dp margin and
 * centers it vertically, mirroring the end constraint.
 */
package com.britefen.zip.ui.trash

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TrashTopBarStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            centerVerticallyTo(parent)
            start.linkTo(parent.start, 8.dp)
        }
    }
}
