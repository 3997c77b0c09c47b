/*
 * invokeSuspend ignores its Unit argument and only calls activity.setup().
 */
package com.britefen.zip.ui

// Continuation that resumes MainActivity.setup()
private class MainActivitySetup1(private val activity: MainActivity) {

    suspend fun invokeSuspend(result: Unit) {
        activity.setup()
    }
}
