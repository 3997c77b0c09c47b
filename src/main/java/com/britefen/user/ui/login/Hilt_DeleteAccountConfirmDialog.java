package com.britefen.user.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import checks.StateChecks;
import flags.ContextUtils;

/**
 * Base for the bottom-sheet dialog. It wraps the fragment context so lookups reach the fragment
 * component, and it injects fields once on attach.
 */
public abstract class Hilt_DeleteAccountConfirmDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
   public ViewComponentManager$FragmentContextWrapper fragmentContextWrapper;

   public boolean contextReady;

   public volatile FragmentComponentManager componentManager;

   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public Context getContext() {
      // Before attach, super.getContext() is null. This returns null then, rather than building a
      // wrapper around a null context, unless contextReady was set.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      } else {
         this.initializeComponentManager();
         return this.fragmentContextWrapper;
      }
   }

   /**
    * The wrapper is built only once. Later calls keep the first one, which onAttach(Activity)
    * checks against the new activity.
    */
   public final void initializeComponentManager() {
      if (this.fragmentContextWrapper == null) {
         Context context = super.getContext();
         this.fragmentContextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
         // When this flag is true, getContext keeps returning the existing wrapper even after
         // super.getContext() turns null.
         this.contextReady = ContextUtils.isGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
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
      // Both onAttach overloads may run for one attach. The flag keeps injection to a single run.
      if (!this.injected) {
         this.injected = true;
         ((DeleteAccountConfirmDialog_GeneratedInjector) this.generatedComponent()).injectDeleteAccountConfirmDialog((DeleteAccountConfirmDialog) this);
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned with a wrapped context so views inflated for this dialog can reach
      // the fragment component.
      return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager$FragmentContextWrapper wrappedActivity = this.fragmentContextWrapper;
      // A wrapper left from an earlier attach must resolve to the same activity. Attaching to a
      // different activity fails this check.
      StateChecks.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentManager();
      if (!this.injected) {
         this.injected = true;
         ((DeleteAccountConfirmDialog_GeneratedInjector) this.generatedComponent()).injectDeleteAccountConfirmDialog((DeleteAccountConfirmDialog) this);
      }

   }
}
