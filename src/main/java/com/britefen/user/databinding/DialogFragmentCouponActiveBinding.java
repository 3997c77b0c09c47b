/*
 * Binds the dialog_fragment_coupon_active layout to its ConstraintLayout root and a coupon text
 * view. Both inflate overloads inflate without attaching, optionally add the root to parent, and
 * pass it to bind. bind requires the couponText child and throws a NullPointerException with its
 * resource name when it is absent.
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

public final class DialogFragmentCouponActiveBinding implements ViewBinding {
    

    public final ConstraintLayout couponRoot;

    public final TextView couponText;

    public DialogFragmentCouponActiveBinding(
        ConstraintLayout couponRoot,
        TextView couponText
    ) {
        this.couponRoot = couponRoot;
        this.couponText = couponText;
    }

    @Override
    public final View getRoot() {
        return this.couponRoot;
    }

    @NonNull
    public static DialogFragmentCouponActiveBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentCouponActiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
      // Passing false keeps the inflater from attaching, so the view is added at most once below;
      // a null parent with attachToParent true throws.
      View root = inflater.inflate(R.layout.dialog_fragment_coupon_active, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DialogFragmentCouponActiveBinding bind(@NonNull View rootView) {
      // id tracks the lookup in progress so the shared failure path names the right view.
      int id;
      missingId: {
        id = R.id.couponText;
        TextView couponText = ViewBindings.findChildViewById(rootView, id);
        if (couponText == null) {
          break missingId;
        }

        // The cast requires the layout's root to be a ConstraintLayout.
        return new DialogFragmentCouponActiveBinding((ConstraintLayout) rootView, couponText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
