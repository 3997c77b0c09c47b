/*
 * Login reply that bundles the user's data with its token model.
 */
package com.britefen.user.data.model

data class LoginResponse(
    val user: UserResponse,
    val token: UserTokenModel
)
