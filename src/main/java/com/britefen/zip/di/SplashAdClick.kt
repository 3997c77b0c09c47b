package com.britefen.zip.di

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the splash ad has been clicked. Ads are plain stand-ins, so no click is ever reported.
 */
object SplashAdClick {
    val splashAdClickFlow: StateFlow<Boolean> = MutableStateFlow(false)
}
