/*
 * Gives typed access to the eight views of the fragment_wechat_login_dialog layout beneath its
 * LinearLayout root. inflate produces the view tree and passes the root to bind, which resolves
 * title, subtitle, description, divider, wechatLoginButton, wechatTips, deleteAccount and cancel
 * by id in that order. If all are present it builds the binding; otherwise it throws, naming the
 * first id that was not found.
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
 * View binding of fragment_wechat_login_dialog, in the form viewBinding generates.
 */
public final class FragmentWechatLoginDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView description;

  /**
   * Held as plain View, so only View members are reachable through it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView wechatLoginButton;

  @NonNull
  public final TextView wechatTips;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final TextView cancel;

  /**
   * Takes the views as given and checks nothing; bind supplies only non-null ones.
   */
  public FragmentWechatLoginDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull TextView description, @NonNull View divider,
      @NonNull TextView wechatLoginButton, @NonNull TextView wechatTips,
      @NonNull TextView deleteAccount, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
    this.divider = divider;
    this.wechatLoginButton = wechatLoginButton;
    this.wechatTips = wechatTips;
    this.deleteAccount = deleteAccount;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWechatLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWechatLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent;
    // attaching is left to addView below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_wechat_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWechatLoginDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks to the throw below with id set to that lookup's id; for instance,
    // if deleteAccount is missing, the seven ids before it were found, cancel is never searched,
    // and the message names deleteAccount.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.wechatLoginButton;
      TextView wechatLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatLoginButton == null) {
        break missingId;
      }

      id = R.id.wechatTips;
      TextView wechatTips = ViewBindings.findChildViewById(rootView, id);
      if (wechatTips == null) {
        break missingId;
      }

      id = R.id.deleteAccount;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentWechatLoginDialogBinding((LinearLayout) rootView, title, subtitle,
          description, divider, wechatLoginButton, wechatTips, deleteAccount, cancel);
    }
    // Converts the numeric id into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
