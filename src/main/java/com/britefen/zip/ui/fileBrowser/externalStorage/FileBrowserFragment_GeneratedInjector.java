package com.britefen.zip.ui.fileBrowser.externalStorage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * FragmentComponent entry point for FileBrowserFragment; it declares no inject method of its own.
 */
@OriginatingElement(
    topLevelClass = FileBrowserFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FileBrowserFragment_GeneratedInjector {
  /**
   * Implemented by the fragment component; the fragment has no injected fields.
   */
  void injectFileBrowserFragment(FileBrowserFragment fileBrowserFragment);
}
