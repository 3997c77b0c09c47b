/*
 * Binds dialog_fragment_zip, holding a mode label and text, a mode grid, an edit text with a reset
 * image, an encrypt view, a second image, a password edit text and two buttons. inflate builds the
 * views and passes the root to bind. bind looks up the ten children by ID in a fixed order and
 * builds the binding only when all of them exist; a missing child raises a NullPointerException
 * naming its resource. Each call to inflate or bind returns a new binding, and its final fields
 * point only into the view tree it was given.
 */
package com.britefen.zip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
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
 * View binding of dialog_fragment_zip.
 */
public final class DialogFragmentZipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView compressModeLabel;

  @NonNull
  public final TextView compressModeText;

  /**
   * A GridLayout; the child under modeGrid must be one, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final GridLayout modeGrid;

  @NonNull
  public final CompoundDrawableEditText editText;

  @NonNull
  public final ImageView resetNameButton;

  /**
   * Typed as a plain View, so any view class can sit under this ID; callers must cast it
   * themselves to use a narrower API.
   */
  @NonNull
  public final View encryptSwitch;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final CompoundDrawableEditText passwordEditText;

  /**
   * positiveButton and confirmButton come from two different IDs, so they are two different views.
   */
  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * The eleven views arrive in the order bind finds them, and no null check is done here.
   */
  public DialogFragmentZipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView compressModeLabel, @NonNull TextView compressModeText,
      @NonNull GridLayout modeGrid, @NonNull CompoundDrawableEditText editText,
      @NonNull ImageView resetNameButton, @NonNull View encryptSwitch, @NonNull ImageView vipImage,
      @NonNull CompoundDrawableEditText passwordEditText, @NonNull TextView positiveButton,
      @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.compressModeLabel = compressModeLabel;
    this.compressModeText = compressModeText;
    this.modeGrid = modeGrid;
    this.editText = editText;
    this.resetNameButton = resetNameButton;
    this.encryptSwitch = encryptSwitch;
    this.vipImage = vipImage;
    this.passwordEditText = passwordEditText;
    this.positiveButton = positiveButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentZipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentZipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, which bind needs; the parent is
    // used only to build layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_zip, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentZipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run from compressModeLabel first to confirmButton last, and id tracks the
    // current one, so a break reports exactly the view that failed.
    missingId: {
      id = R.id.compressModeLabel;
      TextView compressModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (compressModeLabel == null) {
        break missingId;
      }

      id = R.id.compressModeText;
      TextView compressModeText = ViewBindings.findChildViewById(rootView, id);
      if (compressModeText == null) {
        break missingId;
      }

      id = R.id.modeGrid;
      GridLayout modeGrid = ViewBindings.findChildViewById(rootView, id);
      if (modeGrid == null) {
        break missingId;
      }

      id = R.id.editText;
      CompoundDrawableEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.resetNameButton;
      ImageView resetNameButton = ViewBindings.findChildViewById(rootView, id);
      if (resetNameButton == null) {
        break missingId;
      }

      id = R.id.encryptSwitch;
      // No narrower type is required here, so this lookup fails only when the ID is absent, never
      // because of the view's class.
      View encryptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (encryptSwitch == null) {
        break missingId;
      }

      id = R.id.vipImage;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      CompoundDrawableEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new DialogFragmentZipBinding((LinearLayout) rootView, compressModeLabel,
          compressModeText, modeGrid, editText, resetNameButton, encryptSwitch, vipImage,
          passwordEditText, positiveButton, confirmButton);
    }
    // Turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
