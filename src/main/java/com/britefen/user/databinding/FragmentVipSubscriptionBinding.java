/*
 * Maps the nineteen views of the fragment_vip_subscription layout, rooted in a ScrollView, onto
 * final typed fields. The inflate overloads inflate that layout and forward its root to bind, and
 * bind also accepts a root inflated by other code. bind searches the root's descendants for each
 * id in a fixed order; when all are present it calls the constructor, and at the first absent one
 * it stops and throws with that id's resource name. Nothing is looked up again after construction,
 * so the fields keep the views found at bind time.
 */
package com.britefen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.user.R;

/**
 * View binding of fragment_vip_subscription, in the form viewBinding generates.
 */
public final class FragmentVipSubscriptionBinding implements ViewBinding {
  /**
   * bind casts the root to ScrollView, so the layout's top element must be one.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout featuresLayout;

  @NonNull
  public final LinearLayout productList;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final LinearLayout wechatLayout;

  /**
   * wechatPayButton, alipayButton and protocolCheckMark are held as plain View, giving access only
   * to View members without a cast.
   */
  @NonNull
  public final View wechatPayButton;

  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final View alipayButton;

  @NonNull
  public final TextView alipayPrivacy;

  @NonNull
  public final LinearLayout payBt;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final TextView buyButtonDescription;

  @NonNull
  public final View protocolCheckMark;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView subscribeTipsText;

  @NonNull
  public final TextView freeTrialText;

  /**
   * Stores all twenty references, root first, as given; the non-null guarantee comes from bind,
   * not from this constructor.
   */
  public FragmentVipSubscriptionBinding(@NonNull ScrollView rootView, @NonNull ImageView back,
      @NonNull LinearLayout featuresLayout, @NonNull LinearLayout productList,
      @NonNull TextView priceText, @NonNull TextView originalPriceText,
      @NonNull LinearLayout wechatLayout, @NonNull View wechatPayButton,
      @NonNull LinearLayout alipayLayout, @NonNull View alipayButton,
      @NonNull TextView alipayPrivacy, @NonNull LinearLayout payBt, @NonNull TextView buyButton,
      @NonNull TextView buyButtonDescription, @NonNull View protocolCheckMark,
      @NonNull TextView protocolText, @NonNull TextView agreementText,
      @NonNull TextView privacyText, @NonNull TextView subscribeTipsText,
      @NonNull TextView freeTrialText) {
    this.rootView = rootView;
    this.back = back;
    this.featuresLayout = featuresLayout;
    this.productList = productList;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.wechatLayout = wechatLayout;
    this.wechatPayButton = wechatPayButton;
    this.alipayLayout = alipayLayout;
    this.alipayButton = alipayButton;
    this.alipayPrivacy = alipayPrivacy;
    this.payBt = payBt;
    this.buyButton = buyButton;
    this.buyButtonDescription = buyButtonDescription;
    this.protocolCheckMark = protocolCheckMark;
    this.protocolText = protocolText;
    this.agreementText = agreementText;
    this.privacyText = privacyText;
    this.subscribeTipsText = subscribeTipsText;
    this.freeTrialText = freeTrialText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root as ScrollView rather than the plain View that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static FragmentVipSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into params for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for that
    // parent while still returning the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_vip_subscription, parent, false);
    if (attachToParent) {
      // This attach step requires a non-null parent; with attachToParent true and parent null it
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block is the single exit for any failed lookup; id keeps the last id tried,
    // which is the one reported.
    missingId: {
      // findChildViewById searches beneath the root, not the root itself, so none of these ids may
      // belong only to the ScrollView.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.featuresLayout;
      LinearLayout featuresLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuresLayout == null) {
        break missingId;
      }

      id = R.id.productList;
      LinearLayout productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      // Order matters only for the message: with back, featuresLayout and productList found and
      // priceText absent, the block exits with id equal to R.id.priceText, and the fifteen ids
      // after it are never searched.
      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.originalPriceText;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.wechatLayout;
      LinearLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.wechatPayButton;
      View wechatPayButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatPayButton == null) {
        break missingId;
      }

      id = R.id.alipayLayout;
      LinearLayout alipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.alipayButton;
      View alipayButton = ViewBindings.findChildViewById(rootView, id);
      if (alipayButton == null) {
        break missingId;
      }

      id = R.id.alipayPrivacy;
      TextView alipayPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (alipayPrivacy == null) {
        break missingId;
      }

      id = R.id.payBt;
      LinearLayout payBt = ViewBindings.findChildViewById(rootView, id);
      if (payBt == null) {
        break missingId;
      }

      id = R.id.buyButton;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buyButtonDescription;
      TextView buyButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (buyButtonDescription == null) {
        break missingId;
      }

      id = R.id.protocolCheckMark;
      View protocolCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (protocolCheckMark == null) {
        break missingId;
      }

      id = R.id.protocolText;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.agreementText;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.subscribeTipsText;
      TextView subscribeTipsText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTipsText == null) {
        break missingId;
      }

      id = R.id.freeTrialText;
      TextView freeTrialText = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view.
      return new FragmentVipSubscriptionBinding((ScrollView) rootView, back, featuresLayout,
          productList, priceText, originalPriceText, wechatLayout, wechatPayButton, alipayLayout,
          alipayButton, alipayPrivacy, payBt, buyButton, buyButtonDescription, protocolCheckMark,
          protocolText, agreementText, privacyText, subscribeTipsText, freeTrialText);
    }
    // getResourceName converts the id into package:type/entry form so the message names the view
    // instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates unchanged through inflate to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
