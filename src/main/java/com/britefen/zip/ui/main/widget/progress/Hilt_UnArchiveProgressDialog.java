/*
 * Base class for UnArchiveProgressDialog that links it to Hilt's fragment component. A
 * FragmentComponentManager is created lazily with double-checked locking and supplies that
 * component. The fragment's context and layout inflater are wrapped through
 * FragmentComponentManager, so code running inside the fragment sees the Hilt wrapper and not the
 * raw host context. Both onAttach overloads build the wrapper once and, on the first attach only,
 * cast the component to the empty injector interface. View models are created through Hilt's
 * fragment factory.
 */
package com.britefen.zip.ui.main.widget.progress;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.solveno.common.widget.dialog.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_UnArchiveProgressDialog extends BaseDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until initializeComponentContext first runs. After that, the same wrapper is returned
     * by every getContext call.
     */
    public ContextWrapper baseContext;
    public boolean disableGetContextFix;
    /**
     * The volatile field lets the unlocked null check in generatedComponent see a fully built
     * manager when another thread has already created it.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first attach, so any later attach skips the injection step.
     */
    public boolean injected = false;

    public final void initializeComponentContext() {
        // The null check makes this idempotent. getContext and both onAttach overloads call it,
        // and only the first call creates the wrapper and reads the fix flag.
        if(baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if(componentManager == null) {
            synchronized(componentManagerLock) {
                if(componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and the fix enabled (the flag is false by default), null is
        // returned rather than a wrapper. When the flag is true, the code goes on and returns the
        // wrapper.
        if(super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return baseContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if(!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types
            UnArchiveProgressDialog_GeneratedInjector injector = ((UnArchiveProgressDialog_GeneratedInjector) generatedComponent());
            UnArchiveProgressDialog mUnArchiveProgressDialog = ((UnArchiveProgressDialog) this);
        }
    }

    // Make sure we return an inflater with the hilt view decorator
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the Hilt context wrapper, so views inflated by this fragment get the
        // wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Deprecated
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper baseContext = this.baseContext;
        // A repeat attach passes only if the stored wrapper belongs to the same activity.
        // Otherwise the kept wrapper would still point at the earlier one.
        Preconditions.checkState(baseContext == null || FragmentComponentManager.findActivity(baseContext) ==
                activity, "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if(!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types
            UnArchiveProgressDialog_GeneratedInjector injector = ((UnArchiveProgressDialog_GeneratedInjector) generatedComponent());
            UnArchiveProgressDialog mUnArchiveProgressDialog = ((UnArchiveProgressDialog) this);
        }
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // generatedComponent() builds the manager on first use.
        generatedComponent();
        return componentManager;
    }
}
