package com.britefen.zip.ui.widget.restrict;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link RestrictDialogFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = RestrictDialogFragment.class
)
@GeneratedEntryPoint
public interface RestrictDialogFragment_GeneratedInjector {
}
