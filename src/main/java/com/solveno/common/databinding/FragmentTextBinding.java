/*
 * Holds the views of the fragment_text layout: a back image, a title and a content text under a
 * LinearLayout root. inflate creates the views and bind looks up the three children by id. bind
 * returns the binding only when all three are found.
 */
package com.solveno.common.databinding;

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
import com.solveno.common.R;

/**
 * View binding of fragment_text, in the form viewBinding generates.
 */
public final class FragmentTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView contentText;

  public FragmentTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView btBack,
      @NonNull TextView textTitle, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.textTitle = textTitle;
    this.contentText = contentText;
  }

  /**
   * Returns the root given to the constructor; its children are the views held in the other
   * fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and not attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only supplies layout parameters here. The view joins it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id naming the missing child, so only the first absence is
    // reported.
    missingId: {
      id = R.id.btBack;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentTextBinding((LinearLayout) rootView, btBack, textTitle, contentText);
    }
    // For instance, with btBack missing no further lookup runs, and the message names the btBack
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
