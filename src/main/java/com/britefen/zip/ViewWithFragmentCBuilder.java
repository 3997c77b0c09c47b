package com.britefen.zip;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Objects;

/**
 * Builder of the fragment's view component. No view in the app is an entry point, so the component
 * it builds injects nothing.
 */
public final class ViewWithFragmentCBuilder implements ZipApplication_HiltComponents$ViewWithFragmentC$Builder {
   public View view;

   @Override
   public ViewWithFragmentCBuilder view(View view) {
      Objects.requireNonNull(view);
      this.view = view;
      return this;
   }

   @Override
   public ViewWithFragmentComponentImpl build() {
      Objects.requireNonNull(view);
      return new ViewWithFragmentComponentImpl();
   }

   /**
    * The view component, with no bindings of its own.
    */
   public static final class ViewWithFragmentComponentImpl implements ViewWithFragmentComponent, GeneratedComponent {}
}
