/*
 * Builder for the activity-retained subcomponent; SingletonComponentSupplier implements it and
 * builds from a singleton component.
 */
package com.britefen.zip;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

@Subcomponent.Builder
interface ZipApplication_HiltComponents$ActivityRetainedC$Builder extends ActivityRetainedComponentBuilder {}
