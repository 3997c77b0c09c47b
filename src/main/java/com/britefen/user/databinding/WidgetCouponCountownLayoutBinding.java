/*
 * Binds a merge layout. inflate adds the layout's views straight into the given parent, and bind
 * then looks up six required views under that parent and keeps them in final fields, with the
 * parent as the root. bind stops at the first id it cannot find and throws, so a binding object
 * exists only when all six views were found.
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
 * View binding of the merge layout widget_coupon_countown_layout, in the form viewBinding
 * generates.
 */
public final class WidgetCouponCountownLayoutBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind, because a merge layout has no
   * root view of its own.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout timerContainer;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView millisecondText;

  public WidgetCouponCountownLayoutBinding(@NonNull View rootView, @NonNull TextView title,
      @NonNull LinearLayout timerContainer, @NonNull TextView hourText,
      @NonNull TextView minuteText, @NonNull TextView secondText,
      @NonNull TextView millisecondText) {
    this.rootView = rootView;
    this.title = title;
    this.timerContainer = timerContainer;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.secondText = secondText;
    this.millisecondText = millisecondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCouponCountownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so null is rejected here, before the
    // inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null parent, this inflate overload attaches the merged children to parent, which
    // is why bind is then run on parent rather than on a returned view.
    inflater.inflate(R.layout.widget_coupon_countown_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetCouponCountownLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first view not
    // found. For example, if title is found but timerContainer is not, the four text-view lookups
    // never run and the message names timerContainer.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.timerContainer;
      LinearLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.hourText;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.minuteText;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.millisecondText;
      TextView millisecondText = ViewBindings.findChildViewById(rootView, id);
      if (millisecondText == null) {
        break missingId;
      }

      return new WidgetCouponCountownLayoutBinding(rootView, title, timerContainer, hourText,
          minuteText, secondText, millisecondText);
    }
    // getResourceName returns the id in package:type/entry form, which turns the int left in id
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
