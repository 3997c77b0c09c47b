package com.britefen.zip;

import android.app.Activity;

import java.util.Objects;

/**
 * Activity component builder. It sets the activity on the shared builder and builds from it.
 */
public final class ActivityCBuilder implements ZipApplication_HiltComponents$ActivityC$Builder {
   public final ActivityComponentBuilderImpl builder;

   public ActivityCBuilder(ActivityComponentBuilderImpl builder) {
      this.builder = builder;
   }

   @Override
   public ActivityCBuilder activity(Activity activity) {
      Objects.requireNonNull(activity);
      builder.delegate = activity;
      return this;
   }

   @Override
   public ActivityComponentImpl build() {
      return builder.buildActivityComponent();
   }
}
