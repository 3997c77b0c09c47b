package com.britefen.user.ui.buyProduct.bargin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link BargainDialog}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BargainDialog.class
)
@GeneratedEntryPoint
public interface BargainDialog_GeneratedInjector {
}
