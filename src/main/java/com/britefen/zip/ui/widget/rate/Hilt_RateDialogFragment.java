/*
 * Connects an abstract dialog fragment to a Hilt fragment component. On attach, the host context
 * is wrapped once and exposed through getContext. The layout inflater is cloned around a
 * component-aware wrapper, and default view model creation goes through Hilt's factory. The
 * component manager is created lazily under a lock. Both onAttach overloads share the injected
 * flag, so the component is requested only on the first attach.
 */
package com.britefen.zip.ui.widget.rate;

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

public abstract class Hilt_RateDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until initComponentContext first runs; afterwards it is the wrapper returned while
     * attached.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set at the same moment as the wrapper; when true, getContext returns the wrapper even though
     * the base context is null.
     */
    public boolean disableGetContext;
    /**
     * Volatile, so that the unsynchronized null check in generatedComponent sees a complete
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Reads super.getContext(), since calling the getContext override here would loop back into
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
        // Example: after detach the base context is null and the flag is false, so this returns
        // null instead of the retained wrapper.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper per call, distinct from contextWrapper, lets views inflated here see the
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both overloads may run for a single attach; the flag limits the component lookup to the
        // first.
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected into this fragment; only the casts remain
            RateDialogFragment_GeneratedInjector rateDialogFragment_GeneratedInjector = (RateDialogFragment_GeneratedInjector) generatedComponent();
            // The call above builds the component on first attach; either cast throws
            // ClassCastException if the types do not match.
            RateDialogFragment rateDialogFragment = (RateDialogFragment) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be attached to a different activity
        boolean sameActivity = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Only a wrapper left from an earlier attach is compared; on the first attach it is null,
        // and the check passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // Throws IllegalStateException when the activity differs from the earlier one.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected into this fragment; only the casts remain
            RateDialogFragment_GeneratedInjector rateDialogFragment_GeneratedInjector = (RateDialogFragment_GeneratedInjector) generatedComponent();
            RateDialogFragment rateDialogFragment = (RateDialogFragment) this;
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock so that concurrent callers still create only one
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
        // Hands this fragment and the superclass default to Hilt's helper, which returns the
        // factory used when no factory is passed.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // generatedComponent() builds the manager on first use.
        generatedComponent();
        // Always set by the call just above.
        return componentManager;
    }
}
