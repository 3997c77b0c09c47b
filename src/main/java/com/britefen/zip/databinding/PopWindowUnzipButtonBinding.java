package com.britefen.zip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the ConstraintLayout root, which getRoot() hands out as a plain View.
 */
public final class PopWindowUnzipButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PopWindowUnzipButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
