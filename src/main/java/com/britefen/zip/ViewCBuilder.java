package com.britefen.zip;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Objects;

/**
 * Builder of the activity's view component. No view in the app is an entry point, so the component
 * it builds injects nothing.
 */
public final class ViewCBuilder implements ZipApplication_HiltComponents$ViewC$Builder {
   public View view;

   @Override
   public ViewCBuilder view(View view) {
      Objects.requireNonNull(view);
      this.view = view;
      return this;
   }

   @Override
   public ViewComponentImpl build() {
      Objects.requireNonNull(view);
      return new ViewComponentImpl();
   }

   /**
    * The view component, with no bindings of its own.
    */
   public static final class ViewComponentImpl implements ViewComponent, GeneratedComponent {}
}
