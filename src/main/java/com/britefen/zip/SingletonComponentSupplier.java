package com.britefen.zip;

import com.britefen.user.di.ApiServiceModule;
import com.britefen.user.di.ApplicationModule;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Serves two roles. With the application, it supplies the singleton component; with a singleton
 * component, it builds retained components.
 */
public final class SingletonComponentSupplier implements ZipApplication_HiltComponents$ActivityRetainedC$Builder, ComponentSupplier {
      // the application when supplying the singleton component, the singleton component when building retained components
      public final Object application;

      public SingletonComponentSupplier(Object application) {
        this.application = application;
      }

      public ActivityRetainedComponentImpl build() {
        // Only valid when constructed with a SingletonComponentImpl; constructed with the
        // application, this cast fails.
        return new ActivityRetainedComponentImpl((SingletonComponentImpl) application);
      }

      @Override
      public SingletonComponentImpl get() {
        // Every call creates new module instances and a new component, so callers must keep the
        // result.
        com.bumptech.glide.manager.j_2 requestManagerModule = new com.bumptech.glide.manager.j_2((Hilt_ZipApplication) application);
        com.google.android.play.core.internal.j_2 storageModule = new com.google.android.play.core.internal.j_2(18);
        ApiServiceModule apiServiceModule = new ApiServiceModule();
        com.google.android.play.core.internal.j_2 databaseModule = new com.google.android.play.core.internal.j_2(7);
        ApplicationModule applicationModule = new ApplicationModule();
        com.google.android.play.core.internal.j_2 apiModule = new com.google.android.play.core.internal.j_2(20);
        com.google.android.play.core.internal.j_2 widgetModule = new com.google.android.play.core.internal.j_2(21);
        // The argument order must match the SingletonComponentImpl constructor; the request
        // manager module goes fourth.
        return new SingletonComponentImpl(storageModule, apiServiceModule, databaseModule, requestManagerModule, applicationModule, apiModule, widgetModule);
      }
    }
