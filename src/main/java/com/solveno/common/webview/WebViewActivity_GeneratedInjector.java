package com.solveno.common.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link WebViewActivity}.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = WebViewActivity.class
)
@GeneratedEntryPoint
public interface WebViewActivity_GeneratedInjector {
}
