/*
 * Supplies an IWXAPI by passing a Context and a BuyConfig, each from its own provider, to
 * ApplicationModule.provideWechatAPI. Unlike the other factories here, it wraps ApplicationModule
 * rather than ApiServiceModule. Nothing is kept between get() calls, so each request repeats both
 * lookups and the module call.
 */
package com.britefen.user.di;

import android.content.Context;

import com.britefen.user.data.model.BuyConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.internal.Preconditions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideWechatAPIFactory implements Factory<IWXAPI> {
  private final ApplicationModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<BuyConfig> buyConfigProvider;

  public ApplicationModule_ProvideWechatAPIFactory(ApplicationModule module,
      Provider<Context> appContextProvider, Provider<BuyConfig> buyConfigProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.buyConfigProvider = buyConfigProvider;
  }

  @Override
  public IWXAPI get() {
    // The Context is resolved before the BuyConfig, following left-to-right argument evaluation.
    return provideWechatAPI(module, appContextProvider.get(), buyConfigProvider.get());
  }

  public static ApplicationModule_ProvideWechatAPIFactory create(ApplicationModule module,
      Provider<Context> appContextProvider, Provider<BuyConfig> buyConfigProvider) {
    return new ApplicationModule_ProvideWechatAPIFactory(module, appContextProvider, buyConfigProvider);
  }

  public static IWXAPI provideWechatAPI(ApplicationModule instance, Context appContext,
      BuyConfig buyConfig) {
    IWXAPI api = instance.provideWechatAPI(appContext, buyConfig);
    // A null from the module ends with a NullPointerException, so injection sites never receive a
    // null IWXAPI.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
