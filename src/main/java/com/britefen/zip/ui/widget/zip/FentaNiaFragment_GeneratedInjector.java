package com.britefen.zip.ui.widget.zip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link FentaNiaFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FentaNiaFragment.class
)
@GeneratedEntryPoint
public interface FentaNiaFragment_GeneratedInjector {
  /**
   * Implemented by the fragment component to fill the injected fields.
   */
  void injectFentaNiaFragment(FentaNiaFragment fentaNiaFragment);
}
