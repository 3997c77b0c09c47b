/*
 * Wraps fragment_transition_test, whose only bound view is its FrameLayout root. There are no
 * child lookups, so bind can fail only on a null or wrongly typed root.
 */
package com.britefen.zip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.zip.R;

/**
 * View binding of fragment_transition_test, in the form viewBinding generates.
 */
public final class FragmentTransitionTestBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentTransitionTestBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransitionTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransitionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached, with parent used only for layout params. addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_transition_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransitionTestBinding bind(@NonNull View rootView) {
    // With no children to find, a null root is the one case checked. It is reported with the
    // parameter name instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new FragmentTransitionTestBinding((FrameLayout) rootView);
  }
}
