/*
 * Binds the WechatRepository interface to the result of ApiServiceModule.provideWechatRepository,
 * given a WechatRepositoryImpl from its provider. Taking the implementation through a Provider
 * lets Dagger construct it with its own dependencies first. No instance is kept here, so every
 * get() resolves the implementation and calls the module afresh.
 */
package com.britefen.user.di;

import com.britefen.user.data.repository.WechatRepository;
import com.britefen.user.data.repository.WechatRepositoryImpl;

import dagger.internal.Preconditions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceModule_ProvideWechatRepositoryFactory implements Factory<WechatRepository> {
  private final ApiServiceModule module;

  /**
   * Source of the concrete repository, asked once per get().
   */
  private final Provider<WechatRepositoryImpl> wechatRepositoryImplProvider;

  public ApiServiceModule_ProvideWechatRepositoryFactory(ApiServiceModule module,
      Provider<WechatRepositoryImpl> wechatRepositoryImplProvider) {
    this.module = module;
    this.wechatRepositoryImplProvider = wechatRepositoryImplProvider;
  }

  @Override
  public WechatRepository get() {
    return provideWechatRepository(module, wechatRepositoryImplProvider.get());
  }

  public static ApiServiceModule_ProvideWechatRepositoryFactory create(ApiServiceModule module,
      Provider<WechatRepositoryImpl> wechatRepositoryImplProvider) {
    return new ApiServiceModule_ProvideWechatRepositoryFactory(module, wechatRepositoryImplProvider);
  }

  public static WechatRepository provideWechatRepository(ApiServiceModule instance,
      WechatRepositoryImpl wechatRepositoryImpl) {
    WechatRepository repository = instance.provideWechatRepository(wechatRepositoryImpl);
    // A null from the module stops here with a NullPointerException instead of being injected as
    // the interface.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
