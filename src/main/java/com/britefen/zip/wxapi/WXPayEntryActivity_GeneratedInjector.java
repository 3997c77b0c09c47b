package com.britefen.zip.wxapi;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link WXPayEntryActivity}.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = WXPayEntryActivity.class
)
@GeneratedEntryPoint
public interface WXPayEntryActivity_GeneratedInjector {
  /**
   * Implemented by the activity component to fill the injected fields.
   */
  void inject(WXPayEntryActivity wxPayEntryActivity);
}
