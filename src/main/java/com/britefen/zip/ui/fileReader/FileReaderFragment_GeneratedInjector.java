/*
 * Hilt entry point installed in the fragment component for FileReaderFragment; it declares no
 * methods for that component to implement.
 */
package com.britefen.zip.ui.fileReader;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FileReaderFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FileReaderFragment_GeneratedInjector {
}
