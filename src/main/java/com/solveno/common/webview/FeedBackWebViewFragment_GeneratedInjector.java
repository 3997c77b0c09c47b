package com.solveno.common.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link FeedBackWebViewFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FeedBackWebViewFragment.class
)
@GeneratedEntryPoint
public interface FeedBackWebViewFragment_GeneratedInjector {
}
