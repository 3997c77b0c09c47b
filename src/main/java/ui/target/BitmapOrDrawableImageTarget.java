package ui.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * {@link ui.target.ImageViewTarget} that shows either a {@link android.graphics.Bitmap} or a
 * {@link android.graphics.drawable.Drawable} on the view, depending on the type it was created with.
 */
public final class BitmapOrDrawableImageTarget extends ImageViewTarget {

  /**
   * Fixed at construction; 0 makes setResource cast to Bitmap, every other value to Drawable.
   */
  public final int resourceType;

  /**
   * @param res {@code 0} for {@link android.graphics.Bitmap} resources, any other value for {@link
   *     android.graphics.drawable.Drawable} resources.
   */
  public BitmapOrDrawableImageTarget(View view, int res) {
    super(view);
    this.resourceType = res;
  }

  @Override
  public final void setResource(Object resource) {
    // A resource of the other type throws ClassCastException; null passes either cast and clears
    // the image.
    switch (resourceType) {
      case 0:
        ((ImageView) view).setImageBitmap((Bitmap) resource);
        return;
      default:
        ((ImageView) view).setImageDrawable((Drawable) resource);
        return;
    }
  }
}
