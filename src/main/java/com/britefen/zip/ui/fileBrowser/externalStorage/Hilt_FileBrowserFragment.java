/*
 * Injects FileBrowserFragment through Hilt when it attaches. A FragmentComponentManager is built
 * lazily under a lock, and the host context is wrapped once. The component is then cast to
 * FileBrowserFragment_GeneratedInjector to inject the fragment a single time. The wrapper is what
 * getContext returns and what the layout inflater is cloned with, so views and callers reach the
 * fragment component. The injected flag and the null checks on both manager fields keep setup to
 * once per instance.
 */
package com.britefen.zip.ui.fileBrowser.externalStorage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt base class that creates the fragment component and injects {@link FileBrowserFragment}
 * when it is attached.
 */
public abstract class Hilt_FileBrowserFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapped host context; it stays null until the first initComponentManager call and then lasts
   * for the fragment's life.
   */
  public ContextWrapper componentManager;

  /**
   * Taken from FragmentGetContextFix; when it is true, getContext returns the stale wrapper even
   * after the host context becomes null.
   */
  public boolean contextInitialized;

  /**
   * Volatile so the first, unlocked null check in generatedComponent never sees a partly built
   * manager.
   */
  public volatile FragmentComponentManager generatedComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  // Wraps the host context once so the fragment component can be reached through it.
  public final void initComponentManager() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          // The check is repeated inside the lock so a caller that waited on it does not build a
          // second manager.
          generatedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach with the fix flag off, there is no context to wrap, so null
    // is returned.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();
    if (!injected) {
      // Set before injecting, so a later call of either overload does not inject again.
      injected = true;
      ((FileBrowserFragment_GeneratedInjector) generatedComponent()).injectFileBrowserFragment((FileBrowserFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapper lets inflated views resolve the fragment component from their
    // context.
    return layoutInflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(
      @SuppressWarnings("deprecation")
      Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentManager;
    // With an existing wrapper, its activity must match the one now attaching; a different
    // activity fails the check instead of inheriting the old wrapper.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentManager();
    if (!injected) {
      injected = true;
      ((FileBrowserFragment_GeneratedInjector) generatedComponent()).injectFileBrowserFragment((FileBrowserFragment) this);
    }
  }

  @Override
  public final GeneratedComponentManager<?> componentManager() {
    // generatedComponent() builds the manager on first use.
    generatedComponent();
    // The call above guarantees this field is set.
    return generatedComponentManager;
  }
}
