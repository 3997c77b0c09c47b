/*
 * Hilt entry point in the fragment component for TimeLineViewPagerFragment; it declares no
 * methods, so it adds no inject method there.
 */
package com.britefen.zip.ui.fileBrowser.timeline;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TimeLineViewPagerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TimeLineViewPagerFragment_GeneratedInjector {
}
