package com.britefen.user.ui.buyProduct;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link VIPSubscriptionActivity}.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = VIPSubscriptionActivity.class
)
@GeneratedEntryPoint
public interface VIPSubscriptionActivity_GeneratedInjector {
}
