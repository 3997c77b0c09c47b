/*
 * Base activity that creates one ActivityComponentManager on demand and answers component and
 * view-model factory requests through it. The constructor registers a context-available listener,
 * so setup runs once the activity has a context. componentManager() calls generatedComponent()
 * first, so the field it returns is never null.
 */
package com.britefen.user.ui.buyProduct;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.events.ActivityContextListener;

public abstract class Hilt_VIPSubscriptionActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
   public volatile ActivityComponentManager componentManager;

   public final Object componentLock = new Object();
   public boolean injected = false;

   public Hilt_VIPSubscriptionActivity() {
      this.addOnContextAvailableListener(new ActivityContextListener(this, 5));
   }

   @Override
   public final Object generatedComponent() {
      // The volatile read, then a recheck while holding componentLock, means threads racing here
      // create only one manager.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The superclass factory is passed in and wrapped, not replaced.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final GeneratedComponentManager<?> componentManager() {
      // generatedComponent() builds the manager on first use.
      generatedComponent();
      return componentManager;
   }
}
