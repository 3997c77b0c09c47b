/*
 * Attaches a bottom-sheet dialog fragment to a Hilt fragment component. On attach it wraps the
 * host context once and runs a one-time injection step that builds the component. getContext(),
 * layout inflation and the default ViewModel factory are then routed through that component. Both
 * the wrapper and the getContext flag are read from super.getContext(), so they are only
 * meaningful after the fragment has a host. The component manager is created lazily under a lock,
 * while the wrapper and the injected flag are set only from the attach callbacks.
 */
package com.britefen.user.ui.buyProduct;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_BuyDialogFragment1 extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * volatile so that a thread taking the unlocked path in generatedComponent() sees a fully
     * built manager, not a half-published one.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: once the manager exists the unlocked check skips the lock, and
        // the locked check stops two threads that both saw null from each creating a manager.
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
        // Before any attach the flag is still false, so an unattached fragment returns null like a
        // plain fragment; only when the flag is set does a detached fragment keep returning its
        // cached wrapper.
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
        // The base onAttach(Context) also calls onAttach(Activity) when the host is an activity,
        // so both overloads reach this block during one attach; the flag limits the work to the
        // first of them.
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; only the component and fragment types are checked.
            BuyDialogFragment1_GeneratedInjector injector = (BuyDialogFragment1_GeneratedInjector) generatedComponent();
            BuyDialogFragment1 fragment = (BuyDialogFragment1) this;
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
        // Fails with IllegalStateException when a wrapper from an earlier attach belongs to a
        // different activity, for example a retained instance reattached after its activity was
        // recreated; on the first attach there is no wrapper, so the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; only the component and fragment types are checked.
            BuyDialogFragment1_GeneratedInjector injector = (BuyDialogFragment1_GeneratedInjector) generatedComponent();
            BuyDialogFragment1 fragment = (BuyDialogFragment1) this;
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
