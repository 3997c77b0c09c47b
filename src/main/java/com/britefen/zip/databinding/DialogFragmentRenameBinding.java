/*
 * Binds the rename dialog layout, holding its icon image, title text, edit text and cancel and
 * confirm buttons. inflate turns the layout into views and passes the root to bind, which looks up
 * the five children in order and builds the binding only if every one is found. A missing child
 * ends in a NullPointerException naming its resource, so a layout change that drops or renames one
 * of these IDs fails at bind time rather than later.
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
import com.britefen.zip.ui.widget.editText.CompoundDrawableEditText;

/**
 * View binding of dialog_fragment_rename, in the form viewBinding generates.
 */
public final class DialogFragmentRenameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CompoundDrawableEditText editText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Stores views that have already been found and does no null check; that is bind's job.
   */
  public DialogFragmentRenameBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull CompoundDrawableEditText editText,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.editText = editText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is inflated with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent;
    // bind relies on that.
    View root = inflater.inflate(R.layout.dialog_fragment_rename, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRenameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search so that, after a break, it identifies the view that was not
    // found.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.editText;
      // The result is assigned to a CompoundDrawableEditText variable, so if the view under this
      // ID is some other class, the assignment throws ClassCastException.
      CompoundDrawableEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new DialogFragmentRenameBinding((LinearLayout) rootView, iconImage, titleText,
          editText, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
