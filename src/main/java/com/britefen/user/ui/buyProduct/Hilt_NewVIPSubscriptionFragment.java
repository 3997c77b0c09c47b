/*
 * Connects a plain fragment to a Hilt fragment component by wrapping its host context and building
 * the component on first attach. After that, getContext(), view inflation and the default
 * ViewModel factory all go through the component. The component manager is created once per
 * instance under a lock and shared by generatedComponent() and componentManager(). The context
 * wrapper and the injected flag are set from the two attach callbacks, so no component-backed
 * context exists until the fragment has been attached.
 */
package com.britefen.user.ui.buyProduct;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NewVIPSubscriptionFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Set once by initComponentContext() and returned from getContext() in place of the raw host
     * context, so code asking the fragment for a context reaches its component.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Only the first call does any work; later calls keep the first wrapper and the flag read
     * alongside it, even if the fragment is attached again.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // The fragment's usual factory is passed in as the delegate, so view models resolved
        // through Hilt and ordinary ones share this one factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; only the component and fragment types are checked.
            NewVIPSubscriptionFragment_GeneratedInjector injector = (NewVIPSubscriptionFragment_GeneratedInjector) generatedComponent();
            NewVIPSubscriptionFragment fragment = (NewVIPSubscriptionFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a component-backed wrapper so that views inflated for this
        // fragment can reach the same component; the inflater from the base class is not changed.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Compares the activity behind an earlier wrapper with the new one; a mismatch throws,
        // because the cached wrapper would otherwise keep pointing at the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; only the component and fragment types are checked.
            NewVIPSubscriptionFragment_GeneratedInjector injector = (NewVIPSubscriptionFragment_GeneratedInjector) generatedComponent();
            NewVIPSubscriptionFragment fragment = (NewVIPSubscriptionFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // generatedComponent() builds the manager on first use.
        generatedComponent();
        // Reads the field only after generatedComponent() has run, so it is never null here and
        // every call returns the same manager.
        return componentManager;
    }
}
