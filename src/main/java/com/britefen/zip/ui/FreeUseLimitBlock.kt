/*
 * Suspends until the preference flow emits, and returns that first free-use limit.
 */
package com.britefen.zip.ui

import kotlinx.coroutines.flow.first

class FreeUseLimitBlock(private val viewModel: MainViewModel) {
    suspend operator fun invoke(): Int {
        // 读取免费使用次数上限
        return viewModel.appPreference.freeUseLimitFlow().first()
    }
}
