/*
 * Wraps fragment_time_line_view_pager in typed fields: a back button, a title, a MagicIndicator, a
 * ViewPager2, a ComposeView and an included select container. bind finds each child in that order,
 * stops at the first absent id and throws with its resource name. The included container is passed
 * to WidgetImportContainerBinding.bind and kept as that nested binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.britefen.zip.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View binding of fragment_time_line_view_pager, in the form viewBinding generates.
 */
public final class FragmentTimeLineViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleView;

  /**
   * Only the view is held here. This class does not link it to viewPager.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ComposeView composeView;

  /**
   * This holds the nested binding for the included container, not the raw view. Reach the view
   * with selectContainer.getRoot().
   */
  @NonNull
  public final WidgetImportContainerBinding selectContainer;

  public FragmentTimeLineViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView titleView, @NonNull MagicIndicator indicator,
      @NonNull ViewPager2 viewPager, @NonNull ComposeView composeView,
      @NonNull WidgetImportContainerBinding selectContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.indicator = indicator;
    this.viewPager = viewPager;
    this.composeView = composeView;
    this.selectContainer = selectContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeLineViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeLineViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached, and parent only supplies layout params. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_time_line_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeLineViewPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the lookup in progress, so a break leaves the failing id in it. If viewPager is
    // absent, the message names viewPager, and composeView and selectContainer are never searched.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The assignment casts to MagicIndicator. A layout declaring another class at this id throws
      // ClassCastException.
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.selectContainer;
      View selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }
      // This runs only after all five lookups above have succeeded. The nested binding, not the
      // view, is passed on.
      WidgetImportContainerBinding binding_selectContainer = WidgetImportContainerBinding.bind(selectContainer);

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentTimeLineViewPagerBinding((ConstraintLayout) rootView, backButton,
          titleView, indicator, viewPager, composeView, binding_selectContainer);
    }
    // This is reached only by a break. The failing id's resource name is put in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
