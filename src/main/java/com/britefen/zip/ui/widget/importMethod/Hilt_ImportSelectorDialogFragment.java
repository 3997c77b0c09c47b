/*
 * Sets up an abstract dialog fragment so that Hilt can inject ImportSelectorDialogFragment from a
 * fragment component. On attach, the host context is wrapped once and getContext returns that
 * wrapper. Layout inflaters are cloned around a component-aware wrapper, and view model lookups go
 * through Hilt's default factory. The component manager is built lazily under a lock. Both
 * onAttach overloads share the injected flag, so the injector runs only on the first attach.
 */
package com.britefen.zip.ui.widget.importMethod;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_ImportSelectorDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Stays null until the first initComponentContext call; after that, getContext returns this
     * same wrapper while the fragment is attached.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read once, when the wrapper is built; when true, getContext keeps returning the wrapper even
     * after the base context has become null.
     */
    public boolean disableGetContext;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * created on another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Uses super.getContext() rather than getContext(), because the getContext override calls this
     * method and would otherwise recurse.
     */
    public final void initComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach or after detach the base context is null; with the flag false (its
        // default), this returns null instead of a stale wrapper.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper on each call, separate from contextWrapper, so views inflated here
        // resolve the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both overloads can run during one attach; the flag makes injection happen once per
        // instance.
        if (!this.injected) {
            // The flag is set before the injector runs. Both casts throw ClassCastException if the
            // component or this instance has another type.
            this.injected = true;
            ((ImportSelectorDialogFragment_GeneratedInjector) generatedComponent()).injectImportSelectorDialogFragment((ImportSelectorDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be attached to a different activity
        boolean sameActivity = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // On the first attach contextWrapper is still null, so the check passes; only an existing
        // wrapper is compared against the new activity.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // Throws IllegalStateException when sameActivity is false, before the old wrapper can be
        // reused.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ImportSelectorDialogFragment_GeneratedInjector) generatedComponent()).injectImportSelectorDialogFragment((ImportSelectorDialogFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again inside the lock so that two threads that both saw null still
                // create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's helper receives this fragment and the superclass default and returns the factory
        // used when a view model is requested without one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // generatedComponent() builds the manager on first use.
        generatedComponent();
        // Never null here, because the call above assigns it if needed.
        return componentManager;
    }
}
