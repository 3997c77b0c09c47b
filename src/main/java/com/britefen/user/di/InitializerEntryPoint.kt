/*
 * Hands the singleton BuyConfig and IWXAPI to code Hilt cannot inject, such as startup
 * initializers, by resolving this entry point from the application-level component.
 */
package com.britefen.user.di

import android.content.Context
import com.britefen.user.data.model.BuyConfig
import com.tencent.mm.opensdk.openapi.IWXAPI
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface InitializerEntryPoint {
    fun injectBuyConfig(): BuyConfig
    fun injectWechatAPI(): IWXAPI

    companion object {
        fun resolve(context: Context): InitializerEntryPoint {
            // Only the application context can reach the singleton component, so a context without
            // one fails here.
            val appContext = context.applicationContext ?: throw IllegalStateException()
            return EntryPointAccessors.fromApplication(
                appContext,
                InitializerEntryPoint::class.java
            )
        }
    }
}
