/*
 * Wraps an inflated dialog_bottom_sheet view tree. inflate creates the tree and hands it to bind,
 * which looks up each required child by id. bind either returns a binding holding the children or
 * throws, naming the first id it could not find. The root must be a ScrollView, because bind casts
 * it.
 */
package com.britefen.zip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.zip.R;

/**
 * View binding of dialog_bottom_sheet, in the form viewBinding generates (the row container is
 * item_container).
 */
public final class DialogBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView cancel;

  public DialogBottomSheetBinding(@NonNull ScrollView rootView, @NonNull TextView title,
      @NonNull LinearLayoutCompat container, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.title = title;
    this.container = container;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no parent to generate layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, so bind always receives the root
    // view. If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The divider must exist but is not kept in a field, so a layout without it fails here even
      // though the binding exposes no divider.
      id = R.id.divider;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new DialogBottomSheetBinding((ScrollView) rootView, title, container, cancel);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns it into the full package:type/name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
