/*
 * Gives direct, typed access to the thirteen views of the fragment_buy_product_dialog_style
 * layout. Callers obtain it through inflate, which inflates the layout and passes the root to
 * bind, or through bind on a view they already have. bind resolves each view by id in declaration
 * order, builds the binding when every one exists, and otherwise throws with the name of the first
 * absent id. The fields are final and assigned once in the constructor.
 */
package com.britefen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.user.R;

/**
 * View binding of fragment_buy_product_dialog_style, in the form viewBinding generates.
 */
public final class FragmentBuyProductDialogStyleBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so the layout's root element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView userNameText;

  /**
   * Holds a LinearLayout rather than a TextView; bind assigns the lookup result to this type, so a
   * view of another class under this id raises ClassCastException when bound.
   */
  @NonNull
  public final LinearLayout goodContainer;

  @NonNull
  public final TextView buyDescriptionText;

  @NonNull
  public final TextView contactUsText;

  @NonNull
  public final TextView tipsTitle;

  @NonNull
  public final TextView tipsContent2;

  @NonNull
  public final TextView tipsContent3;

  @NonNull
  public final LinearLayout wechatLayout;

  @NonNull
  public final View wechat;

  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final View alipay;

  @NonNull
  public final LinearLayout buyButton;

  @NonNull
  public final TextView confirm;

  /**
   * Performs no null checks of its own; callers other than bind must supply non-null views
   * themselves.
   */
  public FragmentBuyProductDialogStyleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userNameText, @NonNull LinearLayout goodContainer,
      @NonNull TextView buyDescriptionText, @NonNull TextView contactUsText,
      @NonNull TextView tipsTitle, @NonNull TextView tipsContent2, @NonNull TextView tipsContent3,
      @NonNull LinearLayout wechatLayout, @NonNull View wechat, @NonNull LinearLayout alipayLayout,
      @NonNull View alipay, @NonNull LinearLayout buyButton, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.userNameText = userNameText;
    this.goodContainer = goodContainer;
    this.buyDescriptionText = buyDescriptionText;
    this.contactUsText = contactUsText;
    this.tipsTitle = tipsTitle;
    this.tipsContent2 = tipsContent2;
    this.tipsContent3 = tipsContent3;
    this.wechatLayout = wechatLayout;
    this.wechat = wechat;
    this.alipayLayout = alipayLayout;
    this.alipay = alipay;
    this.buyButton = buyButton;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyProductDialogStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyProductDialogStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind
    // requires; attaching is then done by addView below.
    View root = inflater.inflate(R.layout.fragment_buy_product_dialog_style, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyProductDialogStyleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block gives every failed lookup one exit to the throw at the bottom, with id
    // still set to the lookup that failed.
    missingId: {
      // Lookups run top to bottom and stop at the first null: if userNameText and goodContainer
      // are found but buyDescriptionText is not, the remaining ten ids are never searched and id
      // stays R.id.buyDescriptionText.
      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.goodContainer;
      LinearLayout goodContainer = ViewBindings.findChildViewById(rootView, id);
      if (goodContainer == null) {
        break missingId;
      }

      id = R.id.buyDescriptionText;
      TextView buyDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (buyDescriptionText == null) {
        break missingId;
      }

      id = R.id.contactUsText;
      TextView contactUsText = ViewBindings.findChildViewById(rootView, id);
      if (contactUsText == null) {
        break missingId;
      }

      id = R.id.tipsTitle;
      TextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      id = R.id.tipsContent2;
      TextView tipsContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tipsContent2 == null) {
        break missingId;
      }

      id = R.id.tipsContent3;
      TextView tipsContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tipsContent3 == null) {
        break missingId;
      }

      id = R.id.wechatLayout;
      LinearLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.wechat;
      View wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      id = R.id.alipayLayout;
      LinearLayout alipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.alipay;
      View alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.buyButton;
      LinearLayout buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // Runs only after all thirteen views were found.
      return new FragmentBuyProductDialogStyleBinding((LinearLayout) rootView, userNameText,
          goodContainer, buyDescriptionText, contactUsText, tipsTitle, tipsContent2, tipsContent3,
          wechatLayout, wechat, alipayLayout, alipay, buyButton, confirm);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException; nothing here catches it, so it reaches whoever called bind
    // or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
