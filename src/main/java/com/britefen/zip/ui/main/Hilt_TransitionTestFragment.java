/*
 * Binds a fragment to its Hilt fragment component and routes that component through the fragment's
 * context, inflater and default view-model factory. generatedComponent creates the component
 * manager once, lazily, under componentLock. ensureComponentContext creates the context wrapper
 * once. getContext, both onAttach overloads and componentManager build on these. On the first
 * attach only, the component is fetched and cast to TransitionTestFragment_GeneratedInjector, and
 * no inject method is called.
 */
package com.britefen.zip.ui.main;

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

public abstract class Hilt_TransitionTestFragment extends Fragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    /**
     * Volatile so threads reading the field outside the lock see the manager fully built once it
     * is assigned inside it.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean baseContextReady;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first test avoids locking after creation; the second, under the lock, stops a thread
        // that waited from replacing a manager already created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            baseContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: before attach the superclass context is null and baseContextReady is false, so
        // null is returned; after attach the wrapper built in onAttach is returned.
        if (super.getContext() == null && !baseContextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();

        if (!injected) {
            injected = true;
            // If the component does not implement this injector interface, the cast throws
            // ClassCastException during attach.
            TransitionTestFragment_GeneratedInjector injector = (TransitionTestFragment_GeneratedInjector) generatedComponent();
            final TransitionTestFragment myFragment = (TransitionTestFragment) this;
            // Only checks the component; no members are injected here
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching to a different activity fails here, because an existing wrapper's activity
        // must match the one passed in.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();

        if (!injected) {
            injected = true;
            TransitionTestFragment_GeneratedInjector injector = (TransitionTestFragment_GeneratedInjector) generatedComponent();
            final TransitionTestFragment myFragment = (TransitionTestFragment) this;
            // Only checks the component; no members are injected here
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // generatedComponent() builds the manager on first use.
        generatedComponent();
        return componentManager;
    }
}
