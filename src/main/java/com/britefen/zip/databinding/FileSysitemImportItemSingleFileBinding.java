/*
 * Declares a ViewBinding that holds no views; its getRoot() returns null.
 */
package com.britefen.zip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FileSysitemImportItemSingleFileBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
