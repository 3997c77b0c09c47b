package com.britefen.zip.ui

import app.flow.ProgressState
import app.flow.ScanSignal
import kotlin.collections.h0_2

internal fun MainActivity.onProgressState(progressState: ProgressState?) {
    // Only the scan signal is logged; null and every other state are ignored.
    if (progressState == ScanSignal) {
        // 文件扫描完成
        h0_2.i(this, "数据扫描完成")
    }
}
