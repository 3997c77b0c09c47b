/*
 * Holds the views of the fragment_webview layout: a title bar with back button, title and feedback
 * text, a progress bar and a WebView, all under a LinearLayout root. inflate creates the tree and
 * bind finds the six children by id. bind either builds the binding or throws a
 * NullPointerException that names the first missing view. Only bind checks that the views belong
 * to the layout; the constructor stores whatever it is given.
 */
package com.solveno.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solveno.common.R;

/**
 * View binding of fragment_webview, in the form viewBinding generates.
 */
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView sendFeedback;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  public FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout titleBar,
      @NonNull ImageView btBack, @NonNull TextView title, @NonNull TextView sendFeedback,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.btBack = btBack;
    this.title = title;
    this.sendFeedback = sendFeedback;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here even when attachToParent is true. In that case the next step adds the
    // root to parent, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run titleBar, btBack, title, sendFeedback, progressBar, webView. The block is left
    // at the first null result, with id still holding that lookup's id.
    missingId: {
      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.btBack;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.sendFeedback;
      TextView sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new FragmentWebviewBinding((LinearLayout) rootView, titleBar, btBack, title,
          sendFeedback, progressBar, webView);
    }
    // If only webView is missing, the first five lookups pass and the message ends with the
    // webView resource name, for example package:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
