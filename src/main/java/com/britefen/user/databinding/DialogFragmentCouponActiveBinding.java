package com.britefen.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogFragmentCouponActiveBinding implements ViewBinding {
    

    public final ConstraintLayout couponRoot;

    public final TextView couponText;

    /**
     * Argument order matters: the first argument is the layout that getRoot returns.
     */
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
}
