package com.britefen.zip.ui.widget.password;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link PasswordDialog}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PasswordDialog.class
)
@GeneratedEntryPoint
public interface PasswordDialog_GeneratedInjector {
}
