/*
 * Binds the widget_single_fragment_with_refreshlayout layout: a SwipeRefreshLayout root and a
 * required RecyclerView. The two-argument inflate does all the lookup work, and the three-argument
 * one adds optional attachment on top of it.
 */
package com.britefen.zip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britefen.zip.R;

/**
 * The SwipeRefreshLayout root is exposed three times, as rootView, refreshLayout and rootLayout.
 */
public final class WidgetSingleFragmentWithRefreshlayoutBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SwipeRefreshLayout rootLayout;

  public WidgetSingleFragmentWithRefreshlayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    // rootLayout always copies rootView, never the refreshLayout argument. It differs from
    // refreshLayout only when a caller passes two different layouts.
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSingleFragmentWithRefreshlayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Inflated detached. The two-argument form never adds the view to parent, which here only
    // provides layout params and may be null.
    View root = inflater.inflate(R.layout.widget_single_fragment_with_refreshlayout, parent, false);
    // The RecyclerView is checked before the root cast, so a missing id is reported even when the
    // root has the wrong type.
    RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView);
    if (recyclerView == null) {
      String missingId = root.getResources().getResourceName(R.id.recyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root layout doubles as the refresh layout.
    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) root;

    return new WidgetSingleFragmentWithRefreshlayoutBinding(refreshLayout, recyclerView,
        refreshLayout);
  }

  @NonNull
  public static WidgetSingleFragmentWithRefreshlayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    WidgetSingleFragmentWithRefreshlayoutBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // Attaching happens only after a complete binding exists, so a missing RecyclerView throws
      // before parent is touched. parent must be non-null when attachToParent is true.
      parent.addView(binding.rootView);
    }
    return binding;
  }
}
