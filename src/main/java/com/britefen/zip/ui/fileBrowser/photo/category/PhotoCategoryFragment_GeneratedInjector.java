package com.britefen.zip.ui.fileBrowser.photo.category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * FragmentComponent entry point for PhotoCategoryFragment; it declares no inject method of its own
 * here.
 */
@OriginatingElement(
    topLevelClass = PhotoCategoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PhotoCategoryFragment_GeneratedInjector {
  /**
   * Implemented by the fragment component; the fragment has no injected fields.
   */
  void injectPhotoCategoryFragment(PhotoCategoryFragment photoCategoryFragment);
}
