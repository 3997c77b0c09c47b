/*
 * Supplies WechatService by passing a Retrofit from its provider into
 * ApiServiceModule.provideWechatService. The component calls get(), while create() and the static
 * provideWechatService() expose the same steps without an instance. Nothing is held, so each get()
 * repeats the lookup and the module call.
 */
package com.britefen.user.di;

import com.britefen.user.data.api.wechat.WechatService;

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
public final class ApiServiceModule_ProvideWechatServiceFactory implements Factory<WechatService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideWechatServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WechatService get() {
    return provideWechatService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideWechatServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideWechatServiceFactory(module, retrofitProvider);
  }

  public static WechatService provideWechatService(ApiServiceModule instance, Retrofit retrofit) {
    WechatService service = instance.provideWechatService(retrofit);
    // Rejects a null return with a NullPointerException before injection.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
