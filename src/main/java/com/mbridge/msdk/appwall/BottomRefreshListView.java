/*
 * Extends ListView so that a footer view stays hidden until the user stops scrolling at the very
 * end of a long list, then shows it and notifies an OnScrollBottomListener. Every constructor
 * installs the same scroll listener. setBottomView registers the footer, and finishLoading hides
 * it again. The footer's visibility is the only guard against repeated callbacks: while it is
 * visible, stopping at the bottom again does nothing.
 */
package com.mbridge.msdk.appwall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class BottomRefreshListView
  extends ListView
{
  /**
   * Footer registered through setBottomView; while it is VISIBLE, further bottom callbacks are
   * blocked until finishLoading sets it to GONE.
   */
  private View bottomView;
  public OnScrollBottomListener onScroolBottomListener;
  
  public BottomRefreshListView(Context paramContext)
  {
    super(paramContext);
    setupScrollListener();
  }
  
  public BottomRefreshListView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    setupScrollListener();
  }
  
  public BottomRefreshListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    setupScrollListener();
  }
  
  private void setupScrollListener()
  {
    // A ListView holds a single OnScrollListener, so a later setOnScrollListener call from outside
    // replaces this bottom detection.
    setOnScrollListener(new AbsListView.OnScrollListener()
    {
      private int lastItemIndex;
      
      public final void onScroll(AbsListView paramAnonymousAbsListView, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
      {
        this.lastItemIndex = (paramAnonymousInt1 + paramAnonymousInt2 - 1 - 1);
      }
      
      public final void onScrollStateChanged(AbsListView paramAnonymousAbsListView, int paramAnonymousInt)
      {
        // Once scrolling stops on the last row of a list longer than six rows, show the hidden footer and notify the listener
        if (paramAnonymousInt == 0)
        {
          paramAnonymousAbsListView.getFirstVisiblePosition();
          // Example: with a count of 10, a stop with last visible position 9 passes; with a count
          // of 6 or less nothing happens, even at the end.
          if ((paramAnonymousAbsListView.getLastVisiblePosition() == paramAnonymousAbsListView.getCount() - 1) && 
            (paramAnonymousAbsListView.getCount() > 6) && 
            (BottomRefreshListView.this.getBottomView() != null) && (BottomRefreshListView.this.getBottomView().getVisibility() != 0))
          {
            if (BottomRefreshListView.this.getBottomView() != null) {
              BottomRefreshListView.this.getBottomView().setVisibility(0);
            }
            if (BottomRefreshListView.this.onScroolBottomListener != null) {
              BottomRefreshListView.this.onScroolBottomListener.onBottomReached();
            }
          }
        }
      }
    });
  }
  
  /**
   * Requires setBottomView to have been called first. Hiding the footer re-arms the callback in
   * onScrollStateChanged.
   */
  public void finishLoading()
  {
    this.bottomView.setVisibility(8);
  }
  
  public View getBottomView()
  {
    return this.bottomView;
  }
  
  public OnScrollBottomListener getOnScroolBottomListener()
  {
    return this.onScroolBottomListener;
  }
  
  /**
   * Adds the view as a list footer and starts it GONE (8), so it appears only when the scroll
   * listener reveals it.
   */
  public void setBottomView(View paramView)
  {
    this.bottomView = paramView;
    addFooterView(paramView);
    paramView.setVisibility(8);
  }
  
  public void setOnScroolBottomListener(OnScrollBottomListener paramOnScrollBottomListener)
  {
    this.onScroolBottomListener = paramOnScrollBottomListener;
  }
  
  public static abstract interface OnScrollBottomListener
  {
    public abstract void onBottomReached();
  }
}
