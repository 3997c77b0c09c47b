/*
 * Declares a Hilt entry point in the fragment component whose one inject method takes a
 * MainFragment, the class named by OriginatingElement.
 */
package com.britefen.zip.ui.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface MainFragment_GeneratedInjector {
  void inject(MainFragment mainFragment);
}
