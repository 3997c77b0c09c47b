/*
 * Holds a response code and an optional message, with no data payload.
 */
package com.britefen.user.data.model

data class SimpleResult(
    val code: String,
    val message: String?
)
