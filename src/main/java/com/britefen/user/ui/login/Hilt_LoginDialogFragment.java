/*
 * Connects a bottom-sheet login dialog to a Hilt fragment component and, unlike a pure type check,
 * calls the component's injectLoginDialogFragment on the first attach. A lazily created,
 * lock-guarded component manager backs generatedComponent() and componentManager(). getContext()
 * and layout inflation go through a context wrapper made on attach. Both attach overloads call
 * inject(), and the injected flag limits the real injection to one run. Subclasses that override
 * either onAttach must call super, or the context wrapper and the injected members are never set
 * up.
 */
package com.britefen.user.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_LoginDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Private here, so subclasses only reach the wrapper through getContext(), which decides when
     * it is handed out.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the manager without asking it for the component, so merely calling this does not
     * build the component.
     */
    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    /**
     * Called only from inside the lock in getOrCreateComponentManager(), so an override runs at
     * most once per instance while no other thread is creating a manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The early return makes repeat calls harmless; members are injected into this instance on the
     * first call only.
     */
    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((LoginDialogFragment_GeneratedInjector) generatedComponent()).injectLoginDialogFragment((LoginDialogFragment) this);
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Injection comes after initComponentContext(), so members injected here can already rely
        // on getContext() returning the wrapper.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Double-checked creation: the volatile field lets later callers skip the lock, and the check
     * inside the lock keeps two racing callers from creating two managers.
     */
    public final FragmentComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException when the wrapper from an earlier attach points to another
        // activity; on a first attach the wrapper is null and the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
