/*
 * Binds the splash_ad_show layout, whose root must be a ConstraintLayout, to typed fields for that
 * root and its image view. Both inflate overloads end in bind, which looks up the image view by id
 * and throws if it is absent.
 */
package com.britefen.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.ad.R;

public final class SplashAdShowBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView imageView;

    public SplashAdShowBinding(ConstraintLayout rootView,
                               AppCompatImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashAdShowBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashAdShowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
      // Inflates without attaching, so parent only supplies layout params and the root is added
      // once below; with attachToParent true, parent must not be null or addView throws.
      View root = inflater.inflate(R.layout.splash_ad_show, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static SplashAdShowBinding bind(@NonNull View rootView) {
      int id;
      // The labeled block sends a failed lookup to one shared error path, with id still holding
      // the missing view's id.
      missingId: {
        id = R.id.imageView;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
          break missingId;
        }

        return new SplashAdShowBinding((ConstraintLayout) rootView, imageView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
