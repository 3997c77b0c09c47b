package com.britefen.user.data.model

/**
 * Holds both tokens, each with its own expiry value.
 */
data class AlipayTokenModel(
    // 用户ID
    val userId: String,
    // 访问令牌
    val accessToken: String,
    // 刷新令牌
    val refreshToken: String,
    // 访问令牌过期时间
    val expiresIn: Long,
    // 刷新令牌过期时间
    val reExpiresIn: Long
)
