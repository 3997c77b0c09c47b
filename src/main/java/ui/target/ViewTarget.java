/*
 * Glide Target for a View that stores the active request as a tag on the view and resolves the
 * target size through a SizeDeterminer. getSize answers at once when the view's dimensions are
 * usable. Otherwise it queues the callback and registers one PreDrawListener, which reports the
 * size later and cleans up.
 */
package ui.target;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.britefen.zip.R;

import java.util.ArrayList;

import util.Preconditions;

public abstract class ViewTarget implements Target {

    public final View view;
    public final SizeDeterminer sizeDeterminer;

    @Override
    public final Request getRequest() {
          // With no tag this returns null; any non-Request object under this key throws, since it
          // cannot be used as the request.
          Object tag = view.getTag(R.id.tag_target);

          Request request = null;

          if (tag != null) {
            if (tag instanceof Request) {
              request = (Request) tag;
            } else {
              throw new IllegalArgumentException(
                  "You must not call setTag() on a view Glide is targeting");
            }
          }
          return request;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        SizeDeterminer sizeDeterminer = this.sizeDeterminer;
        View view = sizeDeterminer.view;
        int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int currentWidth = sizeDeterminer.getTargetDimen(view.getWidth(),
                layoutParams != null ? layoutParams.width : 0, horizontalPadding);
        int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
        ViewGroup.LayoutParams heightParams = view.getLayoutParams();
        int currentHeight = sizeDeterminer.getTargetDimen(view.getHeight(),
                heightParams != null ? heightParams.height : 0, verticalPadding);
        // Integer.MIN_VALUE stands for the original size and counts as a valid size.
        if (currentWidth <= 0 && currentWidth != Integer.MIN_VALUE
                || currentHeight <= 0 && currentHeight != Integer.MIN_VALUE) {
            // Size not known yet: wait for the next pre-draw pass.
            ArrayList callbacks = sizeDeterminer.callbacks;
            // A callback is queued at most once, however often getSize is called before the size
            // is known.
            if (!callbacks.contains(cb)) {
                callbacks.add(cb);
            }
            // Only one PreDrawListener is registered at a time; another request while waiting
            // reuses it.
            if (sizeDeterminer.layoutListener == null) {
                sizeDeterminer.layoutListener = new PreDrawListener(sizeDeterminer);
                view.getViewTreeObserver().addOnPreDrawListener(sizeDeterminer.layoutListener);
            }
        } else {
            // Known sizes are reported synchronously on the caller's thread without touching the
            // callback list.
            cb.onSizeReady(currentWidth, currentHeight);
        }
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
        // Removing the last callback leaves the pre-draw listener registered; it then ignores
        // passes because the list is empty.
        sizeDeterminer.callbacks.remove(cb);
    }

    @Override
    public final void setRequest(Request request) {
        // Stored under the key getRequest reads, so a later getRequest returns this request;
        // passing null clears it.
        view.setTag(R.id.tag_target, request);
    }

    /**
     * @param view The view to wrap.
     */
    public ViewTarget(View view) {
        Preconditions.checkNotNull(view, "Argument must not be null");
        this.view = view;
        sizeDeterminer = new SizeDeterminer(view);
    }

    @Override
    public final String toString() {
        return "Target for: " + view;
    }
}
