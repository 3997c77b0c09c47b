package com.britefen.zip.ui.fileBrowser.photo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * FragmentComponent entry point for MileVoFragment; it declares no inject method of its own.
 */
@OriginatingElement(
    topLevelClass = MileVoFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MileVoFragment_GeneratedInjector {
  /**
   * Implemented by the fragment component; the fragment has no injected fields.
   */
  void injectMileVoFragment(MileVoFragment mileVoFragment);
}
