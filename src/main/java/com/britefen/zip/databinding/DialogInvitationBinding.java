/*
 * Binds the invitation dialog layout under a ScrollView root, holding its message, cancel and
 * confirm buttons and edit text. inflate builds the view tree and passes its root to bind, which
 * looks up four kept children and then checks that icon and title views exist without keeping
 * them. If any of the six is missing, bind throws a NullPointerException naming it.
 */
package com.britefen.zip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.zip.R;
import com.britefen.zip.ui.widget.editText.CompoundDrawableEditText;

/**
 * Binding of dialog_invitation, built by hand in InvitationDialog. The confirm button is also read
 * as positiveButton (DialogTextWatcher).
 */
public final class DialogInvitationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final CompoundDrawableEditText editText;

  @NonNull
  public final TextView positiveButton;

  /**
   * No parameter feeds positiveButton; the constructor fills it from confirmButton.
   */
  public DialogInvitationBinding(@NonNull ScrollView rootView, @NonNull TextView message,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull CompoundDrawableEditText editText) {
    this.rootView = rootView;
    this.message = message;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.editText = editText;
    // Both fields point to one object, so a listener or enabled state set through positiveButton
    // also applies to confirmButton.
    this.positiveButton = confirmButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attach off, the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the layout root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.dialog_invitation, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvitationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order message, cancel_button, confirm_button, edit_text, icon, title,
    // with id set before each one so a break names the view that failed.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.edit_text;
      CompoundDrawableEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The result is discarded: icon and title only have to be present, and a layout without
      // either makes bind throw even though no field uses them.
      id = R.id.icon;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.title;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root must be a ScrollView; otherwise the cast throws ClassCastException.
      return new DialogInvitationBinding((ScrollView) rootView, message, cancelButton,
          confirmButton, editText);
    }
    // For example, a layout missing only title passes the first five lookups and the message
    // reports title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
