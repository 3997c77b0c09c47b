/*
 * Implements ViewBinding with no bound views; getRoot always returns null.
 */
package com.britefen.user.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogSubscribeBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
