/*
 * Provides one app-wide WeChat API handle, created from the application context and the app id in
 * BuyConfig.
 */
package com.britefen.user.di

import android.content.Context
import androidx.annotation.Keep
import com.britefen.user.data.model.BuyConfig
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
@Keep
class ApplicationModule {
    @Provides
    @Singleton
    fun provideWechatAPI(
        @ApplicationContext appContext: Context,
        buyConfig: BuyConfig
    ): IWXAPI {
        // Passing the application context means the singleton holds no activity.
        return WXAPIFactory.createWXAPI(
            appContext,
            buyConfig.wechatAppId
        )
    }
}
