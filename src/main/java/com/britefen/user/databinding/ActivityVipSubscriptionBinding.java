package com.britefen.user.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.britefen.user.ui.widget.MyFrameLayout;

public final class ActivityVipSubscriptionBinding implements ViewBinding {
    
    public final MyFrameLayout subscriptionRoot;
    public final MyFrameLayout subscriptionOption;
    
    /**
     * Argument order sets the root: the first argument becomes subscriptionRoot.
     */
    public ActivityVipSubscriptionBinding(MyFrameLayout subscriptionRoot, MyFrameLayout subscriptionOption) {
        this.subscriptionRoot = subscriptionRoot;
        this.subscriptionOption = subscriptionOption;
    }

    @Override
    public final View getRoot() {
        return this.subscriptionRoot;
    }
}
