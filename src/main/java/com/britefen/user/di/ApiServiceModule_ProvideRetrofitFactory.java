/*
 * Produces a Retrofit, the type the service factories in this package take as input, by passing
 * ApiServiceModule.provideRetrofit a Lazy OkHttpClient and a BuyConfig. get() wraps
 * okHttpClientProvider anew on every call, so any client the Lazy remembers belongs only to that
 * one Retrofit. The static provideRetrofit() accepts an already built Lazy, which lets a caller
 * supply its own.
 */
package com.britefen.user.di;

import com.britefen.user.data.model.BuyConfig;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiServiceModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<BuyConfig> buyConfigProvider;

  public ApiServiceModule_ProvideRetrofitFactory(ApiServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<BuyConfig> buyConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.buyConfigProvider = buyConfigProvider;
  }

  @Override
  public Retrofit get() {
    // The client is passed as a Lazy built from its provider, so the OkHttpClient is resolved only
    // if the module calls get() on it. BuyConfig is resolved at once.
    return provideRetrofit(module, DoubleCheck.lazy(okHttpClientProvider), buyConfigProvider.get());
  }

  public static ApiServiceModule_ProvideRetrofitFactory create(ApiServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<BuyConfig> buyConfigProvider) {
    return new ApiServiceModule_ProvideRetrofitFactory(module, okHttpClientProvider, buyConfigProvider);
  }

  /**
   * Within one call the module may read okHttpClient.get() several times. The DoubleCheck Lazy
   * made in get() calls the provider on the first read and returns that same client after it.
   */
  public static Retrofit provideRetrofit(ApiServiceModule instance, Lazy<OkHttpClient> okHttpClient,
      BuyConfig buyConfig) {
    Retrofit retrofit = instance.provideRetrofit(okHttpClient, buyConfig);
    // Throws a NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
