/*
 * Checks a fixed sequence of child ids under a ConstraintLayout root and stops at the first one
 * missing. The twenty-four views it finds, plus the root, go into final fields. It works only on a
 * view that is already inflated and passed to bind(). A textView7 lookup belongs to the required
 * sequence, but that view is not kept.
 */
package com.britefen.zip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.zip.R;

/**
 * Binds a ConstraintLayout root holding six required TextViews and the buttons of the bottom bar
 * that
 * the browse, photo and timeline screens include. bind() throws instead of returning a partially
 * filled binding.
 */
public final class WidgetImportContainerBinding implements ViewBinding {
  /**
   * The same object bind() received, stored after the cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The fields hold textView1 through textView6 in numeric order, although bind() checks textView7
   * between textView2 and textView3.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView bottomToolTitle;

  @NonNull
  public final LinearLayout operationContainer;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView bottomBackIcon;

  @NonNull
  public final ImageView selectAll;

  @NonNull
  public final ImageView unSelectAll;

  @NonNull
  public final ImageView recommend;

  @NonNull
  public final ImageView deselectedAllButton;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView zipButton;

  @NonNull
  public final ImageView zipCloseButton;

  @NonNull
  public final TextView unzipButton;

  @NonNull
  public final ImageView unzipCloseButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView btImport;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView selectAndView;

  public WidgetImportContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView bottomToolTitle, @NonNull LinearLayout operationContainer,
      @NonNull ImageView backIcon, @NonNull ImageView bottomBackIcon, @NonNull ImageView selectAll,
      @NonNull ImageView unSelectAll, @NonNull ImageView recommend,
      @NonNull ImageView deselectedAllButton, @NonNull ImageView cancel,
      @NonNull TextView zipButton, @NonNull ImageView zipCloseButton, @NonNull TextView unzipButton,
      @NonNull ImageView unzipCloseButton, @NonNull TextView deleteButton,
      @NonNull ImageView deleteIcon, @NonNull TextView btImport, @NonNull TextView confirm,
      @NonNull TextView selectAndView) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.bottomToolTitle = bottomToolTitle;
    this.operationContainer = operationContainer;
    this.backIcon = backIcon;
    this.bottomBackIcon = bottomBackIcon;
    this.selectAll = selectAll;
    this.unSelectAll = unSelectAll;
    this.recommend = recommend;
    this.deselectedAllButton = deselectedAllButton;
    this.cancel = cancel;
    this.zipButton = zipButton;
    this.zipCloseButton = zipCloseButton;
    this.unzipButton = unzipButton;
    this.unzipCloseButton = unzipCloseButton;
    this.deleteButton = deleteButton;
    this.deleteIcon = deleteIcon;
    this.btImport = btImport;
    this.confirm = confirm;
    this.selectAndView = selectAndView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Every lookup searches beneath rootView, and any failure jumps to the single throw at the end.
   * Nothing is inflated or attached here.
   */
  @NonNull
  public static WidgetImportContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in this fixed order. The first absent one decides which name the exception
      // reports, even if later ones are absent too.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast after textView1 and textView2 are found but before the rest. A root of
      // another type that contains both views therefore throws ClassCastException, not a
      // missing-view error.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // textView7 must exist for bind() to succeed, yet its view is neither stored nor passed to
      // the constructor.
      id = R.id.textView7;
      if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // bottomToolTitle is a TextView; backIcon through cancel that follow are all ImageViews,
      // checked in this order.
      id = R.id.bottomToolTitle;
      TextView bottomToolTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolTitle == null) {
        break missingId;
      }

      // operationContainer is the only LinearLayout in the sequence. The generic lookup result is
      // cast at this assignment, so a view of another class under this id throws
      // ClassCastException here.
      id = R.id.operationContainer;
      LinearLayout operationContainer = ViewBindings.findChildViewById(rootView, id);
      if (operationContainer == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bottomBackIcon;
      ImageView bottomBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackIcon == null) {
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

      id = R.id.recommend;
      ImageView recommend = ViewBindings.findChildViewById(rootView, id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.deselectedAllButton;
      ImageView deselectedAllButton = ViewBindings.findChildViewById(rootView, id);
      if (deselectedAllButton == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // zipButton, unzipButton and deleteButton are TextViews, while their close buttons and
      // deleteIcon are ImageViews. Each local type must match the class the layout uses.
      id = R.id.zipButton;
      TextView zipButton = ViewBindings.findChildViewById(rootView, id);
      if (zipButton == null) {
        break missingId;
      }

      id = R.id.zipCloseButton;
      ImageView zipCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (zipCloseButton == null) {
        break missingId;
      }

      id = R.id.unzipButton;
      TextView unzipButton = ViewBindings.findChildViewById(rootView, id);
      if (unzipButton == null) {
        break missingId;
      }

      id = R.id.unzipCloseButton;
      ImageView unzipCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (unzipCloseButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.btImport;
      TextView btImport = ViewBindings.findChildViewById(rootView, id);
      if (btImport == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // selectAndView is the last required lookup. Reaching the return means all twenty-five ids,
      // textView7 included, were found.
      id = R.id.selectAndView;
      TextView selectAndView = ViewBindings.findChildViewById(rootView, id);
      if (selectAndView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, so a swap still compiles but binds the wrong view.
      return new WidgetImportContainerBinding(rootView_, textView1, textView2,
          textView3, textView4, textView5, textView6, bottomToolTitle, operationContainer, backIcon,
          bottomBackIcon, selectAll, unSelectAll, recommend, deselectedAllButton, cancel, zipButton,
          zipCloseButton, unzipButton, unzipCloseButton, deleteButton, deleteIcon, btImport,
          confirm, selectAndView);
    }
    // Example: if every view is present except deleteIcon, id holds R.id.deleteIcon here and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
