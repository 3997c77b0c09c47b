/*
 * Wraps the password dialog's inflated layout and keeps typed references to its icon, title, file
 * name, edit text and skip, cancel and confirm buttons. Callers get an instance through inflate,
 * which inflates the layout and hands the root to bind, or they call bind directly on a view they
 * already hold. bind looks up every child by ID and builds the object only when all seven are
 * present. The fields are final and set once in the constructor, so the binding stays tied to the
 * one view tree it was built from.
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
 * View binding of dialog_fragment_password, in the form viewBinding generates.
 */
public final class DialogFragmentPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final CompoundDrawableEditText editText;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Takes views that have already been looked up; bind is the path that checks none is missing
   * before it calls this.
   */
  public DialogFragmentPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView fileName,
      @NonNull CompoundDrawableEditText editText, @NonNull TextView skipButton,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.fileName = fileName;
    this.editText = editText;
    this.skipButton = skipButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach off inflates the root without container layout params and leaves
    // it detached; false is needed because attaching would call addView on a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false and is done by hand just below, so bind always receives the layout's own root
    // and never the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_password, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view that was not found, in the order icon, title, fileName, editText,
    // skipButton, cancelButton, confirmButton.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.editText;
      CompoundDrawableEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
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

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException even when all seven children exist.
      return new DialogFragmentPasswordBinding((LinearLayout) rootView, icon, title, fileName,
          editText, skipButton, cancelButton, confirmButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message, so a missing skip button reports the skipButton entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
