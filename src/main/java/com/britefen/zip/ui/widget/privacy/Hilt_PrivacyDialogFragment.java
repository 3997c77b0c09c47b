/*
 * Ties an abstract dialog fragment to a Hilt fragment component. On attach, it wraps the host
 * context once and returns the wrapper from getContext. It also clones the layout inflater around
 * a component-aware wrapper and routes default view model creation through Hilt. The component
 * manager is created lazily under componentLock. Both onAttach overloads share the injected flag,
 * so the component is fetched only on the first attach.
 */
package com.britefen.zip.ui.widget.privacy;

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

public abstract class Hilt_PrivacyDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until initComponentContext first runs; after that it is reused for every getContext
     * call while attached.
     */
    public ContextWrapper contextWrapper;
    /**
     * Captured once, when the wrapper is created; when true, getContext returns the wrapper even
     * after the base context has become null.
     */
    public boolean disableGetContext;
    /**
     * Volatile, so the unlocked first check in generatedComponent safely observes a manager
     * created on another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Calls super.getContext() because the getContext override depends on this method, and calling
     * the override here would recurse.
     */
    public final void initComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, this returns null; for example, a call made
        // after detach does not get the old wrapper.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's own context anew on each call, apart from contextWrapper, so
        // inflated views reach the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both overloads can run during one attach; the flag ensures the component lookup happens
        // only once.
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected into this fragment; only the casts remain
            PrivacyDialogFragment_GeneratedInjector privacyDialogFragment_GeneratedInjector = (PrivacyDialogFragment_GeneratedInjector) generatedComponent();
            // The call above creates the component on first attach; a mismatched type in either
            // cast throws ClassCastException.
            PrivacyDialogFragment privacyDialogFragment = (PrivacyDialogFragment) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be attached to a different activity
        boolean sameActivity = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // The comparison runs only when a wrapper exists from an earlier attach; on the first
        // attach contextWrapper is null.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // Throws IllegalStateException when the activity differs.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected into this fragment; only the casts remain
            PrivacyDialogFragment_GeneratedInjector privacyDialogFragment_GeneratedInjector = (PrivacyDialogFragment_GeneratedInjector) generatedComponent();
            PrivacyDialogFragment privacyDialogFragment = (PrivacyDialogFragment) this;
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // A second check inside the lock stops two racing threads from each creating a
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's helper combines this fragment with the superclass default factory and returns the
        // factory for view models requested without one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // generatedComponent() builds the manager on first use.
        generatedComponent();
        // Set by the call above, so this is never null.
        return componentManager;
    }
}
