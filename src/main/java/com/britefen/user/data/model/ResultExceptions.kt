package com.britefen.user.data.model

/**
 * The server reported success but sent no data.
 */
object EmptyDataException : Exception("result data is empty")

/**
 * The refresh token is no longer valid; the user has to authorise again.
 */
object RefreshTokenInvalid : Exception("refresh token is invalid")
