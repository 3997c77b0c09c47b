/*
 * Builder for fragment-bound views, adding nothing beyond ViewWithFragmentComponentBuilder's
 * methods.
 */
package com.britefen.zip;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

@Subcomponent.Builder
interface ZipApplication_HiltComponents$ViewWithFragmentC$Builder extends ViewWithFragmentComponentBuilder {}
