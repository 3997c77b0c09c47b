/*
 * Declares the empty Hilt entry point that Hilt_UnArchiveProgressDialog casts its fragment
 * component to on first attach. It has no inject method.
 */
package com.britefen.zip.ui.main.widget.progress;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UnArchiveProgressDialog.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface UnArchiveProgressDialog_GeneratedInjector {
}
