package com.britefen.zip.ui.widget.selectDirectory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link DirectorySelectDialogFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DirectorySelectDialogFragment.class
)
@GeneratedEntryPoint
public interface DirectorySelectDialogFragment_GeneratedInjector {
}
