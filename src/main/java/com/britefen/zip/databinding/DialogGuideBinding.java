package com.britefen.zip.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the dialog's ConstraintLayout root and its single ImageView. Both references must be
 * non-null.
 */
public final class DialogGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideImage;

  public DialogGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView guideImage) {
    this.rootView = rootView;
    this.guideImage = guideImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
