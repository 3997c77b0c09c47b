/*
 * The activity component implements this entry point, so the base activity casts
 * generatedComponent() to it and calls inject.
 */
package com.britefen.ad;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SplashAdShowActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SplashAdShowActivity_GeneratedInjector {
  /**
   * Injects the dependencies into {@link com.britefen.ad.SplashAdShowActivity}.
   */
  void inject(SplashAdShowActivity splashAdShowActivity);
}
