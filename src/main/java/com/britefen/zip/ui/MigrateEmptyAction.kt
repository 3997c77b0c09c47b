/*
 * Shared no-op callback, passed where the migrate progress item needs one.
 */
package com.britefen.zip.ui

internal object MigrateEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
