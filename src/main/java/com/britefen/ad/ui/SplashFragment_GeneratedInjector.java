/*
 * Hilt entry point installed in the fragment component; it declares the member-injection method
 * used to inject SplashFragment's dependencies.
 */
package com.britefen.ad.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SplashFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface SplashFragment_GeneratedInjector {
    void injectSplashFragment(SplashFragment unsafeCastUser);
}
