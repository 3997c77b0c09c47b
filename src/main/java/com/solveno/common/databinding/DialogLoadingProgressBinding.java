/*
 * Holds the views of the dialog_loading_progress layout: a LinearLayout root with an image, a
 * message, a progress bar with its text, a divider and a cancel button. inflate builds the tree
 * from the layout and bind fills every field by id. A binding made through bind exists only when
 * all six children were found, and every view bind looks up is kept as a field.
 */
package com.solveno.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solveno.common.R;

/**
 * View binding of dialog_loading_progress, in the form viewBinding generates.
 */
public final class DialogLoadingProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView cancelButton;

  /**
   * Stores the references as given and checks none of them, so only bind guarantees they come from
   * one layout.
   */
  public DialogLoadingProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView messageView, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText, @NonNull View divider, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.messageView = messageView;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.divider = divider;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false here, so the root is added by addView only when asked. The returned
    // binding is the same in both cases.
    View root = inflater.inflate(R.layout.dialog_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The six children are required in the order imageView, messageView, progressBar,
    // progressText, divider, cancelButton. The first one that findChildViewById cannot find below
    // the root ends the block.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new DialogLoadingProgressBinding((LinearLayout) rootView, imageView, messageView,
          progressBar, progressText, divider, cancelButton);
    }
    // If, say, progressText is missing, id is still R.id.progressText here and the thrown
    // NullPointerException names it. Later views such as divider are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
