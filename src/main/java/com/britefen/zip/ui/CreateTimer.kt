/*
 * Polls model.progress every interval until the scope is cancelled and calls onTick when the value
 * changes; while the last seen value is 0 it fires on every tick.
 */
package com.britefen.zip.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 创建定时器，定时监测进度的变化
 */
private suspend inline fun CoroutineScope.createTimer(
    model: MainViewModel,
    interval: Long,
    crossinline onTick: suspend (progress: Float) -> Unit
) {
    var lastProgress = 0F
    while (isActive) {
        delay(interval)
        if (lastProgress == 0F || lastProgress != model.progress) {
            lastProgress = model.progress
            onTick(lastProgress)
        }
    }
}
