/*
 * Binds the restrict dialog layout, holding its close image, title and message texts, video button
 * with its description text, and confirm button. inflate builds the views and hands the root to
 * bind. bind looks up the six children by ID in that order and returns a binding only when all are
 * present; otherwise it throws, naming the first one that is missing. Once built, the binding's
 * fields never change.
 */
package com.britefen.zip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.zip.R;

/**
 * View binding of dialog_fragment_restrict, in the form viewBinding generates.
 */
public final class DialogFragmentRestrictBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as ImageView; the view under closeButton must be one, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView videoButton;

  @NonNull
  public final TextView videoDes;

  @NonNull
  public final TextView confirmButton;

  /**
   * The parameters come in the same order in which bind looks up the views.
   */
  public DialogFragmentRestrictBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull TextView videoButton, @NonNull TextView videoDes, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.videoButton = videoButton;
    this.videoDes = videoDes;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRestrictBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRestrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is off so the inflater returns the layout's root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_fragment_restrict, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRestrictBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that view's ID.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.videoButton;
      TextView videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.videoDes;
      TextView videoDes = ViewBindings.findChildViewById(rootView, id);
      if (videoDes == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogFragmentRestrictBinding((LinearLayout) rootView, closeButton, titleText,
          messageText, videoButton, videoDes, confirmButton);
    }
    // For example, if only videoDes is missing, the first four lookups pass and the message names
    // videoDes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
