/*
 * Binds the rate dialog layout, keeping typed references to its dismiss, later and rate buttons
 * under a ConstraintLayout root. bind checks six children: first the three buttons it keeps, then
 * rate_content, rate_image and rate_message, which only have to exist and are not stored. If any
 * child is missing, the build stops with an exception naming it; otherwise the four fields are set
 * once through the constructor.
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
 * Binding of dialog_fragment_rate, built by hand in RateDialogFragment: the root and its three
 * buttons.
 */
public final class DialogFragmentRateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final TextView laterButton;

  @NonNull
  public final TextView rateButton;

  /**
   * Takes only the three kept buttons; the other views bind checks are not reachable from this
   * object and must be found on the root if needed.
   */
  public DialogFragmentRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dismissButton, @NonNull TextView laterButton,
      @NonNull TextView rateButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.laterButton = laterButton;
    this.rateButton = rateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root itself; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_rate, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.dismiss_button;
      TextView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.later_button;
      TextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.rate_button;
      TextView rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      // This lookup and the two after it discard their result. They make bind fail if the layout
      // loses one of these views, even though nothing here uses them.
      id = R.id.rate_content;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.rate_image;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.rate_message;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogFragmentRateBinding((ConstraintLayout) rootView, dismissButton, laterButton,
          rateButton);
    }
    // The name comes from the last id that was set; for example, it is rate_message when only that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
