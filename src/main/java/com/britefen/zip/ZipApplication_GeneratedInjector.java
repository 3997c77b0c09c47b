/*
 * Entry point in the singleton component for filling ZipApplication's fields.
 */
package com.britefen.zip;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link ZipApplication}.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ZipApplication.class
)
@GeneratedEntryPoint
public interface ZipApplication_GeneratedInjector {
  /**
   * Called from Hilt_ZipApplication.onCreate, which uses its injected flag to stop a second call.
   */
  void injectZipApplication(ZipApplication zipApplication);
}
