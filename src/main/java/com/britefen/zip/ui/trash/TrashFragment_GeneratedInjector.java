/*
 * Declares a Hilt entry point for TrashFragment in the fragment component. It has no methods, so
 * no fields are injected through it.
 */
package com.britefen.zip.ui.trash;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TrashFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface TrashFragment_GeneratedInjector {
}
