/*
 * Wraps fragment_file_reader in typed fields: a file-name TextView, a FrameLayout named reader and
 * an open button, all under a LinearLayout root. Inflating goes through bind, which requires all
 * three children and throws naming the first one it cannot find.
 */
package com.britefen.zip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.zip.R;

/**
 * View binding of fragment_file_reader, in the form viewBinding generates.
 */
public final class FragmentFileReaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mTvFileName;

  @NonNull
  public final FrameLayout reader;

  @NonNull
  public final TextView btnOpen;

  /**
   * Stores the given views as they are, with no lookup or check. bind is the path that verifies
   * the views exist.
   */
  public FragmentFileReaderBinding(@NonNull LinearLayout rootView, @NonNull TextView mTvFileName,
      @NonNull FrameLayout reader, @NonNull TextView btnOpen) {
    this.rootView = rootView;
    this.mTvFileName = mTvFileName;
    this.reader = reader;
    this.btnOpen = btnOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached, with parent used only for layout params. A true
    // attachToParent needs a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_file_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileReaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is mTvFileName, reader, then btnOpen. If reader is absent, id equals
    // R.id.reader at the break, btnOpen is never searched, and the exception names reader.
    missingId: {
      id = R.id.mTvFileName;
      TextView mTvFileName = ViewBindings.findChildViewById(rootView, id);
      if (mTvFileName == null) {
        break missingId;
      }

      id = R.id.reader;
      FrameLayout reader = ViewBindings.findChildViewById(rootView, id);
      if (reader == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentFileReaderBinding((LinearLayout) rootView, mTvFileName, reader, btnOpen);
    }
    // This is reached only by a break, and it turns the failing id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
