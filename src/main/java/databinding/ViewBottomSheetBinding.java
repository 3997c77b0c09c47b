/*
 * Gives typed access to the four required children of the bottom-sheet layout under its ScrollView
 * root. inflate always inflates detached and adds the root itself when asked, and both routes end
 * in bind, which finds each child by id and builds the binding only when all are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.britefen.zip.R;

/**
 * Binding of the bottom sheet (layout dialog_bottom_sheet) that ui/widget/MyBottomSheetDialog binds by hand:
 * cancel, divider, the row container (item_container, read as container) and title.
 */
public final class ViewBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView title;

  public ViewBottomSheetBinding(@NonNull ScrollView rootView, @NonNull TextView cancel,
      @NonNull View divider, @NonNull LinearLayoutCompat container, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.divider = divider;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout's own root, so
    // bind can cast it; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // child; for example, with no item_container the search stops there and title is never
    // checked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new ViewBottomSheetBinding((ScrollView) rootView, cancel, divider, container, title);
    }
    // getResourceName turns the stored id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
