/*
 * Hilt entry point installed in the fragment component, which then implements the inject method
 * declared below for TimelineFragment.
 */
package com.britefen.zip.ui.fileBrowser.timeline;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TimelineFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TimelineFragment_GeneratedInjector {
  void inject(TimelineFragment fragment);
}
