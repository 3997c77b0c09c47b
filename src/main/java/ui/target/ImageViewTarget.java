/*
 * Glide target base that shows placeholder, error and loaded resources on an ImageView. It keeps
 * any Animatable resource so that resource follows the host's start and stop events. Subclasses
 * decide how a resource is set through setResource.
 */
package ui.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

/**
 * A base {@link ui.target.ViewTarget} that sets {@link android.graphics.Bitmap}s or {@link
 * android.graphics.drawable.Drawable}s on {@link android.widget.ImageView}.
 */
public abstract class ImageViewTarget extends ViewTarget implements Transition.ViewAdapter {

  /**
   * Null unless the current resource is Animatable; onStart and onStop resume and pause it.
   */
  public Animatable animatable;

  @Override
  public final void onResourceReady(Object resource, Transition transition) {
    // The resource is set before the animation starts, so the animation runs on the drawable being
    // shown.
    setResource(resource);
    if (resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }

  @Override
  public final void onLoadFailed(Drawable errorDrawable) {
    setResource(null);
    animatable = null;
    ((ImageView) view).setImageDrawable(errorDrawable);
  }

  @Override
  public final void onLoadStarted(Drawable placeholder) {
    setResource(null);
    animatable = null;
    ((ImageView) view).setImageDrawable(placeholder);
  }

  @Override
  public final void onLoadCleared(Drawable placeholder) {
    // Clearing also cancels a pending size measurement: the pre-draw listener is removed if the
    // observer is still alive and queued size callbacks are dropped, so a later layout pass
    // reports nothing to this target.
    SizeDeterminer sizeDeterminer = this.sizeDeterminer;
    ViewTreeObserver observer = sizeDeterminer.view.getViewTreeObserver();
    if (observer.isAlive()) {
      observer.removeOnPreDrawListener(sizeDeterminer.layoutListener);
    }
    sizeDeterminer.layoutListener = null;
    sizeDeterminer.callbacks.clear();
    if (animatable != null) {
      animatable.stop();
    }
    setResource(null);
    animatable = null;
    ((ImageView) view).setImageDrawable(placeholder);
  }

  @Override
  public final void onStart() {
    if (animatable != null) {
      animatable.start();
    }
  }

  @Override
  public final void onStop() {
    if (animatable != null) {
      animatable.stop();
    }
  }

  public abstract void setResource(Object resource);

  public ImageViewTarget(View view) {
    super(view);
  }
}
