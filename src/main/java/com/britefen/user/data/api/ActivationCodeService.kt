package com.britefen.user.data.api

import com.britefen.user.data.model.Result
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Activation (invitation) codes: true when the code was bound to the user.
 */
interface ActivationCodeService {
    @FormUrlEncoded
    @POST("activation_code/bind")
    suspend fun bindAccount(
        @Field("platformUserId") platformUserId: String,
        @Field("code") code: String
    ): Result<Boolean>
}
