/*
 * Binds widget_description_item_layout, whose root is a ConstraintLayout holding an image and a
 * title. Both inflate overloads build the view tree and hand its root to bind. bind finds the two
 * children and wraps them with the root, and a missing child ends in a NullPointerException that
 * names its id.
 */
package com.britefen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.user.R;

/**
 * View binding of widget_description_item_layout.
 */
public final class WidgetDescriptionItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView descriptionImage;

  @NonNull
  public final TextView descriptionTitle;

  public WidgetDescriptionItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView descriptionImage,
      @NonNull TextView descriptionTitle) {
    this.rootView = rootView;
    this.descriptionImage = descriptionImage;
    this.descriptionTitle = descriptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDescriptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDescriptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed so the inflater uses parent only to build layout params. Attaching is done
    // below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.widget_description_item_layout, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDescriptionItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that, after a break, it names the first child not found. The
    // image is looked up before the title, so a layout missing both reports the image.
    missingId: {
      id = R.id.description_image;
      ImageView descriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionImage == null) {
        break missingId;
      }

      id = R.id.description_title;
      TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. It runs only after both children were
      // found, so a missing child is reported before any cast failure.
      return new WidgetDescriptionItemLayoutBinding((ConstraintLayout) rootView,
          descriptionImage, descriptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
