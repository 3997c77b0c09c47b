/*
 * Pre-draw hook that finishes a deferred size request. On each pass before drawing, it measures
 * the view held by its SizeDeterminer. Once width and height are both usable, it reports them to
 * every waiting callback, unregisters itself and empties the queue.
 */
package ui.target;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.request.target.SizeReadyCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  /**
   * Held weakly so the view tree observer's reference to this listener does not keep the
   * SizeDeterminer alive.
   */
  public final WeakReference<SizeDeterminer> sizeDeterminerRef;

  public PreDrawListener(SizeDeterminer sizeDeterminer) {
    this.sizeDeterminerRef = new WeakReference<>(sizeDeterminer);
  }

  @Override
  public final boolean onPreDraw() {
    if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
      Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
    }
    SizeDeterminer sizeDeterminer = sizeDeterminerRef.get();
    // If the determiner has been collected or no callbacks wait, the pass is ignored and the
    // listener stays registered.
    if (sizeDeterminer != null) {
      ArrayList callbacks = sizeDeterminer.callbacks;
      if (!callbacks.isEmpty()) {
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
        if ((currentWidth > 0 || currentWidth == Integer.MIN_VALUE)
            && (currentHeight > 0 || currentHeight == Integer.MIN_VALUE)) {
          // Iterates over a copy, so a callback that adds or removes callbacks while being
          // notified cannot disturb the loop.
          for (Iterator iterator = new ArrayList<>(callbacks).iterator(); iterator.hasNext();) {
            SizeReadyCallback callback = (SizeReadyCallback) iterator.next();
            callback.onSizeReady(currentWidth, currentHeight);
          }
          // Cleanup happens only after a usable size: a width of 300 with a height of 0 skips this
          // whole block and leaves the callbacks queued for a later pass.
          ViewTreeObserver observer = view.getViewTreeObserver();
          if (observer.isAlive()) {
            observer.removeOnPreDrawListener(sizeDeterminer.layoutListener);
          }
          sizeDeterminer.layoutListener = null;
          callbacks.clear();
        }
      }
    }

    // Returning true lets every draw go ahead; the listener only observes.
    return true;
  }
}
