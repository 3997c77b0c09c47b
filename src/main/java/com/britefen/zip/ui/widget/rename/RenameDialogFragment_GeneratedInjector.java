package com.britefen.zip.ui.widget.rename;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link RenameDialogFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = RenameDialogFragment.class
)
@GeneratedEntryPoint
public interface RenameDialogFragment_GeneratedInjector {
}
