/*
 * Builds an OkHttpClient by fetching a UserPreference and a BuyConfig from their providers and
 * handing both to ApiServiceModule.provideOkHttpClient. A failure in either provider stops
 * construction before the module method runs. The static create() and provideOkHttpClient() give
 * the component the same steps without going through get().
 */
package com.britefen.user.di;

import com.britefen.user.data.model.BuyConfig;
import com.britefen.user.data.prefs.UserPreference;

import dagger.internal.Preconditions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Dagger factory for the OkHttpClient binding that Retrofit is built on. No client is kept between
 * get() calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiServiceModule module;

  private final Provider<UserPreference> userPreferenceProvider;

  private final Provider<BuyConfig> buyConfigProvider;

  public ApiServiceModule_ProvideOkHttpClientFactory(ApiServiceModule module,
      Provider<UserPreference> userPreferenceProvider, Provider<BuyConfig> buyConfigProvider) {
    this.module = module;
    this.userPreferenceProvider = userPreferenceProvider;
    this.buyConfigProvider = buyConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    // userPreferenceProvider.get() runs before buyConfigProvider.get() because Java evaluates
    // arguments left to right, so a change that makes one depend on the other must keep that order
    // in mind.
    return provideOkHttpClient(module, userPreferenceProvider.get(), buyConfigProvider.get());
  }

  public static ApiServiceModule_ProvideOkHttpClientFactory create(ApiServiceModule module,
      Provider<UserPreference> userPreferenceProvider, Provider<BuyConfig> buyConfigProvider) {
    return new ApiServiceModule_ProvideOkHttpClientFactory(module, userPreferenceProvider, buyConfigProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApiServiceModule instance,
      UserPreference userPreference, BuyConfig buyConfig) {
    OkHttpClient client = instance.provideOkHttpClient(userPreference, buyConfig);
    // A null client from the module ends here with a NullPointerException instead of reaching
    // Retrofit.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
