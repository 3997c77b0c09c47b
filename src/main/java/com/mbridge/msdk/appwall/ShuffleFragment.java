/*
 * Fragment that shows one native ad card. It looks up the cached ad style for its unit, builds and
 * loads an MBNativeHandler through reflection, and fills the card when ShuffleAdListener reports
 * the result. onCreateView reads the unit id, binds the views, wires the close and refresh
 * controls and starts loadData; refreshUI or onAdLoadError then ends the loading state. The
 * handler class and instance are kept in fields so that refreshUI can register the install view
 * and clearRes can detach the listener. onDestroy frees the bitmaps and, under some settings,
 * deletes the unit's cached campaigns.
 */
package com.mbridge.msdk.appwall;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mbridge.msdk.appwall.data.WallDataManager;
import com.mbridge.msdk.appwall.model.AdStyle;
import com.mbridge.msdk.appwall.model.CampaignItem;
import com.mbridge.msdk.appwall.view.StarLevelView;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.fragment.BaseFragment;
import com.mbridge.msdk.foundation.same.GlobalConfig;
import com.mbridge.msdk.foundation.same.image.ImageLoadListener;
import com.mbridge.msdk.foundation.same.image.ImageLoader;
import com.mbridge.msdk.foundation.tools.Logger;
import com.mbridge.msdk.foundation.tools.UiUtils;
import com.mbridge.msdk.mbnative.controller.NativeController;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.setting.SettingsInfo;
import com.mbridge.msdk.setting.SettingsManager;

import java.util.List;
import java.util.Map;

