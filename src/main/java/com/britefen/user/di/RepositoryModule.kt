/*
 * Binds each repository and preference interface to its implementation in the application-wide
 * Hilt component, so any class that injects an interface receives the matching implementation
 * class.
 */
package com.britefen.user.di

import androidx.annotation.Keep
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.prefs.CouponPreference
import com.britefen.user.data.prefs.CouponPreferenceImpl
import com.britefen.user.data.prefs.UnFinishedOrderPreference
import com.britefen.user.data.prefs.UnFinishedOrderPreferenceImpl
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.prefs.UserPreferenceImpl
import com.britefen.user.data.repository.ReviewRepository
import com.britefen.user.data.repository.ReviewRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import userevent.UserEventRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
@Keep
abstract class RepositoryModule {
    @Singleton
    @Binds
    abstract fun bindUserEventRepository(
        userEventRepository: UserEventRepositoryImpl
    ): UserEventRepository

    @Singleton
    @Binds
    abstract fun bindUserPreference(userPreference: UserPreferenceImpl): UserPreference

    @Singleton
    @Binds
    abstract fun bindCouponPreference(couponPreference: CouponPreferenceImpl): CouponPreference

    @Singleton
    @Binds
    abstract fun bindUnFinishedOrderPreference(
        unFinishedOrderPreference: UnFinishedOrderPreferenceImpl
    ): UnFinishedOrderPreference

    @Singleton
    @Binds
    abstract fun bindReviewRepository(reviewRepository: ReviewRepositoryImpl): ReviewRepository
}
