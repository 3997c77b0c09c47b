/*
 * A CardView that holds one ad view at a time and reports impressions through an
 * ImpressionEventListener. Each render method swaps in the new ad view and listener. If the
 * container is already attached and visible, it reports the impression at once. Otherwise it adds
 * the container to an activity's content, using layout params built from an AdRect or from
 * defaults. onAttachedToWindow and onVisibilityChanged report an impression each time the
 * container becomes attached or visible, and mIsInWindow carries the attached state between them
 * and the render methods. destroy clears the listener, and removeSelfFromActivity detaches the
 * container from whatever parent holds it.
 */
package com.minovik.common.admore.api;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.minovik.common.admore.beans.AdRect;
import com.minovik.common.admore.listener.ImpressionEventListener;

import y6.n_2;

public class AMAdContainerView extends CardView {

    /**
     * Set on attach and cleared on detach; the render methods read it to choose between reporting
     * the impression now and adding the container to the activity.
     */
    private boolean mIsInWindow;
    /**
     * The ad view currently inside the container; each render call removes it before adding the
     * replacement.
     */
    private View mAdView;
    /**
     * Replaced by each render call and set to null by destroy; while it is null,
     * callbackImpression does nothing.
     */
    private ImpressionEventListener mImpressionEventListener;

    private static final String TAG = AMAdContainerView.class.getSimpleName();

    public AMAdContainerView(@NonNull Context context) {
        super(context);
    }

    /**
     * Calls the listener's a() method, and skips the call when no listener is set.
     */
    private void callbackImpression() {
        if (mImpressionEventListener != null) {
            mImpressionEventListener.a();
        }
    }


    /**
     * mIsInWindow is set before the visibility check, so render calls made after attachment see
     * the container as attached even when it is not yet visible.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsInWindow = true;

        if (getVisibility() == View.VISIBLE) {
            callbackImpression();
        }

    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsInWindow = false;
    }

    /**
     * visibility belongs to changedView, which may be an ancestor, so the container's own
     * visibility is checked too. For example, a parent turning VISIBLE while this view stays GONE
     * reports nothing.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == View.VISIBLE) {
            if (getVisibility() == View.VISIBLE) {
                callbackImpression();
            }
        }

    }

    /**
     * Add AdView to Window
     *
     * @param activity           target Activity
     * @param sourceType         target adSourceType
     * @param adView             target adView
     * @param eventListener      eventListener
     * @param centerGeometryAdRect target geometryRect
     * @param centerGravity target centerGravity
     */
    public void renderBannerAdInRectangle(final Activity activity, int sourceType,
                                          View adView,
                                          ImpressionEventListener eventListener,
                                          AdRect centerGeometryAdRect, final int centerGravity) {
        // Removing the previous ad view first leaves the container holding only the ad view passed
        // to this call.
        if (mAdView != null) {
            removeView(mAdView);
        }

        mAdView = adView;
        mImpressionEventListener = eventListener;
        addView(adView);

        // If the container is already attached and visible, the impression is reported at once.
        // Otherwise a container with no parent is added to the activity. A null activity means
        // nothing is added and no impression is reported from this call.
        if (mIsInWindow && getVisibility() == View.VISIBLE) {
            callbackImpression();
        } else if (activity != null && getParent() == null) {

            n_2.g(() -> {
                int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

                int width = mAdView.getWidth();
                int height = mAdView.getHeight();

                FrameLayout.LayoutParams layoutParams;

                // With no rect, the container spans the parent's width, wraps its content height
                // and takes centerGravity. With a rect, its width and height become the size and
                // left and top become margins, each cast to int, which drops any fraction: a left
                // of 12.7 gives a margin of 12.
                if (centerGeometryAdRect == null) {

                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = centerGravity;
                } else {
                    layoutParams = new FrameLayout.LayoutParams((int) centerGeometryAdRect.getWidth(), (int) centerGeometryAdRect.getHeight());
                    layoutParams.leftMargin = (int) centerGeometryAdRect.left;
                    layoutParams.topMargin = (int) centerGeometryAdRect.top;
                }


                // addContentView adds the container next to the activity's existing content; the
                // impression then comes from onAttachedToWindow once the container is attached
                // while visible.
                activity.addContentView(this, layoutParams);
            });
        }
    }


    /**
     * Add NativeAdView to Window
     *
     * @param activity      target activity
     * @param sourceType    target adSourceType
     * @param adView        target adView
     * @param eventListener eventListener
     * @param geometryRect  target geometryRect
     */
    public void renderNativeAdToActivity(final Activity activity, int sourceType, View adView, ImpressionEventListener eventListener, AdRect geometryRect) {
        if (mAdView != null) {
            removeView(mAdView);
        }
        mAdView = adView;
        mImpressionEventListener = eventListener;

        // Source type 2 gets params that match the parent's width, wrap the content height and add
        // margins of n_2.a(10f) at the sides and n_2.a(5f) above and below; any other source type
        // adds the ad view with default params.
        if (sourceType == 2) {
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // add margin to native-ad
            p.setMargins(n_2.a(10f), n_2.a(5f), n_2.a(10f), n_2.a(5f));
            addView(mAdView, p);
        } else {
            addView(adView);
        }

        if (mIsInWindow && getVisibility() == View.VISIBLE) {
            callbackImpression();
        } else if (activity != null && getParent() == null) {

            n_2.g(() -> {
                int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

                int width = mAdView.getWidth();
                int height = mAdView.getHeight();

                LayoutParams layoutParams;

                // With no rect, the container sits at the bottom, spans the width and takes
                // margins of n_2.a(10f) left, right and bottom and n_2.a(0f) on top. With a rect,
                // size and position come from it as in the banner method.
                if (geometryRect == null) {
                    layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.setMargins(n_2.a(10f), n_2.a(0f), n_2.a(10f), n_2.a(10f));
                } else {
                    layoutParams = new FrameLayout.LayoutParams((int) geometryRect.getWidth(), (int) geometryRect.getHeight());
                    layoutParams.leftMargin = (int) geometryRect.left;
                    layoutParams.topMargin = (int) geometryRect.top;
                }
                setRadius(20f);

                activity.addContentView(this, layoutParams);
                setCardElevation(5);
                setMaxCardElevation(8);
            });

        }
    }


    public AMAdContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AMAdContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears the impression listener.
     */
    public void destroy() {
        // The ad view and the container's place in the window stay as they are;
        // removeSelfFromActivity is the separate call that detaches it.
        mImpressionEventListener = null;
    }

    /**
     * Returns the flag kept by onAttachedToWindow and onDetachedFromWindow.
     */
    public boolean isAttachInWindow() {
        return mIsInWindow;
    }

    /**
     * The parent is looked up when the lambda passed to n_2.g runs, and a container with no parent
     * is left alone. Any exception from the cast or the removal is printed and swallowed.
     */
    public void removeSelfFromActivity() {

        n_2.g(() -> {
            try {

                ViewGroup parent = (ViewGroup) this.getParent();

                if (parent != null) {
                    parent.removeView(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
