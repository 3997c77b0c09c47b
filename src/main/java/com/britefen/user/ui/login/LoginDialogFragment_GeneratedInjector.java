/*
 * Entry point in the fragment component that fills a LoginDialogFragment's fields.
 */
package com.britefen.user.ui.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link LoginDialogFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LoginDialogFragment.class
)
@GeneratedEntryPoint
public interface LoginDialogFragment_GeneratedInjector {
  /**
   * The fragment component that implements this interface assigns the injected fields on the
   * fragment it receives.
   */
  void injectLoginDialogFragment(LoginDialogFragment loginDialogFragment);
}
