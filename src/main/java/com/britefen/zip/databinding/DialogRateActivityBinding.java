/*
 * Wraps the dialog_rate_activity layout in typed fields. Both inflate overloads end in bind. bind
 * can also be called on a view that already exists. It finds the five child views by id and throws
 * if any of them is absent, so an instance returned by bind holds every view.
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
 * View binding of dialog_rate_activity. The code field and the confirm button are also read as
 * inviteCodeEditText and submitButton.
 */
public final class DialogRateActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tvRateDes;

  @NonNull
  public final CompoundDrawableEditText edit;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * This is the same object as edit, not a second view. Text or listeners set through either name
   * act on one field on screen.
   */
  @NonNull
  public final CompoundDrawableEditText inviteCodeEditText;

  /**
   * This is the same object as confirm, so a click listener set through either name lands on the
   * same TextView.
   */
  @NonNull
  public final TextView submitButton;

  public DialogRateActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView tvRateDes, @NonNull CompoundDrawableEditText edit, @NonNull TextView cancel,
      @NonNull TextView confirm) {
    this.rootView = rootView;
    this.close = close;
    this.tvRateDes = tvRateDes;
    this.edit = edit;
    this.cancel = cancel;
    this.confirm = confirm;
    // Both aliases are copied from constructor parameters rather than looked up. That is why bind
    // needs only five lookups, and a direct constructor call fills them too.
    this.inviteCodeEditText = edit;
    this.submitButton = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here. parent is passed only so the root gets layout params built
    // from it, and attaching happens below when asked. With attachToParent true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_rate_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so after a break id holds the first view that was
    // not found. For example, if close exists but tvRateDes does not, the lookups stop there and
    // the message names tvRateDes.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tvRateDes;
      TextView tvRateDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRateDes == null) {
        break missingId;
      }

      id = R.id.edit;
      CompoundDrawableEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws
      // ClassCastException.
      return new DialogRateActivityBinding((LinearLayout) rootView, close, tvRateDes, edit, cancel,
          confirm);
    }
    // This is reached only through a break. The failing id is turned into its resource name so the
    // exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
