/*
 * View-model subcomponent builder; ActivityComponentBuilderImpl implements it through
 * savedStateHandle, viewModelLifecycle and build.
 */
package com.britefen.zip;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

@Subcomponent.Builder
interface ZipApplication_HiltComponents$ViewModelC$Builder extends ViewModelComponentBuilder {}
