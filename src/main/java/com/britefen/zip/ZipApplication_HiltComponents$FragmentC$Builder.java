/*
 * Fragment subcomponent builder adding nothing beyond FragmentComponentBuilder's declared methods.
 */
package com.britefen.zip;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

@Subcomponent.Builder
interface ZipApplication_HiltComponents$FragmentC$Builder extends FragmentComponentBuilder {}
