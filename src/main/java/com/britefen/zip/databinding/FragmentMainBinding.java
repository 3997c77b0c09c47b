/*
 * Wraps fragment_main, the home screen, in typed fields for twenty-four child views under a
 * ConstraintLayout root. These are a top bar with menu, back and close icons and a search field,
 * filter and sort controls each with an icon and label, and add, import, select-all and
 * unselect-all icons. There are also status and progress views, a ComposeView, the main navigation
 * host, and a bottom bar with start, middle and end actions. Both inflate overloads end in bind,
 * which checks every id in declaration order and throws at the first absent one, so an instance
 * from bind always holds all twenty-four views.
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
import com.britefen.zip.ui.widget.editText.CompoundDrawableEditText;

/**
 * View binding of fragment_main (home screen), in the form viewBinding generates.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is found as a child of the root through its own id. It is a separate ConstraintLayout
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CompoundDrawableEditText editText;

  /**
   * This ConstraintLayout acts as the filter control. filterImage and filterText have their own
   * ids and fields, so they can be changed without walking this view's children.
   */
  @NonNull
  public final ConstraintLayout filterButton;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final TextView filterText;

  /**
   * This ConstraintLayout acts as the sort control. sortImage and sortText are looked up by their
   * own ids, so they can be reached directly.
   */
  @NonNull
  public final ConstraintLayout sortButton;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView importButton;

  @NonNull
  public final ImageView selectAll;

  @NonNull
  public final ImageView unSelectAll;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ComposeView composeView;

  /**
   * This is found by R.id.main_nav_host, whose underscores differ from the field name. Renaming
   * that id in the layout changes this lookup, not the field.
   */
  @NonNull
  public final FragmentContainerView mainNavHost;

  /**
   * The bottom bar container is bound separately from its three action TextViews. Each of those
   * has its own id and field.
   */
  @NonNull
  public final LinearLayout bottomActionBar;

  @NonNull
  public final TextView bottomActionStart;

  @NonNull
  public final TextView bottomActionMiddle;

  @NonNull
  public final TextView bottomActionEnd;

  /**
   * Parameter order must match the call in bind exactly. Many neighbouring parameters share a
   * type, such as the ImageViews menu, back and close, so a swap would still compile but bind the
   * wrong view to a field.
   */
  public FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout topBar,
      @NonNull ImageView menu, @NonNull ImageView back, @NonNull ImageView close,
      @NonNull CompoundDrawableEditText editText, @NonNull ConstraintLayout filterButton,
      @NonNull ImageView filterImage, @NonNull TextView filterText,
      @NonNull ConstraintLayout sortButton, @NonNull ImageView sortImage,
      @NonNull TextView sortText, @NonNull ImageView addButton, @NonNull ImageView importButton,
      @NonNull ImageView selectAll, @NonNull ImageView unSelectAll, @NonNull TextView statusText,
      @NonNull ImageView progressIcon, @NonNull TextView progressText,
      @NonNull ComposeView composeView, @NonNull FragmentContainerView mainNavHost,
      @NonNull LinearLayout bottomActionBar, @NonNull TextView bottomActionStart,
      @NonNull TextView bottomActionMiddle, @NonNull TextView bottomActionEnd) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.menu = menu;
    this.back = back;
    this.close = close;
    this.editText = editText;
    this.filterButton = filterButton;
    this.filterImage = filterImage;
    this.filterText = filterText;
    this.sortButton = sortButton;
    this.sortImage = sortImage;
    this.sortText = sortText;
    this.addButton = addButton;
    this.importButton = importButton;
    this.selectAll = selectAll;
    this.unSelectAll = unSelectAll;
    this.statusText = statusText;
    this.progressIcon = progressIcon;
    this.progressText = progressText;
    this.composeView = composeView;
    this.mainNavHost = mainNavHost;
    this.bottomActionBar = bottomActionBar;
    this.bottomActionStart = bottomActionStart;
    this.bottomActionMiddle = bottomActionMiddle;
    this.bottomActionEnd = bottomActionEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached, and parent only supplies layout params. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup, so a break leaves it on the first missing view. For example,
    // if only bottomActionEnd is absent, the twenty-three lookups before it succeed, id equals
    // R.id.bottomActionEnd at the break, and the message names it.
    missingId: {
      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The assignment casts to CompoundDrawableEditText. If the layout declares another class for
      // this id, it throws ClassCastException rather than returning null.
      id = R.id.editText;
      CompoundDrawableEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.filterButton;
      ConstraintLayout filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterImage;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.sortButton;
      ConstraintLayout sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.sortImage;
      ImageView sortImage = ViewBindings.findChildViewById(rootView, id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.sortText;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.addButton;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.importButton;
      ImageView importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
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

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.progressIcon;
      ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // This ComposeView is only found here. No content is set on it by this class.
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The id uses the underscore form main_nav_host, unlike the camel-case ids around it.
      id = R.id.main_nav_host;
      FragmentContainerView mainNavHost = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHost == null) {
        break missingId;
      }

      id = R.id.bottomActionBar;
      LinearLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }

      id = R.id.bottomActionStart;
      TextView bottomActionStart = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionStart == null) {
        break missingId;
      }

      id = R.id.bottomActionMiddle;
      TextView bottomActionMiddle = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionMiddle == null) {
        break missingId;
      }

      id = R.id.bottomActionEnd;
      TextView bottomActionEnd = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionEnd == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter order. The root cast requires a
      // ConstraintLayout or it throws ClassCastException.
      return new FragmentMainBinding((ConstraintLayout) rootView, topBar, menu, back, close,
          editText, filterButton, filterImage, filterText, sortButton, sortImage, sortText,
          addButton, importButton, selectAll, unSelectAll, statusText, progressIcon, progressText,
          composeView, mainNavHost, bottomActionBar, bottomActionStart, bottomActionMiddle,
          bottomActionEnd);
    }
    // This is reached only by a break. The resource name of the failing id is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
