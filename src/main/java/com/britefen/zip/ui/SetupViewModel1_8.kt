/*
 * Shows a toast only when the state is ScanSignal; null and all other states do nothing.
 */
package com.britefen.zip.ui

import app.flow.ProgressState
import app.flow.ScanSignal
import app.support.showToast

internal fun MainActivity.onProgressState(progressState: ProgressState?) {
    if (progressState == ScanSignal) {
        // 文件扫描完成
        this.showToast("数据扫描完成")
    }
}
