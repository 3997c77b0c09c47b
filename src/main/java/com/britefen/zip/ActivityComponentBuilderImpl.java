package com.britefen.zip;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Preconditions;

import java.util.Objects;

/**
 * One builder serves activity, fragment and view-model components. Call only the build method that
 * matches the object stored in delegate. It is the view-model builder itself; ActivityCBuilder and
 * FragmentCBuilder hand the activity and fragment builds to it.
 */
public final class ActivityComponentBuilderImpl implements ZipApplication_HiltComponents$ViewModelC$Builder {
   /**
    * Each build method casts this field, so a value of the wrong type fails with
    * ClassCastException.
    */
   public Object delegate;

   public final SingletonComponentImpl singletonComponent;

   /**
    * This holds the retained component for activity and view-model builds, and the activity
    * component for fragment builds.
    */
   public final GeneratedComponent parentComponent;

   // activity and view model builders
   public ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponent,
       ActivityRetainedComponentImpl parentComponent) {
      this.singletonComponent = singletonComponent;
      this.parentComponent = parentComponent;
   }

   @Override
   public ActivityComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      // A null handle is rejected here, when it is set, rather than at build time.
      Objects.requireNonNull(handle);
      this.delegate = handle;
      return this;
   }

   @Override
   public ActivityComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
      // No binding reads the view-model lifecycle, so it is only checked.
      Objects.requireNonNull(lifecycle);
      return this;
   }

   @Override
   public ViewModelFactoryImpl build() {
      return buildViewModelComponent();
   }

   public ViewModelFactoryImpl buildViewModelComponent() {
      // The build fails if no SavedStateHandle was set first.
      Preconditions.checkBuilderRequirement((SavedStateHandle) delegate, SavedStateHandle.class);
      return new ViewModelFactoryImpl(singletonComponent,
          (ActivityRetainedComponentImpl) parentComponent, (SavedStateHandle) delegate);
   }

   public ActivityComponentImpl buildActivityComponent() {
      Preconditions.checkBuilderRequirement((Activity) delegate, Activity.class);
      // Each activity component gets its own new lifecycle object.
      RetainedLifecycleImpl activityRetainedLifecycle = new RetainedLifecycleImpl();
      return new ActivityComponentImpl(singletonComponent, (ActivityRetainedComponentImpl) parentComponent, activityRetainedLifecycle, (Activity) delegate);
   }

   public FragmentComponentImpl buildFragmentComponent() {
      Preconditions.checkBuilderRequirement((Fragment) delegate, Fragment.class);
      // Only valid after the three-argument constructor. With the two-argument one, the parent is
      // not an ActivityComponentImpl and the cast fails.
      return new FragmentComponentImpl(singletonComponent,
          (ActivityComponentImpl) parentComponent, (Fragment) delegate);
   }

   // fragment case only
   public ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponent,
       ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl parentComponent) {
      this.singletonComponent = singletonComponent;
      this.parentComponent = parentComponent;
   }
}
