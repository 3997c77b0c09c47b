package com.britefen.user.ui.buyProduct;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link BuyDialogFragment1}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BuyDialogFragment1.class
)
@GeneratedEntryPoint
public interface BuyDialogFragment1_GeneratedInjector {
}
