/*
 * Activity subcomponent builder adding nothing beyond ActivityComponentBuilder's own methods.
 */
package com.britefen.zip;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

@Subcomponent.Builder
interface ZipApplication_HiltComponents$ActivityC$Builder extends ActivityComponentBuilder {}
