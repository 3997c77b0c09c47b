/*
 * Declares the ViewModel-scoped Hilt component type with the entry point through which
 * HiltViewModelFactory reads the view-model map.
 */
package com.britefen.zip;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {}
