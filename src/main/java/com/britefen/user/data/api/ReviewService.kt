package com.britefen.user.data.api

import com.britefen.user.data.model.Result
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app version currently in store review, per install channel.
 */
interface ReviewService {
    @GET("review/version")
    suspend fun getReviewVersion(@Query("channel") channel: String): Result<String>
}
