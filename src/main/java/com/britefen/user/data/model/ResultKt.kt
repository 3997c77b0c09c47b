/*
 * Defines server error codes and helpers that unwrap a Result, turning failures into exceptions,
 * and that read a response body as text.
 */
@file:JvmName("ResultKt")

package com.britefen.user.data.model

import app.logging.LogManager
import okhttp3.ResponseBody
import java.nio.charset.Charset

// 无效的 token
const val INVALID_TOKEN = "10000"

// 刷新的 token 无效
const val INVALID_REFRESH_TOKEN = "10001"

// 再次刷新的 token 无效
const val REFRESHED_TOKEN_INVALID = "10002"

// 无效的 auth code
const val INVALID_AUTH_CODE = "10003"

const val ACCESS_TOKEN_EXPIRED = "10004"

const val RE_AUTHORIZATION_NEEDED = "10005"

// 无效的 openid
const val INVALID_OPEN_ID = "10006"

// 无效的平台 id
const val INVALID_PLATFORM_ID = "10007"

fun <T> Result<T>.getDataIfNotNull(): T {
    LogManager.logger.i("result data is $this")
    if (isSuccess()) {
        // A success with null data still fails, with EmptyDataException.
        return data ?: throw EmptyDataException
    } else {
        when (code) {
            // Only these codes throw RefreshTokenInvalid; any other failure, such as 10000 or
            // 10004, throws BadResultException with the server message.
            INVALID_REFRESH_TOKEN, REFRESHED_TOKEN_INVALID,
            RE_AUTHORIZATION_NEEDED -> throw RefreshTokenInvalid

            else -> throw BadResultException(message)
        }
    }
}

fun ResponseBody.copyBodyString(): String {
    source().request(Long.MAX_VALUE)
    // Buffers the whole body, then reads a clone so the body itself stays unread; decoding is
    // always UTF-8.
    val requestBuffer = source().buffer().clone()
    val charset =
        Charset.forName("UTF-8")
    val requestBodyString = requestBuffer.readString(requestBuffer.size, charset)
    return requestBodyString
}
