package com.britefen.zip;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.internal.GeneratedComponent;

import app.support.AppHelpers;

import java.util.Objects;

/**
 * One builder serves activity, fragment and view-model components. Call only the build method that
 * matches the object stored in delegate.
 */
public final class ActivityComponentBuilderImpl implements ZipApplication_HiltComponents$ActivityC$Builder, ZipApplication_HiltComponents$FragmentC$Builder, ZipApplication_HiltComponents$ViewModelC$Builder {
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

   public ViewModelFactoryImpl buildViewModelComponent() {
      // The build fails if no SavedStateHandle was set first.
      AppHelpers.requireSet(SavedStateHandle.class, (SavedStateHandle) delegate);
      return new ViewModelFactoryImpl(singletonComponent,
          (ActivityRetainedComponentImpl) parentComponent, (SavedStateHandle) delegate);
   }

   public ActivityComponentImpl buildActivityComponent() {
      AppHelpers.requireSet(Activity.class, (Activity) delegate);
      // Each activity component gets its own new lifecycle object.
      com.google.android.play.core.internal.j_2 activityRetainedLifecycle = new com.google.android.play.core.internal.j_2(19);
      return new ActivityComponentImpl(singletonComponent, (ActivityRetainedComponentImpl) parentComponent, activityRetainedLifecycle, (Activity) delegate);
   }

   public FragmentComponentImpl buildFragmentComponent() {
      AppHelpers.requireSet(Fragment.class, (Fragment) delegate);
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
