package com.britefen.zip;

import androidx.fragment.app.Fragment;

import java.util.Objects;

/**
 * Fragment component builder. It sets the fragment on the shared builder and builds from it.
 */
public final class FragmentCBuilder implements ZipApplication_HiltComponents$FragmentC$Builder {
   public final ActivityComponentBuilderImpl builder;

   public FragmentCBuilder(ActivityComponentBuilderImpl builder) {
      this.builder = builder;
   }

   @Override
   public FragmentCBuilder fragment(Fragment fragment) {
      Objects.requireNonNull(fragment);
      builder.delegate = fragment;
      return this;
   }

   @Override
   public FragmentComponentImpl build() {
      return builder.buildFragmentComponent();
   }
}
