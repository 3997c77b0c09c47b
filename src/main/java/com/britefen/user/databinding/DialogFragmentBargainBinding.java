/*
 * Holds typed references to the twelve views of the dialog_fragment_bargain layout so callers
 * reach them without repeated id lookups. Either inflate method inflates the layout and hands its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind looks the views up
 * by id in a fixed order and either constructs the binding or throws, naming the first id it could
 * not find. Every field is final and set only by the constructor, so one instance keeps the same
 * views for its whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.user.R;

/**
 * View binding of dialog_fragment_bargain, in the form viewBinding generates.
 */
public final class DialogFragmentBargainBinding implements ViewBinding {
  /**
   * The layout's root; bind casts it to LinearLayout, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout wechatLayout;

  /**
   * Declared as plain View, so only View members are reachable through it without a cast.
   */
  @NonNull
  public final View wechatView;

  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final View alipayView;

  @NonNull
  public final TextView confirmButton;

  /**
   * Stores the arguments without checks; bind is the path that proves each one non-null before
   * calling here.
   */
  public DialogFragmentBargainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull TextView contentText,
      @NonNull TextView couponText, @NonNull TextView priceText, @NonNull TextView oldPriceText,
      @NonNull TextView descriptionText, @NonNull LinearLayout wechatLayout,
      @NonNull View wechatView, @NonNull LinearLayout alipayLayout, @NonNull View alipayView,
      @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.contentText = contentText;
    this.couponText = couponText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.descriptionText = descriptionText;
    this.wechatLayout = wechatLayout;
    this.wechatView = wechatView;
    this.alipayLayout = alipayLayout;
    this.alipayView = alipayView;
    this.confirmButton = confirmButton;
  }

  /**
   * Narrows the View return of ViewBinding.getRoot to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBargainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBargainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, since LayoutInflater would then return the
    // parent rather than the layout root; a non-null parent still lets it build matching layout
    // params.
    View root = inflater.inflate(R.layout.dialog_fragment_bargain, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBargainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is written before every lookup, so after a break it holds exactly the view that was
      // absent and later lookups are skipped; for example, if closeButton is found but titleText
      // is not, the block exits with id equal to R.id.titleText.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.couponText;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.oldPriceText;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.wechatLayout;
      LinearLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.wechatView;
      View wechatView = ViewBindings.findChildViewById(rootView, id);
      if (wechatView == null) {
        break missingId;
      }

      id = R.id.alipayLayout;
      LinearLayout alipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.alipayView;
      View alipayView = ViewBindings.findChildViewById(rootView, id);
      if (alipayView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new DialogFragmentBargainBinding((LinearLayout) rootView, closeButton, titleText,
          contentText, couponText, priceText, oldPriceText, descriptionText, wechatLayout,
          wechatView, alipayLayout, alipayView, confirmButton);
    }
    // getResourceName yields the full package:type/entry form, so the message ends with a readable
    // name such as one ending in id/titleText rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
