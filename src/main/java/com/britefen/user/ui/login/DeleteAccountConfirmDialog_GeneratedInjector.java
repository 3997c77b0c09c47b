/*
 * Entry point in the fragment component through which a DeleteAccountConfirmDialog's fields get
 * filled.
 */
package com.britefen.user.ui.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link DeleteAccountConfirmDialog}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DeleteAccountConfirmDialog.class
)
@GeneratedEntryPoint
public interface DeleteAccountConfirmDialog_GeneratedInjector {
  /**
   * Called from the dialog's onAttach overloads, at most once per instance.
   */
  void injectDeleteAccountConfirmDialog(DeleteAccountConfirmDialog deleteAccountConfirmDialog);
}
