package com.britefen.zip.ui.widget.privacy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link PrivacyDialogFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PrivacyDialogFragment.class
)
@GeneratedEntryPoint
public interface PrivacyDialogFragment_GeneratedInjector {
}
