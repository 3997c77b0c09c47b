/*
 * A shared, stateless constraint block that pins a composable's bottom edge to its parent's bottom
 * edge.
 */
package com.britefen.zip.ui.trash

import androidx.constraintlayout.compose.ConstrainScope

internal object TrashBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
        }
    }
}
