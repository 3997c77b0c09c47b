/*
 * Declares a Hilt entry point for RateActivityDialog in the fragment component. It has no methods,
 * so no fields are injected through it.
 */
package com.britefen.zip.ui.widget.dialog.rateActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RateActivityDialog.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface RateActivityDialog_GeneratedInjector {
}