public class ShuffleFragment
  extends BaseFragment
{
  private static final String tag = ShuffleFragment.class.getName();
  private ShuffleAdListener adListener;
  private ImageView iv_campaign_big;
  private ImageView iv_campaign_icon;
  private ImageView iv_close;
  private LinearLayout ll_content;
  private LinearLayout ll_level;
  private Context mContext;
  /**
   * Bitmaps delivered by the image loader, kept so clearRes can recycle them.
   */
  private Bitmap mIconBitmap;
  private Bitmap mImageBitmap;
  private View mLoadingView;
  private RelativeLayout mMainRlayout;
  /**
   * Set together in loadData; refreshUI and clearRes call handler methods by name only when both
   * this and invoke_native_handler are non-null.
   */
  public Class clazz_native_handler;
  public Object invoke_native_handler;
  private View mRetryView;
  /**
   * Id of the first cached campaign, passed to getNativeProperties to build the handler's property
   * map.
   */
  private String mShuffleId;
  private String mUnitId;
  private Button retryBtn;
  private RelativeLayout rl_mark;
  private RelativeLayout rl_refurbish;
  /**
   * Ad style from WallDataManager: loadData needs its first campaign, and onDestroy walks all its
   * items for deletion.
   */
  private AdStyle style;
  private TextView tv_app_name;
  private TextView tv_dest;
  private TextView tv_install;
  private View view;
  
  /**
   * Touches a static field of NativeController. If that access throws an Exception, the result is
   * false, and loadData then leaves the loading view up with clicks disabled and requests nothing.
   */
  private boolean checkJar()
  {
    try
    {
      // Only checks that NativeController can be reached
      Map<String, Long> localMap = NativeController.loadedClasses;
      return true;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return false;
  }
  
  /**
   * Removes stars left by an earlier refresh so that ll_level does not gain five more star views
   * on each load, and clears the loading and retry overlays.
   */
  private void clearChildView()
  {
    try
    {
      if (this.ll_level != null) {
        this.ll_level.removeAllViews();
      }
      if (this.rl_mark != null) {
        this.rl_mark.removeAllViews();
      }
      dismissLoading();
      dismissRetryView();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  private void dismissLoading()
  {
    // The indexOfChild check makes removal a no-op when the view was already removed, as happens
    // when both refreshUI and clearChildView call this.
    if ((this.mLoadingView != null) && (this.mMainRlayout.indexOfChild(this.mLoadingView) != -1))
    {
      this.mLoadingView.setVisibility(8);
      this.mMainRlayout.removeView(this.mLoadingView);
    }
  }
  
  private void dismissRetryView()
  {
    if ((this.mRetryView != null) && (this.mMainRlayout.indexOfChild(this.mRetryView) != -1)) {
      this.mMainRlayout.removeView(this.mRetryView);
    }
  }
  
  /**
   * A layout resource id stored under the argument key wall_load_id overrides the default loading
   * layout, which is looked up by name in the SDK package.
   */
  private View initLoadingView()
  {
    if ((getArguments() != null) && (getArguments().containsKey("wall_load_id"))) {
      return View.inflate(this.mContext, getArguments().getInt("wall_load_id"), null);
    }
    return View.inflate(this.mContext, getResources().getIdentifier("mbridge_wall_click_loading", "layout", SdkController.getInstance().getPackageName()), null);
  }
  
  /**
   * Inflates the retry layout, styles its button from the wall_button_background_id argument or
   * from the default drawable, and makes the button rerun loadData. Returns null on any exception,
   * in which case showRetryView adds nothing.
   */
  private View initRetryView()
  {
    try
    {
      this.mRetryView = View.inflate(this.mContext, getResources().getIdentifier("mbridge_wall_retry", "layout", SdkController.getInstance().getPackageName()), null);
      this.retryBtn = ((Button)this.mRetryView.findViewById(getResources().getIdentifier("mbridge_btn_wall_retry", "id", SdkController.getInstance().getPackageName())));
      if ((getArguments() != null) && (getArguments().containsKey("wall_button_background_id"))) {
        this.retryBtn.setBackgroundDrawable(getResources().getDrawable(getArguments().getInt("wall_button_background_id")));
      } else {
        this.retryBtn.setBackgroundDrawable(getResources().getDrawable(getResources().getIdentifier("mbridge_wall_shape_btn", "drawable", SdkController.getInstance().getPackageName())));
      }
      this.retryBtn.setOnClickListener(new View.OnClickListener()
      {
        public final void onClick(View paramAnonymousView)
        {
          ShuffleFragment.this.loadData();
        }
      });
      return this.mRetryView;
    }
    catch (Exception localException)
    {
      Logger.log("tablist", "Exception", localException);
      return null;
    }
  }
  
  /**
   * Resolves each view by resource name. If view or mContext is null, every field stays null.
   */
  private void initView()
  {
    if ((this.view != null) && (this.mContext != null))
    {
      this.mMainRlayout = ((RelativeLayout)ResourceFinder.findView(getResources(), "rl_MainRlayout", "id", this.view));
      this.ll_content = ((LinearLayout)ResourceFinder.findView(getResources(), "ll_content", "id", this.view));
      this.iv_campaign_big = ((ImageView)ResourceFinder.findView(getResources(), "iv_campaign_big", "id", this.view));
      this.iv_close = ((ImageView)ResourceFinder.findView(getResources(), "iv_close", "id", this.view));
      this.iv_campaign_icon = ((ImageView)ResourceFinder.findView(getResources(), "iv_campaign_icon", "id", this.view));
      this.tv_install = ((TextView)ResourceFinder.findView(getResources(), "tv_install", "id", this.view));
      this.rl_refurbish = ((RelativeLayout)ResourceFinder.findView(getResources(), "rl_refurbish", "id", this.view));
      this.ll_level = ((LinearLayout)ResourceFinder.findView(getResources(), "ll_level", "id", this.view));
      this.tv_app_name = ((TextView)ResourceFinder.findView(getResources(), "tv_app_name", "id", this.view));
      this.tv_dest = ((TextView)ResourceFinder.findView(getResources(), "tv_dest", "id", this.view));
      this.rl_mark = ((RelativeLayout)ResourceFinder.findView(getResources(), "rl_mark", "id", this.view));
    }
  }
  
  private void loadData()
  {
    dismissRetryView();
    // With network checking enabled and no connection, the retry view is shown and the method
    // returns before the loading view is added or clicks are disabled.
    if ((this.mContext != null) && (GlobalConfig.networkCheckEnabled) && (!UiUtils.isNetworkAvailable(this.mContext)))
    {
      showRetryView("Network unavailable,please check your network and try again.");
      return;
    }
    showLoading();
    // Retry and refresh stay unclickable until onAdLoaded or onAdLoadError arrives, so a second
    // load cannot start mid-request.
    setClickStatus(false);
    if ((checkJar()) && (!TextUtils.isEmpty(this.mUnitId)))
    {
      this.style = WallDataManager.getInstance().getAdStyle(SdkController.getInstance().getAppId(), this.mUnitId);
      // Needs a first campaign item with a non-empty campaign id; otherwise the hosting activity
      // is finished.
      if ((this.style != null) && (this.style.getCampaignItems() != null) && (this.style.getCampaignItems().size() > 0) && (this.style.getCampaignItems().get(0) != null) && (((CampaignItem)this.style.getCampaignItems().get(0)).getCampaign() != null) && (!TextUtils.isEmpty(((CampaignItem)this.style.getCampaignItems().get(0)).getCampaign().getId())))
      {
        this.mShuffleId = ((CampaignItem)this.style.getCampaignItems().get(0)).getCampaign().getId();
        // If the property lookup throws, localMap stays null and the handler below is still built
        // with it.
        Map localMap = null;
        try
        {
          // Methods are looked up by name at run time, so a missing or mismatched method surfaces
          // as a caught exception and only stops that step.
          Object localObject = MBNativeHandler.class.getConstructor(new Class[] { Context.class }).newInstance(new Object[] { this.mContext });
          localMap = (Map)MBNativeHandler.class.getMethod("getNativeProperties", new Class[] { String.class }).invoke(localObject, new Object[] { this.mShuffleId });
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
        }
        if (this.mContext != null)
        {
          try
          {
            this.clazz_native_handler = MBNativeHandler.class;
            this.invoke_native_handler = MBNativeHandler.class.getConstructor(new Class[] { Map.class, Context.class }).newInstance(new Object[] { localMap, this.mContext });
            this.clazz_native_handler.getMethod("addTemplate", new Class[] { NativeListener.Template.class }).invoke(this.invoke_native_handler, new Object[] { new NativeListener.Template(2, 1) });
            // The listener is set before load is invoked, so results of this request reach
            // refreshUI or the retry view.
            this.adListener = new ShuffleAdListener();
            this.clazz_native_handler.getMethod("setAdListener", new Class[] { NativeListener.NativeAdListener.class }).invoke(this.invoke_native_handler, new Object[] { this.adListener });
            this.clazz_native_handler.getMethod("load", new Class[0]).invoke(this.invoke_native_handler, new Object[0]);
          }
          catch (Exception localException2)
          {
            localException2.printStackTrace();
          }
        }
      }
      else if (getActivity() != null)
      {
        getActivity().finish();
      }
    }
  }
  
  /**
   * Returns a WallFragment, not a ShuffleFragment, with the given bundle as its arguments.
   */
  public static WallFragment newInstance(Bundle paramBundle)
  {
    WallFragment localWallFragment = new WallFragment();
    localWallFragment.setArguments(paramBundle);
    return localWallFragment;
  }
  
  /**
   * Only the first campaign is shown. With a null or empty list, only the click state, the
   * loading view and the content visibility change.
   */
  private void refreshUI(List<Campaign> paramList)
  {
    try
    {
      setClickStatus(true);
      dismissLoading();
      if (this.ll_content != null) {
        this.ll_content.setVisibility(0);
      }
      if ((paramList != null) && (paramList.size() > 0))
      {
        // Clearing first drops stars and overlays from an earlier load, since ll_level receives
        // five new star views below.
        clearChildView();
        Campaign localCampaign = (Campaign)paramList.get(0);
        if ((this.mContext != null) && (!TextUtils.isEmpty(localCampaign.getIconUrl())))
        {
          // Each image callback stores its bitmap for clearRes and sets it on the image view only
          // if initView found that view.
          ImageLoader.getInstance(this.mContext).load(localCampaign.getIconUrl(), new ImageLoadListener()
          {
            public final void onSuccessLoad(Bitmap paramAnonymousBitmap, String paramAnonymousString)
            {
              ShuffleFragment.this.mIconBitmap = paramAnonymousBitmap;
              if (ShuffleFragment.this.iv_campaign_icon != null) {
                ShuffleFragment.this.iv_campaign_icon.setImageBitmap(ShuffleFragment.this.mIconBitmap);
              }
            }
            
            public final void onFailedLoad(String paramAnonymousString1, String paramAnonymousString2) {}
          });
        }
        if ((this.mContext != null) && (!TextUtils.isEmpty(localCampaign.getImageUrl())))
        {
          ImageLoader.getInstance(this.mContext).load(localCampaign.getImageUrl(), new ImageLoadListener()
          {
            public final void onSuccessLoad(Bitmap paramAnonymousBitmap, String paramAnonymousString)
            {
              ShuffleFragment.this.mImageBitmap = paramAnonymousBitmap;
              if (ShuffleFragment.this.iv_campaign_big != null) {
                ShuffleFragment.this.iv_campaign_big.setImageBitmap(ShuffleFragment.this.mImageBitmap);
              }
            }
            
            public final void onFailedLoad(String paramAnonymousString1, String paramAnonymousString2) {}
          });
          // Ratings below four still show four filled stars
          int i = (int)localCampaign.getRating();
          if (i <= 4) {
            i = 4;
          }
          // Exactly five star views are added; positions below i are filled.
          for (int j = 0; j < 5; j++)
          {
            if (j < i)
            {
              StarLevelView localStarLevelView1 = new StarLevelView(this.mContext);
              localStarLevelView1.setState(true);
              this.ll_level.addView(localStarLevelView1);
            }
            else
            {
              StarLevelView localStarLevelView2 = new StarLevelView(this.mContext);
              localStarLevelView2.setState(false);
              this.ll_level.addView(localStarLevelView2);
            }
          }
        }
        if (this.tv_app_name != null) {
          // Concatenating with an empty string makes a null name display as the text "null"; the
          // same holds for the description.
          this.tv_app_name.setText("" + localCampaign.getAppName());
        }
        if (this.tv_dest != null) {
          this.tv_dest.setText("" + localCampaign.getAppDesc());
        }
        try
        {
          // Only when loadData built the handler is tv_install given the call-to-action text and
          // passed, with the campaign, to the handler's registerView.
          if ((this.clazz_native_handler != null) && (this.invoke_native_handler != null) && (this.tv_install != null))
          {
            this.tv_install.setText(localCampaign.getAdCall());
            this.clazz_native_handler.getMethod("registerView", new Class[] { View.class, Campaign.class }).invoke(this.invoke_native_handler, new Object[] { this.tv_install, localCampaign });
          }
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
      }
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
    }
  }
  
  /**
   * Null checks let this run before initRetryView has created retryBtn.
   */
  private void setClickStatus(boolean paramBoolean)
  {
    if (this.retryBtn != null) {
      this.retryBtn.setClickable(paramBoolean);
    }
    if (this.rl_refurbish != null) {
      this.rl_refurbish.setClickable(paramBoolean);
    }
  }
  
  /**
   * Requires initView to have found iv_close and rl_refurbish, since neither is null-checked here.
   */
  private void setListener()
  {
    this.iv_close.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View paramAnonymousView)
      {
        if (ShuffleFragment.this.getActivity() != null) {
          ShuffleFragment.this.getActivity().finish();
        }
      }
    });
    this.rl_refurbish.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View paramAnonymousView)
      {
        ShuffleFragment.this.loadData();
        // After a normal load this repeats what loadData already did. When loadData returned early
        // on the network check, it leaves refresh off while the retry button stays clickable.
        ShuffleFragment.this.rl_refurbish.setClickable(false);
      }
    });
  }
  
  /**
   * Inflates a fresh loading view on every call and adds it at wrap_content size (-2), centred by
   * rule 13 (CENTER_IN_PARENT) with -1 (TRUE). Requesting focus lets the overlay take key focus
   * while it is shown.
   */
  private void showLoading()
  {
    this.mLoadingView = initLoadingView();
    this.mLoadingView.setFocusable(true);
    this.mLoadingView.setFocusableInTouchMode(true);
    this.mLoadingView.requestFocus();
    Logger.log(tag, android.support.v4.media.e.c("mLoadingView  status: ").append(this.mLoadingView.getVisibility()).toString());
    // Visibility 8 (GONE) or 4 (INVISIBLE) coming from the layout is forced to 0 (VISIBLE).
    if ((this.mLoadingView.getVisibility() == 8) || (this.mLoadingView.getVisibility() == 4)) {
      this.mLoadingView.setVisibility(0);
    }
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
    localLayoutParams.addRule(13, -1);
    this.mMainRlayout.addView(this.mLoadingView, localLayoutParams);
  }
  
  /**
   * Reuses one retry view across calls, detaching it from any parent before adding it centred,
   * because adding a view that already has a parent throws IllegalStateException.
   */
  private void showRetryView(String paramString)
  {
    if (this.mRetryView == null) {
      this.mRetryView = initRetryView();
    }
    if (this.mRetryView != null)
    {
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
      localLayoutParams.addRule(13, -1);
      if (this.mRetryView.getParent() != null) {
        ((ViewGroup)this.mRetryView.getParent()).removeView(this.mRetryView);
      }
      this.mMainRlayout.addView(this.mRetryView, localLayoutParams);
      // The message text is replaced on every call, so the latest error is shown.
      TextView localTextView = (TextView)ResourceFinder.findView(getResources(), "mbridge_retry_desc", "id", this.mRetryView);
      localTextView.setText(paramString);
    }
  }
  
  /**
   * Recycles both bitmaps, so the image views must not draw them afterwards. Because adListener is
   * nulled first, setAdListener receives null, which detaches this fragment from the handler.
   */
  public void clearRes()
  {
    if (this.mIconBitmap != null)
    {
      this.mIconBitmap.recycle();
      this.mIconBitmap = null;
    }
    if (this.mImageBitmap != null)
    {
      this.mImageBitmap.recycle();
      this.mImageBitmap = null;
    }
    if (this.adListener != null) {
      this.adListener = null;
    }
    try
    {
      if ((this.clazz_native_handler != null) && (this.invoke_native_handler != null))
      {
        Class localClass = this.clazz_native_handler;
        String str = "setAdListener";
        Class[] arrayOfClass = new Class[1];
        arrayOfClass[0] = NativeListener.NativeAdListener.class;
        Object localObject = this.invoke_native_handler;
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = this.adListener;
        localClass.getMethod(str, arrayOfClass).invoke(localObject, arrayOfObject);
      }
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Initialises SdkController with the application context when it has none, because every
   * resource lookup below uses its package name. Arguments must be present, since getString is
   * called on them unchecked. The order matters: setListener uses the fields from initView, and
   * loadData adds its overlays to mMainRlayout.
   */
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.mContext = getActivity();
    if ((SdkController.getInstance().getContext() == null) && (this.mContext != null)) {
      SdkController.getInstance().init(this.mContext.getApplicationContext());
    }
    LayoutInflater localLayoutInflater = paramLayoutInflater;
    int i = getResources().getIdentifier("mbridge_wall_shuffle_fm_main", "layout", SdkController.getInstance().getPackageName());
    this.view = localLayoutInflater.inflate(i, paramViewGroup, false);
    this.mUnitId = getArguments().getString("unit_id");
    initView();
    setListener();
    loadData();
    return this.view;
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    clearRes();
    SettingsInfo localSettingsInfo = androidx.compose.material.c_2.b(SettingsManager.getInstance());
    // Cleanup runs only when settings exist, the load strategy is not 1, the click mode is 1 and a
    // context is held; it then deletes every campaign item of the loaded style for this unit from
    // the campaign database.
    if ((localSettingsInfo != null) && (localSettingsInfo.getLoadStrategy() != 1) && (localSettingsInfo.getClickMode() == 1) && (this.mContext != null))
    {
      CampaignDao localCampaignDao = CampaignDao.getInstance(DatabaseManager.getInstance(this.mContext));
      if ((this.style != null) && (this.style.getCampaignItems() != null) && (this.style.getCampaignItems().size() > 0) && (!TextUtils.isEmpty(this.mUnitId)))
      {
        List<CampaignItem> localList = this.style.getCampaignItems();
        for (int i = 0; i < localList.size(); i++) {
          localCampaignDao.deleteCampaign(localList.get(i).getCampaignId(), this.mUnitId);
        }
      }
    }
  }
  
  /**
   * Bridges handler callbacks to the fragment. A load result goes to refreshUI. An error hides the
   * card, re-enables clicks, removes the loading view and shows the retry view with the error
   * text. Click, frame and impression callbacks do nothing.
   */
  public final class ShuffleAdListener
    implements NativeListener.NativeAdListener
  {
    public final void onAdLoadError(String paramString)
    {
      if (ShuffleFragment.this.ll_content != null) {
        ShuffleFragment.this.ll_content.setVisibility(8);
      }
      ShuffleFragment.this.setClickStatus(true);
      ShuffleFragment.this.dismissLoading();
      // The empty-string prefix turns a null error message into the text "null" rather than
      // passing null to setText.
      ShuffleFragment.this.showRetryView("" + paramString);
    }
    
    public final void onAdClick(Campaign paramCampaign) {}
    
    public final void onAdFramesLoaded(List<Frame> paramList) {}
    
    public final void onAdLoaded(List<Campaign> paramList, int paramInt)
    {
      ShuffleFragment.this.refreshUI(paramList);
    }
    
    public final void onLoggingImpression(int paramInt) {}
  }
}
