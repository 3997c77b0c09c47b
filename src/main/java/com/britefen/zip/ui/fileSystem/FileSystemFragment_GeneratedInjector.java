/*
 * Declares a Hilt entry point installed in the fragment component, whose one inject method takes a
 * FileSystemFragment, the class named by OriginatingElement.
 */
package com.britefen.zip.ui.fileSystem;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FileSystemFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface FileSystemFragment_GeneratedInjector {
  void inject(FileSystemFragment fileSystemFragment);
}
