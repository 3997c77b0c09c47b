/*
 * Wraps fragment_mile_vo in typed fields. These are a back button, directory-name text, select-all
 * and unselect-all icons, a LinearLayout select container, a ComposeView list, a photo navigation
 * host, and an included import container. bind looks up the children in that order and throws with
 * the first missing id. The included container is wrapped in a WidgetImportContainerBinding, so
 * its own views are reached through that nested binding.
 */
package com.britefen.zip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * View binding of fragment_mile_vo, in the form viewBinding generates.
 */
public final class FragmentMileVoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView currentDirNameText;

  @NonNull
  public final ImageView selectAll;

  @NonNull
  public final ImageView unSelectAll;

  /**
   * Here selectContainer is a plain LinearLayout and the nested binding is importContainer. This
   * differs from the file-browser and timeline bindings, where selectContainer is the nested
   * binding.
   */
  @NonNull
  public final LinearLayout selectContainer;

  /**
   * This is a ComposeView despite its name. This class sets no content on it.
   */
  @NonNull
  public final ComposeView list;

  /**
   * This is found by the underscore id photo_nav_host.
   */
  @NonNull
  public final FragmentContainerView photoNavHost;

  /**
   * This holds the nested binding for the included layout. Its root view is reached with
   * importContainer.getRoot().
   */
  @NonNull
  public final WidgetImportContainerBinding importContainer;

  public FragmentMileVoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView currentDirNameText, @NonNull ImageView selectAll,
      @NonNull ImageView unSelectAll, @NonNull LinearLayout selectContainer,
      @NonNull ComposeView list, @NonNull FragmentContainerView photoNavHost,
      @NonNull WidgetImportContainerBinding importContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.currentDirNameText = currentDirNameText;
    this.selectAll = selectAll;
    this.unSelectAll = unSelectAll;
    this.selectContainer = selectContainer;
    this.list = list;
    this.photoNavHost = photoNavHost;
    this.importContainer = importContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMileVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMileVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached, with parent used only for layout params. attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_mile_vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMileVoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so on a break it names the first absent view. If list is
    // missing, id equals R.id.list, and photo_nav_host and importContainer are never searched.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.currentDirNameText;
      TextView currentDirNameText = ViewBindings.findChildViewById(rootView, id);
      if (currentDirNameText == null) {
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

      id = R.id.selectContainer;
      LinearLayout selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }

      id = R.id.list;
      ComposeView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.photo_nav_host;
      FragmentContainerView photoNavHost = ViewBindings.findChildViewById(rootView, id);
      if (photoNavHost == null) {
        break missingId;
      }

      id = R.id.importContainer;
      // This is kept as a plain View because only the nested binding needs its concrete type.
      View importContainer = ViewBindings.findChildViewById(rootView, id);
      if (importContainer == null) {
        break missingId;
      }
      // The nested bind runs only once every earlier lookup has succeeded. Its result replaces the
      // raw view in the constructor call.
      WidgetImportContainerBinding binding_importContainer = WidgetImportContainerBinding.bind(importContainer);

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentMileVoBinding((ConstraintLayout) rootView, backButton, currentDirNameText,
          selectAll, unSelectAll, selectContainer, list, photoNavHost, binding_importContainer);
    }
    // This is reached only by a break, and it reports the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
