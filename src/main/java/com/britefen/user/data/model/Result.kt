/*
 * Wraps a server response; success means the code string equals "200" exactly.
 */
package com.britefen.user.data.model

import androidx.annotation.Keep

@Keep
data class Result<T>(
    val code: String,
    val message: String,
    val data: T? = null
) {
    fun isSuccess(): Boolean {
        return code == "200"
    }
}
