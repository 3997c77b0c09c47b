/*
 * Attaches a dialog fragment to a Hilt fragment component. On attach it wraps the host context,
 * lazily builds one component manager and runs a single injection check. It also routes
 * getContext(), layout inflation and the default ViewModel factory through the component.
 * generatedComponent() and componentManager() share the manager field, whose creation is locked.
 * The context wrapper and the injected flag are set from the attach callbacks, so they belong to
 * the main-thread lifecycle.
 */
package com.britefen.user.ui.buyProduct.bargin;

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

public abstract class Hilt_BargainDialog extends DialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    /**
     * A dedicated private-use monitor, so that locking to create the manager cannot contend with
     * other code that synchronizes on the fragment itself.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // The wrapper carries this fragment with it, which is what lets lookups made through
            // the returned context reach this fragment's component rather than the activity's.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Reads the volatile field again instead of keeping a local copy; once it is set, no code
        // here assigns it again, so both reads see the same manager.
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Dialog fragments get their view models through the same component-aware factory as
        // ordinary fragments, with the base factory passed along as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            // Set before the component lookup, so if the cast below throws, a later attach does
            // not repeat the lookup.
            this.injected = true;
            // Nothing is injected; only the component and dialog types are checked.
            BargainDialog_GeneratedInjector injector = (BargainDialog_GeneratedInjector) generatedComponent();
            BargainDialog dialog = (BargainDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Dialog views inflated through this clone get the component-backed context, while the
        // base inflater stays as it was.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // For a dialog that is dismissed and shown again, this passes only if the new host is the
        // activity that the cached wrapper already points to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; only the component and dialog types are checked.
            BargainDialog_GeneratedInjector injector = (BargainDialog_GeneratedInjector) generatedComponent();
            BargainDialog dialog = (BargainDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // generatedComponent() builds the manager on first use.
        generatedComponent();
        return componentManager;
    }
}
