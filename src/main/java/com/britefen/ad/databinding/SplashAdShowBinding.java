package com.britefen.ad.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SplashAdShowBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView adImage;

    /**
     * Both views come from the caller and are stored as given.
     */
    public SplashAdShowBinding(ConstraintLayout rootView,
                               AppCompatImageView adImage) {
        this.rootView = rootView;
        this.adImage = adImage;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
