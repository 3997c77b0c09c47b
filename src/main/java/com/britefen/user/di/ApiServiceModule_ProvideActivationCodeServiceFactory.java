/*
 * Supplies ActivationCodeService to Dagger by taking a Retrofit from its provider and passing it
 * to ApiServiceModule.provideActivationCodeService. The component calls get(). The static create()
 * and provideActivationCodeService() let callers build the factory or run the module call
 * directly. Nothing is cached, so each get() asks retrofitProvider again and calls the module
 * again.
 */
package com.britefen.user.di;

import dagger.internal.Preconditions;

import com.britefen.user.data.api.ActivationCodeService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceModule_ProvideActivationCodeServiceFactory implements Factory<ActivationCodeService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideActivationCodeServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActivationCodeService get() {
    return provideActivationCodeService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideActivationCodeServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideActivationCodeServiceFactory(module, retrofitProvider);
  }

  public static ActivationCodeService provideActivationCodeService(ApiServiceModule instance,
      Retrofit retrofit) {
    ActivationCodeService service = instance.provideActivationCodeService(retrofit);
    // Fails with a NullPointerException if the module returns null, so a null service never
    // reaches an injection site.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
