/*
 * A constraint block that pins an element to the parent's end edge with an 8dp margin and centers
 * it vertically.
 */
package com.britefen.zip.ui.trash

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TrashTopBarEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            centerVerticallyTo(parent)
            end.linkTo(parent.end, 8.dp)
        }
    }
}
