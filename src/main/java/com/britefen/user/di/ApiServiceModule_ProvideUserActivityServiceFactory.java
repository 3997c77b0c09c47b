/*
 * Supplies UserActivityService by handing a Retrofit, taken from retrofitProvider, to
 * ApiServiceModule.provideUserActivityService. The component calls get(). The static create() and
 * provideUserActivityService() let code build the factory or call the module directly. This class
 * caches nothing, so each get() resolves Retrofit again and calls the module again.
 */
package com.britefen.user.di;

import com.britefen.user.data.api.UserActivityService;

import dagger.internal.Preconditions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceModule_ProvideUserActivityServiceFactory implements Factory<UserActivityService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideUserActivityServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserActivityService get() {
    return provideUserActivityService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideUserActivityServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideUserActivityServiceFactory(module, retrofitProvider);
  }

  public static UserActivityService provideUserActivityService(ApiServiceModule instance,
      Retrofit retrofit) {
    UserActivityService service = instance.provideUserActivityService(retrofit);
    // Fails with a NullPointerException when the module returns null, so callers never receive a
    // null service.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
