/*
 * Wraps an inflated dialog_fragment_import_file_method view tree, which has a NestedScrollView
 * root. inflate creates the tree and passes the root to bind. bind looks up all twenty-four
 * required children in a fixed order and either builds the binding or throws, naming the first
 * missing id. The fields are final references fixed at construction, so the binding always mirrors
 * the one tree it was bound to.
 */
package com.britefen.zip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.zip.R;

/**
 * View binding of dialog_fragment_import_file_method, in the form viewBinding generates.
 */
public final class DialogFragmentImportFileMethodBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView permissionDescription;

  @NonNull
  public final TextView grantPermissionButton;

  @NonNull
  public final TextView btnSettings;

  /**
   * Each row in this layout is a LinearLayout, and some rows have a TextView count beside them.
   * pictureCount follows this button, and storageCount follows storageBtn.
   */
  @NonNull
  public final LinearLayout browseFilesButton;

  @NonNull
  public final TextView pictureCount;

  @NonNull
  public final LinearLayout storageBtn;

  @NonNull
  public final TextView storageCount;

  /**
   * The zip, apk, download, document and video rows each have a matching count field right after
   * them.
   */
  @NonNull
  public final LinearLayout zipCategory;

  @NonNull
  public final TextView zipCount;

  @NonNull
  public final LinearLayout apkCategory;

  @NonNull
  public final TextView apkCount;

  @NonNull
  public final LinearLayout downloadCategory;

  @NonNull
  public final TextView downloadCount;

  @NonNull
  public final LinearLayout documentCategory;

  @NonNull
  public final TextView documentCount;

  @NonNull
  public final LinearLayout videoCategory;

  @NonNull
  public final TextView videoCount;

  /**
   * From audioCategory onward, the six category rows have no count TextView in this binding.
   */
  @NonNull
  public final LinearLayout audioCategory;

  @NonNull
  public final LinearLayout wechatCategory;

  @NonNull
  public final LinearLayout qqCategory;

  @NonNull
  public final LinearLayout qqBrowserCategory;

  @NonNull
  public final LinearLayout ximalayaCategory;

  @NonNull
  public final LinearLayout baiduDiskCategory;

  /**
   * Last of the twenty-four children, and the last one bind looks up.
   */
  @NonNull
  public final TextView selectedCount;

  /**
   * Takes all twenty-five views positionally, with several parameters of the same type. Swapping
   * two TextViews or two LinearLayouts in a call still compiles but binds the wrong views.
   */
  public DialogFragmentImportFileMethodBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView permissionDescription, @NonNull TextView grantPermissionButton,
      @NonNull TextView btnSettings, @NonNull LinearLayout browseFilesButton,
      @NonNull TextView pictureCount, @NonNull LinearLayout storageBtn,
      @NonNull TextView storageCount, @NonNull LinearLayout zipCategory, @NonNull TextView zipCount,
      @NonNull LinearLayout apkCategory, @NonNull TextView apkCount,
      @NonNull LinearLayout downloadCategory, @NonNull TextView downloadCount,
      @NonNull LinearLayout documentCategory, @NonNull TextView documentCount,
      @NonNull LinearLayout videoCategory, @NonNull TextView videoCount,
      @NonNull LinearLayout audioCategory, @NonNull LinearLayout wechatCategory,
      @NonNull LinearLayout qqCategory, @NonNull LinearLayout qqBrowserCategory,
      @NonNull LinearLayout ximalayaCategory, @NonNull LinearLayout baiduDiskCategory,
      @NonNull TextView selectedCount) {
    this.rootView = rootView;
    this.permissionDescription = permissionDescription;
    this.grantPermissionButton = grantPermissionButton;
    this.btnSettings = btnSettings;
    this.browseFilesButton = browseFilesButton;
    this.pictureCount = pictureCount;
    this.storageBtn = storageBtn;
    this.storageCount = storageCount;
    this.zipCategory = zipCategory;
    this.zipCount = zipCount;
    this.apkCategory = apkCategory;
    this.apkCount = apkCount;
    this.downloadCategory = downloadCategory;
    this.downloadCount = downloadCount;
    this.documentCategory = documentCategory;
    this.documentCount = documentCount;
    this.videoCategory = videoCategory;
    this.videoCount = videoCount;
    this.audioCategory = audioCategory;
    this.wechatCategory = wechatCategory;
    this.qqCategory = qqCategory;
    this.qqBrowserCategory = qqBrowserCategory;
    this.ximalayaCategory = ximalayaCategory;
    this.baiduDiskCategory = baiduDiskCategory;
    this.selectedCount = selectedCount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentImportFileMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentImportFileMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The tree is inflated unattached and added afterwards, so bind always receives the layout
    // root. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_import_file_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentImportFileMethodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, a layout missing
    // both zipCount and audioCategory reports zipCount, because zipCount is checked first.
    missingId: {
      id = R.id.permissionDescription;
      TextView permissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescription == null) {
        break missingId;
      }

      id = R.id.grantPermissionButton;
      TextView grantPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (grantPermissionButton == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      TextView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.browseFilesButton;
      LinearLayout browseFilesButton = ViewBindings.findChildViewById(rootView, id);
      if (browseFilesButton == null) {
        break missingId;
      }

      id = R.id.pictureCount;
      TextView pictureCount = ViewBindings.findChildViewById(rootView, id);
      if (pictureCount == null) {
        break missingId;
      }

      id = R.id.storageBtn;
      LinearLayout storageBtn = ViewBindings.findChildViewById(rootView, id);
      if (storageBtn == null) {
        break missingId;
      }

      id = R.id.storageCount;
      TextView storageCount = ViewBindings.findChildViewById(rootView, id);
      if (storageCount == null) {
        break missingId;
      }

      id = R.id.zipCategory;
      LinearLayout zipCategory = ViewBindings.findChildViewById(rootView, id);
      if (zipCategory == null) {
        break missingId;
      }

      id = R.id.zipCount;
      TextView zipCount = ViewBindings.findChildViewById(rootView, id);
      if (zipCount == null) {
        break missingId;
      }

      id = R.id.apkCategory;
      LinearLayout apkCategory = ViewBindings.findChildViewById(rootView, id);
      if (apkCategory == null) {
        break missingId;
      }

      id = R.id.apkCount;
      TextView apkCount = ViewBindings.findChildViewById(rootView, id);
      if (apkCount == null) {
        break missingId;
      }

      id = R.id.downloadCategory;
      LinearLayout downloadCategory = ViewBindings.findChildViewById(rootView, id);
      if (downloadCategory == null) {
        break missingId;
      }

      id = R.id.downloadCount;
      TextView downloadCount = ViewBindings.findChildViewById(rootView, id);
      if (downloadCount == null) {
        break missingId;
      }

      id = R.id.documentCategory;
      LinearLayout documentCategory = ViewBindings.findChildViewById(rootView, id);
      if (documentCategory == null) {
        break missingId;
      }

      id = R.id.documentCount;
      TextView documentCount = ViewBindings.findChildViewById(rootView, id);
      if (documentCount == null) {
        break missingId;
      }

      id = R.id.videoCategory;
      LinearLayout videoCategory = ViewBindings.findChildViewById(rootView, id);
      if (videoCategory == null) {
        break missingId;
      }

      id = R.id.videoCount;
      TextView videoCount = ViewBindings.findChildViewById(rootView, id);
      if (videoCount == null) {
        break missingId;
      }

      // The category rows after the video count are only checked for presence and stored; no count
      // view is looked up for them.
      id = R.id.audioCategory;
      LinearLayout audioCategory = ViewBindings.findChildViewById(rootView, id);
      if (audioCategory == null) {
        break missingId;
      }

      id = R.id.wechatCategory;
      LinearLayout wechatCategory = ViewBindings.findChildViewById(rootView, id);
      if (wechatCategory == null) {
        break missingId;
      }

      id = R.id.qqCategory;
      LinearLayout qqCategory = ViewBindings.findChildViewById(rootView, id);
      if (qqCategory == null) {
        break missingId;
      }

      id = R.id.qqBrowserCategory;
      LinearLayout qqBrowserCategory = ViewBindings.findChildViewById(rootView, id);
      if (qqBrowserCategory == null) {
        break missingId;
      }

      id = R.id.ximalayaCategory;
      LinearLayout ximalayaCategory = ViewBindings.findChildViewById(rootView, id);
      if (ximalayaCategory == null) {
        break missingId;
      }

      id = R.id.baiduDiskCategory;
      LinearLayout baiduDiskCategory = ViewBindings.findChildViewById(rootView, id);
      if (baiduDiskCategory == null) {
        break missingId;
      }

      // If this lookup fails, every other child was already found, so the message names
      // selectedCount alone.
      id = R.id.selectedCount;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; another root type throws
      // ClassCastException after all lookups succeed.
      return new DialogFragmentImportFileMethodBinding((NestedScrollView) rootView,
          permissionDescription, grantPermissionButton, btnSettings, browseFilesButton,
          pictureCount, storageBtn, storageCount, zipCategory, zipCount, apkCategory, apkCount,
          downloadCategory, downloadCount, documentCategory, documentCount, videoCategory,
          videoCount, audioCategory, wechatCategory, qqCategory, qqBrowserCategory,
          ximalayaCategory, baiduDiskCategory, selectedCount);
    }
    // id holds the id of the lookup that failed, resolved here to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
