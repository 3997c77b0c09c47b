package com.britefen.zip.ui.widget.rate;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link RateDialogFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = RateDialogFragment.class
)
@GeneratedEntryPoint
public interface RateDialogFragment_GeneratedInjector {
}
