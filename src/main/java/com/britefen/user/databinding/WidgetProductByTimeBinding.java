/*
 * Binds widget_product_by_time, which bind reads with the same five child ids, in the same order,
 * as the new-product binding: product container, old price, price, price tip and title, under a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind. A missing child stops
 * the lookups and is reported by name in a NullPointerException.
 */
package com.britefen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.user.R;

/**
 * View binding of widget_product_by_time.
 */
public final class WidgetProductByTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id under the root, so it is a different ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout productContainer;

  @NonNull
  public final TextView productOldPrice;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productPriceTip;

  @NonNull
  public final TextView productTitle;

  public WidgetProductByTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout productContainer,
      @NonNull TextView productOldPrice,
      @NonNull TextView productPrice,
      @NonNull TextView productPriceTip,
      @NonNull TextView productTitle) {
    this.rootView = rootView;
    this.productContainer = productContainer;
    this.productOldPrice = productOldPrice;
    this.productPrice = productPrice;
    this.productPriceTip = productPriceTip;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetProductByTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetProductByTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater. parent only shapes the layout params, and
    // attaching is done by the next step.
    View root = inflater.inflate(R.layout.widget_product_by_time, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetProductByTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id of the view being looked up is stored before each search, so after a break id names
    // the first child not found. If product_title alone is absent, the first four lookups succeed
    // and the message names product_title.
    missingId: {
      id = R.id.product_container;
      ConstraintLayout productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = R.id.product_old_price;
      TextView productOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (productOldPrice == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_price_tip;
      TextView productPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTip == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. It is only reached when every lookup
      // above succeeded.
      return new WidgetProductByTimeBinding((ConstraintLayout) rootView,
          productContainer, productOldPrice, productPrice, productPriceTip, productTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
