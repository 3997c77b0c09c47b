package com.britefen.zip.ui.drawerSetting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * FragmentComponent entry point for DrawerSettingFragment; it declares no inject method of its
 * own.
 */
@OriginatingElement(
    topLevelClass = DrawerSettingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DrawerSettingFragment_GeneratedInjector {
  /**
   * Implemented by the fragment component; the fragment has no injected fields.
   */
  void injectDrawerSettingFragment(DrawerSettingFragment drawerSettingFragment);
}
