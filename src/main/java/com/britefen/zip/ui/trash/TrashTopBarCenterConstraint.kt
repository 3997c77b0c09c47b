/*
 * A constraint block that centers an element both horizontally and vertically in its parent.
 */
package com.britefen.zip.ui.trash

import androidx.constraintlayout.compose.ConstrainScope

object TrashTopBarCenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerTo(scope.parent)
    }
}
