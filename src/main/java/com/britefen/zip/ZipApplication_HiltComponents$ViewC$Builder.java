/*
 * View subcomponent builder adding nothing beyond ViewComponentBuilder's methods.
 */
package com.britefen.zip;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

@Subcomponent.Builder
interface ZipApplication_HiltComponents$ViewC$Builder extends ViewComponentBuilder {}
