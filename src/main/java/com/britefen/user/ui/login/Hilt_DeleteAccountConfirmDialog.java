/*
 * Bottom-sheet dialog base that gives the fragment a component-aware context wrapper and injects
 * the dialog's fields on first attach. Both onAttach overloads create the wrapper and then inject
 * through the fragment component, which generatedComponent creates on demand under a lock. The
 * injected flag stops a second injection. getContext returns the wrapper instead of the raw
 * context, and the layout inflater is cloned onto a wrapper too.
 */
package com.britefen.user.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_DeleteAccountConfirmDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
   public ContextWrapper fragmentContextWrapper;

   public boolean contextReady;

   public volatile FragmentComponentManager componentManager;

   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public Context getContext() {
      // Before attach the superclass context is null; unless contextReady is already set, null is
      // returned instead of a wrapper around a missing context.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      } else {
         this.initializeComponentManager();
         return this.fragmentContextWrapper;
      }
   }

   public final void initializeComponentManager() {
      // The wrapper is built only on the first call, and later calls reuse it; the
      // onAttach(Activity) check depends on that stored wrapper.
      if (this.fragmentContextWrapper == null) {
         Context context = super.getContext();
         this.fragmentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         // contextReady is true only when the get-context fix flag reports disabled, so getContext
         // keeps returning the wrapper after the superclass context becomes null.
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // Same double-checked creation as in the activity base: a volatile read, then a recheck
      // under componentLock, so at most one manager exists.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentManager();
      // Set before injecting, so a repeated onAttach never injects twice.
      if (!this.injected) {
         this.injected = true;
         ((DeleteAccountConfirmDialog_GeneratedInjector) this.generatedComponent()).injectDeleteAccountConfirmDialog((DeleteAccountConfirmDialog) this);
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through this inflater get a wrapped context, so they can reach this
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedActivity = this.fragmentContextWrapper;
      // A fragment re-attached to a different activity would keep a wrapper for the old one, so
      // the check fails with the shown message.
      Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentManager();
      if (!this.injected) {
         this.injected = true;
         ((DeleteAccountConfirmDialog_GeneratedInjector) this.generatedComponent()).injectDeleteAccountConfirmDialog((DeleteAccountConfirmDialog) this);
      }

   }

   @Override
   public final GeneratedComponentManager<?> componentManager() {
      // generatedComponent() builds the manager on first use.
      generatedComponent();
      return componentManager;
   }
}
