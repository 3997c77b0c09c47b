/*
 * Wraps fragment_file_browser_by_file_system in typed fields: a title, select-all and unselect-all
 * icons, a ComposeView, a FragmentContainerView for nested navigation, and an included import
 * container. Both inflate overloads end in bind, which looks up each child by id in a fixed order
 * and throws on the first one not found. The included container is wrapped in its own
 * WidgetImportContainerBinding, so its children are reached through that nested binding rather
 * than through this class.
 */
package com.britefen.zip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.zip.R;

/**
 * View binding of fragment_file_browser_by_file_system, in the form viewBinding generates.
 */
public final class FragmentFileBrowserByFileSystemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView selectAll;

  @NonNull
  public final ImageView unSelectAll;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FragmentContainerView fileBrowserNavHost;

  /**
   * This holds the nested binding, not the included view itself. Use selectContainer.getRoot() to
   * reach the view.
   */
  @NonNull
  public final WidgetImportContainerBinding selectContainer;

  public FragmentFileBrowserByFileSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull ImageView selectAll, @NonNull ImageView unSelectAll,
      @NonNull ComposeView composeView, @NonNull FragmentContainerView fileBrowserNavHost,
      @NonNull WidgetImportContainerBinding selectContainer) {
    this.rootView = rootView;
    this.title = title;
    this.selectAll = selectAll;
    this.unSelectAll = unSelectAll;
    this.composeView = composeView;
    this.fileBrowserNavHost = fileBrowserNavHost;
    this.selectContainer = selectContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileBrowserByFileSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileBrowserByFileSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is never attached during inflation. parent is passed only so the root gets layout
    // params from it. When attachToParent is true, parent must be non-null for the addView call
    // below.
    View root = inflater.inflate(R.layout.fragment_file_browser_by_file_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileBrowserByFileSystemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it holds the id that failed. If
    // R.id.file_browser_nav_host is absent, the message names that id and selectContainer is never
    // searched.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.selectAll;
      ImageView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.unSelectAll;
      ImageView unSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (unSelectAll == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.file_browser_nav_host;
      FragmentContainerView fileBrowserNavHost = ViewBindings.findChildViewById(rootView, id);
      if (fileBrowserNavHost == null) {
        break missingId;
      }

      id = R.id.selectContainer;
      // This is kept as a plain View because its concrete type only matters to the nested binding
      // that wraps it.
      View selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }
      // The nested bind runs only after every lookup above has succeeded. Its result, not the raw
      // view, goes to the constructor.
      WidgetImportContainerBinding binding_selectContainer = WidgetImportContainerBinding.bind(selectContainer);

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new FragmentFileBrowserByFileSystemBinding((ConstraintLayout) rootView, title,
          selectAll, unSelectAll, composeView, fileBrowserNavHost, binding_selectContainer);
    }
    // This is reached only by a break. The message carries the resource name of the id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
