/*
 * Binds a fragment to a Hilt fragment component. On attach it creates a context wrapper and the
 * component, and runs a one-time injection check. The component then serves getContext(), layout
 * inflation and view model creation. Calls must follow the fragment lifecycle: until onAttach has
 * run, the wrapper is unset and getContext() returns null. A second attach to a different activity
 * is rejected rather than rebinding the cached wrapper.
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

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_VIPSubscriptionFragment extends Fragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    /**
     * Read once from the host context together with the wrapper; when true, getContext() keeps
     * returning the cached wrapper even after the host is gone.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * super.getContext() is used instead of this class's getContext(), which calls back into this
     * method and would wrap its own wrapper.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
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
        // The manager builds the component on its first call and returns the same component
        // afterwards, so the injector cast in onAttach sees the component that later calls use.
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // The two conditions give three outcomes: attached returns the wrapper; detached with the
        // flag unset returns null; detached with the flag set returns the wrapper cached at
        // attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both attach overloads run this guarded block, so the check-and-set of the flag keeps the
        // component lookup to a single run per instance.
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; only the component and fragment types are checked.
            VIPSubscriptionFragment_GeneratedInjector injector = (VIPSubscriptionFragment_GeneratedInjector) generatedComponent();
            VIPSubscriptionFragment fragment = (VIPSubscriptionFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // Reached after the checkState above, so the wrapper it keeps belongs to the activity now
        // hosting the fragment.
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; only the component and fragment types are checked.
            VIPSubscriptionFragment_GeneratedInjector injector = (VIPSubscriptionFragment_GeneratedInjector) generatedComponent();
            VIPSubscriptionFragment fragment = (VIPSubscriptionFragment) this;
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
