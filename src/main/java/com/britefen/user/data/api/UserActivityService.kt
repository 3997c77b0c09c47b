/*
 * Form-posted backend calls on a user's activities, both answering with a Result around a Boolean.
 */
package com.britefen.user.data.api

import com.britefen.user.data.model.Result
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * User activities such as "log in to get free VIP".
 */
interface UserActivityService {
    @FormUrlEncoded
    @POST("activity/create")
    suspend fun createActivity(
        @Field("platformUserId") platformUserId: String,
        @Field("title") title: String,
        @Field("content") content: String,
        @Field("timeType") timeType: String
    ): Result<Boolean>

    /**
     * Asks about one activity type of the user; the Boolean is the server's answer.
     */
    @FormUrlEncoded
    @POST("activity/state")
    suspend fun queryActiveState(
        @Field("platformUserId") platformUserId: String,
        @Field("type") type: String
    ): Result<Boolean>
}
