/*
 * Service subcomponent builder adding nothing beyond ServiceComponentBuilder's declared methods.
 */
package com.britefen.zip;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

@Subcomponent.Builder
interface ZipApplication_HiltComponents$ServiceC$Builder extends ServiceComponentBuilder {}
