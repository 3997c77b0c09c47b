/*
 * Sets up an abstract bottom-sheet dialog so that it is tied to a Hilt fragment component. On
 * attach, the host context is wrapped once and handed out by getContext. Inflaters are cloned
 * around a component-aware wrapper, and view models come from Hilt's default factory. The
 * component manager is created lazily with double-checked locking. Both onAttach overloads share
 * the injected flag, so the component is requested once per instance.
 */
package com.britefen.zip.ui.widget.password;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_PasswordDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until initComponentContext first runs; later calls reuse it rather than building a new
     * wrapper.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set together with the wrapper; when true, getContext still returns the wrapper after the
     * base context has become null.
     */
    public boolean disableGetContext;
    /**
     * Volatile so that the double-checked read in generatedComponent never sees a partly built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Reads super.getContext() to avoid recursing through the getContext override, which calls
     * this method.
     */
    public final void initComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: before attach the base context is null and the flag is false, so this returns
        // null rather than building a wrapper around nothing.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a fresh wrapper for the cloned inflater, so views inflated for this
        // dialog resolve the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both overloads may run for one attach; the flag keeps the component lookup to the first
        // one.
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected into this dialog; only the casts remain
            PasswordDialog_GeneratedInjector passwordDialog_GeneratedInjector = (PasswordDialog_GeneratedInjector) generatedComponent();
            // The call above creates the component manager on first attach; either cast throws
            // ClassCastException on a type mismatch.
            PasswordDialog passwordDialog = (PasswordDialog) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be attached to a different activity
        boolean sameActivity = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // contextWrapper is null on the first attach, so only a later attach with a different
        // activity fails this check.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // Throws IllegalStateException when sameActivity is false.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected into this dialog; only the casts remain
            PasswordDialog_GeneratedInjector passwordDialog_GeneratedInjector = (PasswordDialog_GeneratedInjector) generatedComponent();
            PasswordDialog passwordDialog = (PasswordDialog) this;
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock so that racing threads build only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass default factory to Hilt's helper, which returns the factory used
        // when no explicit factory is given.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // generatedComponent() builds the manager on first use.
        generatedComponent();
        // The preceding call guarantees that this field is set.
        return componentManager;
    }
}
