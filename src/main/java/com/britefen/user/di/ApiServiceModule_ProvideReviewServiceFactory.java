/*
 * Supplies ReviewService by passing a Retrofit from its provider to
 * ApiServiceModule.provideReviewService. get() is the component's path, and create() and the
 * static provideReviewService() offer the same steps without an instance. No result is stored, so
 * each get() repeats the provider lookup and the module call.
 */
package com.britefen.user.di;

import com.britefen.user.data.api.ReviewService;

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
public final class ApiServiceModule_ProvideReviewServiceFactory implements Factory<ReviewService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideReviewServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReviewService get() {
    return provideReviewService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideReviewServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideReviewServiceFactory(module, retrofitProvider);
  }

  public static ReviewService provideReviewService(ApiServiceModule instance, Retrofit retrofit) {
    ReviewService service = instance.provideReviewService(retrofit);
    // A null service causes a NullPointerException here rather than an injected null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
