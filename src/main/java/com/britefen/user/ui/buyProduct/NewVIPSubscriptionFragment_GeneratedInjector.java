package com.britefen.user.ui.buyProduct;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link NewVIPSubscriptionFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = NewVIPSubscriptionFragment.class
)
@GeneratedEntryPoint
public interface NewVIPSubscriptionFragment_GeneratedInjector {
}
