/*
 * Holds the views of the dialog_contact_list layout: a ConstraintLayout root with cancel, email
 * and qq text views. inflate creates the tree and passes it to bind, which requires five children
 * by id and throws on the first one that is absent.
 */
package com.solveno.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solveno.common.R;

/**
 * Binding of dialog_contact_list, built by hand in ContactListDialog.
 */
public final class DialogContactListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView qq;

  /**
   * Takes views that are already found. bind is the path that checks them against the layout
   * before calling this.
   */
  public DialogContactListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView email, @NonNull TextView qq) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.email = email;
    this.qq = qq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here parent only supplies layout parameters. When attachToParent is true it must be
    // non-null, because the view is added to it afterwards.
    View root = inflater.inflate(R.layout.dialog_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order cancel, email, qq, divider, divider2. id keeps the current one so
    // the exception below can name it.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.qq;
      TextView qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      // Both dividers must be present but neither is stored, so the binding exposes only three
      // child views.
      id = R.id.divider;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.divider2;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast.
      return new DialogContactListBinding((ConstraintLayout) rootView, cancel, email, qq);
    }
    // For example, a layout lacking only qq ends here with id equal to R.id.qq, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
