package com.britefen.zip.ui

/**
 * One shared instance; both a failed and a successful store open are dropped.
 */
object RateDialogStoreCallback : (Boolean, String) -> Unit {
    override fun invoke(result: Boolean, message: String) {
        // 忽略结果
    }
}
