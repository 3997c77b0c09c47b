/*
 * Supplies AlipayService by passing a Retrofit from its provider into
 * ApiServiceModule.provideAlipayService. The component calls get(), while create() and the static
 * provideAlipayService() expose the same steps without an instance. No service is held here, so
 * repeated get() calls repeat both the provider lookup and the module call.
 */
package com.britefen.user.di;

import com.britefen.user.data.api.alipay.AlipayService;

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
public final class ApiServiceModule_ProvideAlipayServiceFactory implements Factory<AlipayService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideAlipayServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AlipayService get() {
    return provideAlipayService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideAlipayServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideAlipayServiceFactory(module, retrofitProvider);
  }

  public static AlipayService provideAlipayService(ApiServiceModule instance, Retrofit retrofit) {
    AlipayService service = instance.provideAlipayService(retrofit);
    // Rejects a null return with a NullPointerException before it can be injected.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
