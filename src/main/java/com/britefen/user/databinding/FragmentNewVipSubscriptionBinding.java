/*
 * Collects typed references to the fourteen views of the fragment_new_vip_subscription layout,
 * whose root is a ConstraintLayout. inflate turns the layout into views and passes the root to
 * bind, and bind may also be used on a root inflated by other code. bind fetches the views by id
 * in declaration order and, if all exist, passes them to the constructor; at the first absent one
 * it throws with that id's resource name. The fields are final, so a binding never switches to
 * other views after construction.
 */
package com.britefen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.user.R;
import com.britefen.user.ui.widget.CouponCountdownView;

/**
 * View binding of fragment_new_vip_subscription (NewVIPSubscriptionFragment), in the form
 * viewBinding
 * generates.
 */
public final class FragmentNewVipSubscriptionBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so changing the layout's root element type breaks
   * binding with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final LinearLayout productList;

  @NonNull
  public final ImageView couponArrow;

  /**
   * Typed as the app's CouponCountdownView; the lookup result is cast to this class when assigned
   * in bind, so the view under this id must be one.
   */
  @NonNull
  public final CouponCountdownView couponDescriptionContainer;

  @NonNull
  public final LinearLayout realPriceContainer;

  @NonNull
  public final TextView realPrice;

  @NonNull
  public final TextView oldPriceDescription;

  @NonNull
  public final TextView alreadyBuyDescription;

  @NonNull
  public final LinearLayout wechat;

  @NonNull
  public final LinearLayout alipay;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final TextView termsDescription;

  @NonNull
  public final TextView feedbackDescription;

  @NonNull
  public final TextView subscribeTipsDescription;

  /**
   * Keeps the fifteen arguments exactly as given, root included; no lookup or check happens here.
   */
  public FragmentNewVipSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout toolbar, @NonNull LinearLayout productList,
      @NonNull ImageView couponArrow, @NonNull CouponCountdownView couponDescriptionContainer,
      @NonNull LinearLayout realPriceContainer, @NonNull TextView realPrice,
      @NonNull TextView oldPriceDescription, @NonNull TextView alreadyBuyDescription,
      @NonNull LinearLayout wechat, @NonNull LinearLayout alipay, @NonNull TextView buyButton,
      @NonNull TextView termsDescription, @NonNull TextView feedbackDescription,
      @NonNull TextView subscribeTipsDescription) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.productList = productList;
    this.couponArrow = couponArrow;
    this.couponDescriptionContainer = couponDescriptionContainer;
    this.realPriceContainer = realPriceContainer;
    this.realPrice = realPrice;
    this.oldPriceDescription = oldPriceDescription;
    this.alreadyBuyDescription = alreadyBuyDescription;
    this.wechat = wechat;
    this.alipay = alipay;
    this.buyButton = buyButton;
    this.termsDescription = termsDescription;
    this.feedbackDescription = feedbackDescription;
    this.subscribeTipsDescription = subscribeTipsDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned as ConstraintLayout, narrower than the View that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static FragmentNewVipSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root's layout params unresolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewVipSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; if it were true the inflater
    // would return the parent, which bind could not cast.
    View root = inflater.inflate(R.layout.fragment_new_vip_subscription, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewVipSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step stores its id before searching, so on a break id identifies the view that was
    // absent and the single throw after the block can name it.
    missingId: {
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.productList;
      LinearLayout productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.couponArrow;
      ImageView couponArrow = ViewBindings.findChildViewById(rootView, id);
      if (couponArrow == null) {
        break missingId;
      }

      id = R.id.couponDescriptionContainer;
      // If a view exists under this id but is not a CouponCountdownView, the assignment fails with
      // ClassCastException rather than reaching the missing-view path.
      CouponCountdownView couponDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.realPriceContainer;
      LinearLayout realPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (realPriceContainer == null) {
        break missingId;
      }

      id = R.id.realPrice;
      TextView realPrice = ViewBindings.findChildViewById(rootView, id);
      if (realPrice == null) {
        break missingId;
      }

      id = R.id.oldPriceDescription;
      TextView oldPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceDescription == null) {
        break missingId;
      }

      id = R.id.alreadyBuyDescription;
      TextView alreadyBuyDescription = ViewBindings.findChildViewById(rootView, id);
      if (alreadyBuyDescription == null) {
        break missingId;
      }

      id = R.id.wechat;
      LinearLayout wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      id = R.id.alipay;
      LinearLayout alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.buyButton;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.termsDescription;
      TextView termsDescription = ViewBindings.findChildViewById(rootView, id);
      if (termsDescription == null) {
        break missingId;
      }

      id = R.id.feedbackDescription;
      TextView feedbackDescription = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDescription == null) {
        break missingId;
      }

      id = R.id.subscribeTipsDescription;
      TextView subscribeTipsDescription = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTipsDescription == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed.
      return new FragmentNewVipSubscriptionBinding((ConstraintLayout) rootView, toolbar,
          productList, couponArrow, couponDescriptionContainer, realPriceContainer, realPrice,
          oldPriceDescription, alreadyBuyDescription, wechat, alipay, buyButton, termsDescription,
          feedbackDescription, subscribeTipsDescription);
    }
    // For example, if every view before termsDescription is found but termsDescription is not, id
    // is R.id.termsDescription here and getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
