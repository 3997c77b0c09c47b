/*
 * Binds the AlipayRepository interface to whatever ApiServiceModule.provideAlipayRepository
 * returns for an AlipayRepositoryImpl taken from its provider. Going through a Provider lets
 * Dagger build the implementation with its own dependencies before the module sees it. Each get()
 * resolves the implementation again and calls the module again, because this class keeps no
 * instance.
 */
package com.britefen.user.di;

import com.britefen.user.data.repository.AlipayRepository;
import com.britefen.user.data.repository.AlipayRepositoryImpl;

import dagger.internal.Preconditions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceModule_ProvideAlipayRepositoryFactory implements Factory<AlipayRepository> {
  private final ApiServiceModule module;

  /**
   * Source of the concrete repository, read once per get().
   */
  private final Provider<AlipayRepositoryImpl> alipayRepositoryImplProvider;

  public ApiServiceModule_ProvideAlipayRepositoryFactory(ApiServiceModule module,
      Provider<AlipayRepositoryImpl> alipayRepositoryImplProvider) {
    this.module = module;
    this.alipayRepositoryImplProvider = alipayRepositoryImplProvider;
  }

  @Override
  public AlipayRepository get() {
    return provideAlipayRepository(module, alipayRepositoryImplProvider.get());
  }

  public static ApiServiceModule_ProvideAlipayRepositoryFactory create(ApiServiceModule module,
      Provider<AlipayRepositoryImpl> alipayRepositoryImplProvider) {
    return new ApiServiceModule_ProvideAlipayRepositoryFactory(module, alipayRepositoryImplProvider);
  }

  public static AlipayRepository provideAlipayRepository(ApiServiceModule instance,
      AlipayRepositoryImpl alipayRepositoryImpl) {
    AlipayRepository repository = instance.provideAlipayRepository(alipayRepositoryImpl);
    // A null from the module stops here with a NullPointerException rather than being injected as
    // the interface.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
