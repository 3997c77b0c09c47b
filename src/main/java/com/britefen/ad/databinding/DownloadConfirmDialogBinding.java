/*
 * Implements ViewBinding with no bound views; getRoot returns null instead of a layout root.
 */
package com.britefen.ad.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DownloadConfirmDialogBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
