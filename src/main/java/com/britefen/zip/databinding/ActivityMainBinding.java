package com.britefen.zip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the layout root and its DrawerLayout. getRoot() returns rootView, not drawerLayout.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
