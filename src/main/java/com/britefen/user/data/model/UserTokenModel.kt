package com.britefen.user.data.model

/**
 * The access token the backend issues on login and on refresh.
 */
data class UserTokenModel(
    val access: Token
) {
    val accessToken: String
        get() = access.content

    data class Token(
        // 令牌内容
        val content: String
    )
}
