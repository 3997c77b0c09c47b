/*
 * Serves two roles with one stored object. As ComponentSupplier it builds the singleton component
 * from the application. As the retained-component builder it builds an
 * ActivityRetainedComponentImpl from a singleton component. Which role works depends on what the
 * constructor received, since each path casts the stored object to a different type.
 */
package com.britefen.zip;

import com.britefen.user.di.ApiServiceModule;
import com.britefen.user.di.ApplicationModule;
import com.britefen.zip.di.ApiModule;
import com.britefen.zip.di.DatabaseModule;
import com.britefen.zip.di.StorageModule;
import com.britefen.zip.di.WidgetModule;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class SingletonComponentSupplier implements ZipApplication_HiltComponents$ActivityRetainedC$Builder, ComponentSupplier {
      // the application when supplying the singleton component, the singleton component when building retained components
      public final Object application;

      public SingletonComponentSupplier(Object application) {
        this.application = application;
      }

      /**
       * Works only when constructed with a SingletonComponentImpl; an application here fails the
       * cast with ClassCastException.
       */
      public ActivityRetainedComponentImpl build() {
        return new ActivityRetainedComponentImpl((SingletonComponentImpl) application);
      }

      @Override
      public SingletonComponentImpl get() {
        // Works only when constructed with a Hilt_ZipApplication; each call creates new module
        // instances and a new singleton component.
        ApplicationContextModule applicationContextModule = new ApplicationContextModule((Hilt_ZipApplication) application);
        StorageModule storageModule = new StorageModule();
        ApiServiceModule apiServiceModule = new ApiServiceModule();
        DatabaseModule databaseModule = new DatabaseModule();
        ApplicationModule applicationModule = new ApplicationModule();
        ApiModule apiModule = new ApiModule();
        WidgetModule widgetModule = new WidgetModule();
        // The argument order must match the SingletonComponentImpl constructor; the
        // application context module goes fourth.
        return new SingletonComponentImpl(storageModule, apiServiceModule, databaseModule, applicationContextModule, applicationModule, apiModule, widgetModule);
      }
    }
