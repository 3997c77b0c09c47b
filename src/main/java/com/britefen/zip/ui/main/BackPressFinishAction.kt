/*
 * Back-press callback that finishes the activity hosting the given MainFragment.
 */
package com.britefen.zip.ui.main

internal class BackPressFinishAction(
    private val fragment: MainFragment
) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
