package com.britefen.zip.ui.fileBrowser.photo.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * FragmentComponent entry point for PhotoListFragment; it declares no inject method of its own.
 */
@OriginatingElement(
    topLevelClass = PhotoListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PhotoListFragment_GeneratedInjector {
  /**
   * Implemented by the fragment component; the fragment has no injected fields.
   */
  void injectPhotoListFragment(PhotoListFragment photoListFragment);
}
