/*
 * Meets the ViewBinding contract with a getRoot that returns null and holds no views.
 */
package com.britefen.ad.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
