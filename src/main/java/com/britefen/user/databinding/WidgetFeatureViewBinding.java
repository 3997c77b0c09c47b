/*
 * Binds widget_feature_view: a ConstraintLayout root with an image, a title and a subtitle. The
 * inflate overloads create the tree and pass its root to bind, which finds the three children and
 * builds the binding. The first child that bind cannot find stops the lookups and is named in a
 * NullPointerException.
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
 * View binding of widget_feature_view.
 */
public final class WidgetFeatureViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView featureImage;

  @NonNull
  public final TextView featureTitle;

  @NonNull
  public final TextView featureSubtitle;

  public WidgetFeatureViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView featureImage,
      @NonNull TextView featureTitle,
      @NonNull TextView featureSubtitle) {
    this.rootView = rootView;
    this.featureImage = featureImage;
    this.featureTitle = featureTitle;
    this.featureSubtitle = featureSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFeatureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFeatureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here, because attachToParent is passed as false.
    // Attaching happens in the next step when the caller requests it.
    View root = inflater.inflate(R.layout.widget_feature_view, parent, false);
    // When this flag is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFeatureViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order image, title, subtitle. id keeps the last id tried, so if only
    // feature_subtitle is absent, the break leaves id at feature_subtitle and the message names
    // it.
    missingId: {
      id = R.id.feature_image;
      ImageView featureImage = ViewBindings.findChildViewById(rootView, id);
      if (featureImage == null) {
        break missingId;
      }

      id = R.id.feature_title;
      TextView featureTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureTitle == null) {
        break missingId;
      }

      id = R.id.feature_subtitle;
      TextView featureSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (featureSubtitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all three children exist, so the returned
      // binding always holds four non-null views.
      return new WidgetFeatureViewBinding((ConstraintLayout) rootView,
          featureImage, featureTitle, featureSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
