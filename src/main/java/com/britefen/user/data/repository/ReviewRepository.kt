/*
 * Declares a single suspending call that asks for an app review.
 */
package com.britefen.user.data.repository

interface ReviewRepository {
    suspend fun requestReview()
}
