package com.solveno.common.widget.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link PrivacyDialog}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PrivacyDialog.class
)
@GeneratedEntryPoint
public interface PrivacyDialog_GeneratedInjector {
}
