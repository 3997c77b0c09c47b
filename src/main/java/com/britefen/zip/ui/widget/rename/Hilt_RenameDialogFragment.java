/*
 * Binds an abstract bottom-sheet dialog to a Hilt fragment component. On attach, the host context
 * is wrapped a single time and returned by getContext. Inflaters are cloned around a
 * component-aware wrapper, and default view model creation goes through Hilt. The component
 * manager is built lazily with double-checked locking. Both onAttach overloads share the injected
 * flag, so the component is requested once per instance.
 */
package com.britefen.zip.ui.widget.rename;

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

public abstract class Hilt_RenameDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until initComponentContext first runs; from then on, every getContext call while
     * attached returns this one wrapper.
     */
    public ContextWrapper contextWrapper;
    /**
     * Captured along with the wrapper; when true, getContext still returns the wrapper after the
     * base context has become null.
     */
    public boolean disableGetContext;
    /**
     * Volatile, so the first, unlocked check in generatedComponent cannot observe a partly
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Uses super.getContext(), because the getContext override calls this method and would recurse
     * otherwise.
     */
    public final void initComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: before onAttach the base context is null and the flag is false, so this returns
        // null and no wrapper is built.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Makes a new wrapper on every call, independent of contextWrapper, so inflated views
        // resolve the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both overloads can run during one attach; the flag limits the component lookup to the
        // first call.
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected into this fragment; only the casts remain
            RenameDialogFragment_GeneratedInjector renameDialogFragment_GeneratedInjector = (RenameDialogFragment_GeneratedInjector) generatedComponent();
            // The call above creates the component manager on first attach; either cast throws
            // ClassCastException on a type mismatch.
            RenameDialogFragment renameDialogFragment = (RenameDialogFragment) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be attached to a different activity
        boolean sameActivity = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // On the first attach contextWrapper is null, so only a later attach to a different
        // activity fails here.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // Throws IllegalStateException when sameActivity is false.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected into this fragment; only the casts remain
            RenameDialogFragment_GeneratedInjector renameDialogFragment_GeneratedInjector = (RenameDialogFragment_GeneratedInjector) generatedComponent();
            RenameDialogFragment renameDialogFragment = (RenameDialogFragment) this;
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check inside the lock keeps racing threads from creating two
                // managers.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's helper takes this fragment and the superclass default factory and returns the
        // factory for view models requested without one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // generatedComponent() builds the manager on first use.
        generatedComponent();
        // The call above ensures that this field is non-null.
        return componentManager;
    }
}
