/*
 * Application base that obtains the singleton component through SingletonComponentSupplier and
 * injects the application in onCreate.
 */
package com.britefen.zip;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ZipApplication extends Application implements GeneratedComponentManagerHolder {
   public boolean injected = false;

   public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new SingletonComponentSupplier(this));

   @Override
   public final Object generatedComponent() {
      return this.componentManager.generatedComponent();
   }

   @Override
   public void onCreate() {
      // Injection runs before Application.onCreate, and setting the flag first keeps a second
      // onCreate call from injecting again.
      if (!this.injected) {
         this.injected = true;
         ((ZipApplication_GeneratedInjector) this.componentManager.generatedComponent()).injectZipApplication((ZipApplication) this);
      }

      super.onCreate();
   }

   @Override
   public final GeneratedComponentManager<?> componentManager() {
      return componentManager;
   }
}
