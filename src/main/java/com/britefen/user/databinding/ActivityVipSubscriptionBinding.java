/*
 * Binds the activity_vip_subscription layout to typed fields: the MyFrameLayout root, an option
 * frame and a top bar background frame. The inflate overloads inflate the layout and then call
 * bind. bind checks three child ids in order and throws a NullPointerException naming the first
 * one that is missing.
 */
package com.britefen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.user.R;

import com.britefen.user.ui.widget.MyFrameLayout;

public final class ActivityVipSubscriptionBinding implements ViewBinding {
    
    public final MyFrameLayout subscriptionRoot;
    public final MyFrameLayout subscriptionOption;
    public final MyFrameLayout topBarBackground;
    
    public ActivityVipSubscriptionBinding(MyFrameLayout subscriptionRoot,
        MyFrameLayout subscriptionOption,
            MyFrameLayout topBarBackground) {
        this.subscriptionRoot = subscriptionRoot;
        this.subscriptionOption = subscriptionOption;
        this.topBarBackground = topBarBackground;
    }

    @Override
    public final View getRoot() {
        return this.subscriptionRoot;
    }

    @NonNull
    public static ActivityVipSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
      // Attaching is deferred, so parent only provides layout params; when attachToParent is true,
      // parent must not be null.
      View root = inflater.inflate(R.layout.activity_vip_subscription, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivityVipSubscriptionBinding bind(@NonNull View rootView) {
      int id;
      // Each failed lookup breaks out of this block with id left at the missing view's id, which
      // the error message then turns into a resource name.
      missingId: {
        id = R.id.subscriptionOption;
        MyFrameLayout subscriptionOption = ViewBindings.findChildViewById(rootView, id);
        if (subscriptionOption == null) {
          break missingId;
        }

        // The container view must be present but is not kept in a field.
        id = R.id.container;
        if (ViewBindings.findChildViewById(rootView, id) == null) {
          break missingId;
        }

        id = R.id.topBarBackground;
        MyFrameLayout topBarBackground = ViewBindings.findChildViewById(rootView, id);
        if (topBarBackground == null) {
          break missingId;
        }

        // The root is cast, so a root that is not a MyFrameLayout throws ClassCastException.
        return new ActivityVipSubscriptionBinding((MyFrameLayout) rootView, subscriptionOption,
            topBarBackground);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
