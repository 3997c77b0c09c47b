/*
 * Gives the tutorial list fragment its place in the Hilt component tree. On attach it wraps the
 * host context, then requests the component once; getContext and the layout inflater return that
 * wrapper, so injected code and inflated views share one context. The component manager is made
 * lazily under a lock and kept for the fragment's life. The default ViewModel factory is replaced
 * by one layered over the fragment's own.
 */
package com.britefen.zip.ui.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for TutorialListFragment: builds the fragment component on first attach, injects the fragment and
 * supplies a ViewModel factory that knows Hilt bindings.
 */
public abstract class Hilt_TutorialListFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Stays null until the first attach or the first getContext with a live host; after that it is
     * kept for good.
     */
    public ContextWrapper componentContext;
    /**
     * Taken from the same host context as the wrapper, in the same step.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile, so the unlocked first check in componentManager() never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Creates the wrapper and reads the flag together, once.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host, null comes back just as from a plain Fragment, unless the fix flag is
        // disabled; then the wrapper made earlier is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        // Set first, so the fragment is injected at most once.
        if (!injected) {
            injected = true;
            // Nothing is injected into this fragment; requesting the component builds it, and the
            // casts check the component and fragment types.
            TutorialListFragment_GeneratedInjector injector = (TutorialListFragment_GeneratedInjector) generatedComponent();
            TutorialListFragment tutorialListFragment = (TutorialListFragment) this;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component wrapper, so views inflated from the fragment's
        // layouts see it as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // Checked again inside the lock, so two first callers still create only one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-aware view model creation, with the fragment's usual default factory kept
        // underneath as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
