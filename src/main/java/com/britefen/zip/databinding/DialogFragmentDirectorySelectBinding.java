/*
 * Wraps an inflated dialog_fragment_directory_select view tree. inflate creates the tree and
 * passes its root to bind, which finds the five required children by id and returns a binding
 * holding them. If any child is missing, bind throws an exception that names the first missing id.
 * The root must be a ConstraintLayout, and the nav host child must be a FragmentContainerView.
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
 * View binding of dialog_fragment_directory_select, in the form viewBinding generates.
 */
public final class DialogFragmentDirectorySelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FragmentContainerView directorySelectNavHost;

  public DialogFragmentDirectorySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView back, @NonNull TextView title,
      @NonNull ComposeView composeView, @NonNull FragmentContainerView directorySelectNavHost) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.back = back;
    this.title = title;
    this.composeView = composeView;
    this.directorySelectNavHost = directorySelectNavHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDirectorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDirectorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and only then added, so bind gets the layout root rather
    // than the parent. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_directory_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDirectorySelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // ViewBindings.findChildViewById searches the root's descendants in the order of the ids
    // below. The first lookup that returns null leaves the labelled block, with id still set to
    // that view's id.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.directory_select_nav_host;
      FragmentContainerView directorySelectNavHost = ViewBindings.findChildViewById(rootView, id);
      if (directorySelectNavHost == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all five children are found.
      return new DialogFragmentDirectorySelectBinding((ConstraintLayout) rootView, closeButton,
          back, title, composeView, directorySelectNavHost);
    }
    // Resolves the failing id to its resource name so the exception names the missing view instead
    // of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
