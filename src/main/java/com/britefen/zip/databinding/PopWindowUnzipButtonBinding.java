/*
 * Binds the pop_window_unzip_button layout. It looks up buttonPrimary and then buttonSecondary
 * under a ConstraintLayout root, and fails at once if either is absent.
 */
package com.britefen.zip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.zip.R;

/**
 * Keeps the ConstraintLayout root, which getRoot() hands out as a plain View, and its two buttons.
 */
public final class PopWindowUnzipButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonPrimary;

  @NonNull
  public final TextView buttonSecondary;

  /**
   * The first TextView argument becomes buttonPrimary and the second becomes buttonSecondary;
   * bind() passes them in that order.
   */
  public PopWindowUnzipButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.buttonPrimary = textView1;
    this.buttonSecondary = textView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowUnzipButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowUnzipButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself. Attaching, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_window_unzip_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowUnzipButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonPrimary;
      TextView buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      // Reached only when buttonPrimary exists. If buttonSecondary is then missing, id now holds
      // buttonSecondary's id and the exception names it.
      id = R.id.buttonSecondary;
      TextView buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a ConstraintLayout fails only
      // once both buttons are present.
      return new PopWindowUnzipButtonBinding((ConstraintLayout) rootView, buttonPrimary,
          buttonSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
