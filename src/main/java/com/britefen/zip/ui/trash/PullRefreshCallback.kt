/*
 * Adapts a refresh callback into a function object that forwards each call to onRefresh.
 */
package com.britefen.zip.ui.trash

internal class PullRefreshCallback(
    private val onRefresh: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onRefresh()
    }
}
