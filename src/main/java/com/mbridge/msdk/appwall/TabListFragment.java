/*
 * Builds one tab of an app wall as a fragment. It shows a loading view, fills itself from cached
 * campaigns or a network request, and lays the results out as an optional sponsored feed banner, a
 * six-item grid, a four-item row and a scrolling list. init must run before the view is created,
 * because onCreateView and loadAll read the tab, handler, unit id and padding that init sets.
 * loadAll reads the local campaign table first and falls back to loadMB, whose listener builds the
 * layout once through initContainView and appends later pages to the shared mList. The feed banner
 * loads on its own through startQueue, trying ad sources in order, and clicks go through install
 * before being written to the click reporter.
 */
package com.mbridge.msdk.appwall;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.mbridge.msdk.appwall.adapter.WallListAdapter;
import com.mbridge.msdk.appwall.request.WallRequestController;
import com.mbridge.msdk.appwall.loader.listener.WallLoadListener;
import com.mbridge.msdk.appwall.entity.AdStyle;
import com.mbridge.msdk.appwall.entity.CampaignItem;
import com.mbridge.msdk.appwall.entity.TabFeed;
import com.mbridge.msdk.appwall.entity.TabLayer;
import com.mbridge.msdk.appwall.manager.WallDataManager;
import com.mbridge.msdk.appwall.util.ViewRecycler;
import com.mbridge.msdk.appwall.report.WallReport;
import com.mbridge.msdk.appwall.report.eventcache.ClickEventModel;
import com.mbridge.msdk.appwall.report.eventcache.EventCacheReporter;
import com.mbridge.msdk.appwall.report.eventcache.ImpressionEventModel;
import com.mbridge.msdk.appwall.view.RoundImageView;
import com.mbridge.msdk.appwall.view.StarLevelView;
import com.mbridge.msdk.appwall.view.ZoomTextView;
import com.mbridge.msdk.click.CampaignClickHandler;
import com.mbridge.msdk.click.ClickChecker;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.entity.InstalledAppRecord;
import com.mbridge.msdk.foundation.fragment.BaseFragment;
import com.mbridge.msdk.foundation.same.GlobalConfig;
import com.mbridge.msdk.foundation.same.image.ImageLoadListener;
import com.mbridge.msdk.foundation.same.image.ImageLoader;
import com.mbridge.msdk.foundation.same.net.response.WallResponse;
import com.mbridge.msdk.foundation.same.report.ReportController;
import com.mbridge.msdk.foundation.tools.CampaignListUtils;
import com.mbridge.msdk.foundation.tools.Logger;
import com.mbridge.msdk.foundation.tools.UiUtils;
import com.mbridge.msdk.mbjscommon.confirmation.ConfirmationManager;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.shell.MBActivity;
import com.mbridge.msdk.widget.ClickListener;
import com.mbridge.msdk.widget.MBImageView;
import com.mbridge.msdk.widget.dialog.ConfirmDialogListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Call order matters: init first, then the fragment lifecycle. onCreateView builds the root only
 * once, and onDestroy cancels every request still in flight and sets isFinish so late callbacks
 * return without touching views.
 */
public final class TabListFragment extends BaseFragment {
    /**
     * Layer ids used to tag clicks and impressions: A is the feed banner, B the six-item grid, C
     * the four-item row and D the adapter-backed list. They are also matched, upper-cased, against
     * the ids of the tab's TabLayer entries to find titles.
     */
    public static final String LAYERA="A";
    public static final String LAYERB="B";
    public static final String LAYERC="C";
    public static final String LAYERD="D";
    /**
     * Default section titles, used when the tab's layers carry no entry whose id matches the
     * layer.
     */
    public static final String LAYERB_NAME="Editors' Pick";
    public static final String LAYERC_NAME="Awesome Apps";
    public static final String LAYERD_NAME="You May Like";
    public static final String TAG="TabListFragment";
    // Item
    private TabFeed mFeed;
    /**
     * Campaigns backing the list adapter. The B grid reads indexes 0 to 5 and the C row reads 6 to
     * 9. It stays null until initContainView runs, and showRetryView sets it back to null if no
     * list view has been built yet.
     */
    private List<CampaignEx> mList;

    /**
     * Set in onDestroy. Both network listeners check it first, so a response that arrives after
     * destruction changes nothing on screen.
     */
    public boolean isFinish;

    private RelativeLayout mMainRlayout;
    private boolean isPrepared;	 //标识View是否初始化完成
    private boolean mHasLoadedOnce; //标识时候已经第一次加载
    /**
     * Cleared once the first network page has built the layout. After that, further pages are
     * appended to mList instead of building a second layout.
     */
    private boolean is_first_enter=true;
    // Data
    private CampaignItem mTab;
    private Handler mHandler;
    private CampaignClickHandler mControl;

    private WallListAdapter mAdapter;
    private String mUnitId;
    /**
     * True only when init found a feed on the tab. It decides whether loadAll schedules loadFeads.
     */
    private boolean hasFeads;
    /**
     * Set the first time the list scrolls to its bottom and not cleared here. From then on, an
     * empty or failed loadMB response shows a toast instead of replacing the screen with the retry
     * view.
     */
    private boolean is_load_more=false;

    /**
     * Copied from the feed and passed to the banner's call-to-action ZoomTextView as its zoom
     * flag.
     */
    private boolean isScale=false;

    private int ttc_type;

    public WallReport mWallReport;
    // View
	private BottomRefreshListView mListView;

    /**
     * Horizontal padding of the root layout, 8dp converted to pixels in init. The grid width
     * calculations subtract it twice to account for both sides.
     */
    private int padding_main;
    private ReportController mReportController;

    /**
     * sdk request offset value
     */
    private int offset;
    /**
     * first offset value
     */
    private int firstOffset;
    /**
     * Header container for the feed banner. initContainView adds it as the first list header and
     * keeps it hidden. initFeadsLayout fills it and makes it visible when a feed campaign arrives,
     * which may happen before or after the list exists.
     */
    private LinearLayout rlayout_feads;

    /**
     * Every request controller is recorded here so onDestroy can cancel it. onDestroy sets the
     * list to null, so later loads check for null before adding.
     */
    private List<WallRequestController> mWallRequestControllerList=new ArrayList<WallRequestController>();

    /**
     * The loading view is inflated again on every showLoading call. The retry view is inflated
     * once and reused.
     */
    private View mLoadingView;
    private View mRetryView;
    private String mPlacementId;

    /**
     * Shared reporters passed in through init. Clicks are sent one model at a time, while
     * impressions accumulate in mImpressionModel.
     */
    public EventCacheReporter mClickReport;
    public EventCacheReporter mImpressiongReport;
    /**
     * One model per tab, handed to the impression reporter in init while still empty. Grid items,
     * list items and the feed campaign are added to it later as they are laid out.
     */
    public ImpressionEventModel mImpressionModel;
    private boolean isFeedShow;
	/**
	 * Stores the tab's dependencies and derives its paging start. It needs an attached activity,
	 * because dp2px is called with getActivity(). It also needs a non-null item and impression
	 * reporter, which are dereferenced without checks.
	 */
	public void init(EventCacheReporter click,EventCacheReporter imp,CampaignClickHandler control,String unitId, String placementId,CampaignItem item,WallReport report,int ttc_type){
		mHandler = new Handler();
        mTab=item;
        mWallReport=report;
        // A tab with a non-zero offset starts paging at 2, otherwise at 0. offset starts equal to
        // firstOffset, and both loadMB listeners only act while the two are equal.
        if(mTab.getOffset()!=0){
            firstOffset=2;
        }else{
            firstOffset=0;
        }
        offset=firstOffset;
        mControl=control;
		mUnitId=unitId;
        mPlacementId=placementId;
        mFeed=mTab.getFeed();
        if(mFeed!=null) {
            hasFeads = true;
            isScale=mFeed.isScale();
        }
        this.ttc_type=ttc_type;
        padding_main = UiUtils.dp2px(getActivity(),8);

        mClickReport=click;
        mImpressiongReport=imp;
        // The model is registered with the reporter before anything is added to it. Campaigns are
        // added to this same object later, so the reporter must keep the reference rather than a
        // snapshot.
        mImpressionModel=new ImpressionEventModel();
        mImpressiongReport.report(mImpressionModel);
	}

    /**
     * Clears any saved state before passing it to super, so the fragment never restores from a
     * previous instance and always rebuilds from init's data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the root layout only once per fragment instance. The first call shows the loading
     * view, marks the fragment prepared and starts loadAll. Later calls return the same root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(mMainRlayout==null){
            mMainRlayout=new RelativeLayout(getActivity());
            mMainRlayout.setPadding(padding_main,0,padding_main,0);
            showLoading();
            // 标识已经初始化完成
            isPrepared=true;
            loadAll();
        }else{
            // A view can have only one parent, so a root kept from an earlier onCreateView must be
            // detached from its old container before it is returned again.
            if (mMainRlayout.getParent() != null) {
                ((ViewGroup)mMainRlayout.getParent()).removeView(mMainRlayout);
            }
        }
        return mMainRlayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Cancels each pending request and drops the controller list. Recycling the root view happens
     * inside the same block, so it runs only when at least one controller was ever created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        isFinish=true;
        if(mWallRequestControllerList!=null&&mWallRequestControllerList.size()>0){
            for(int i=0;i<mWallRequestControllerList.size();i++){
                WallRequestController controller=mWallRequestControllerList.get(i);
                if(controller!=null){
                    controller.cancel();
                }
            }
            mWallRequestControllerList.clear();
            mWallRequestControllerList=null;

            ViewRecycler.recycle(mMainRlayout);
        }
    }

    /**
     * 初始化包含性View View
     * @param list
     */
    private void initContainView(List<CampaignEx> list){
        // Builds the list view with all of its headers and the adapter. It must run with a
        // non-null list, and later calls return at once because the list view already exists.
        View view;
        // On a second call nothing is rebuilt and no data is added, so appending later pages is
        // left to the loadMB success path.
        if(mListView!=null){
            return;
        }else{
            mListView=new BottomRefreshListView(getActivity());
            mListView.setCacheColorHint(0);
            mListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
            mListView.setDividerHeight(UiUtils.dp2px(getActivity(), 10));
            mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            mListView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The footer shown while the next page loads. loadMB's listeners call finishLoading on
            // the list view when a response or failure arrives.
            view=View.inflate(getActivity(), getResources().getIdentifier("mbridge_wall_loading", "layout",
                    SdkController.getInstance().getPackageName()), null);
            mListView.setBottomView(view);
            // Scrolling to the bottom requests another page only when the tab reports a page count
            // above zero, and it marks the fragment as loading more, which changes how empty or
            // failed responses are shown.
            mListView.setOnScroolBottomListener(new BottomRefreshListView.OnScrollBottomListener(){
                @Override
                public void onBottomReached() {
                    //到底自动加载
                    if (mTab!=null&&mTab.getPageCount()>0) {
                        is_load_more=true;
                        loadMB();
                    }
                }
            });
        }

        if(rlayout_feads==null){
            rlayout_feads=new LinearLayout(getActivity());
            rlayout_feads.setVisibility(View.GONE);
        }

        // Header order follows the order of the calls: feed container, then B title and grid, C
        // title and row, then the D title. The adapter rows come after all headers.
        mListView.addHeaderView(rlayout_feads);

        // mList is a copy of the incoming campaigns. removeInstalled then drops installed
        // campaigns from mList only, so the size checks below see what is left after removal.
        mList=new ArrayList<CampaignEx>();
        mList.addAll(list);
        removeInstalled(list);

        TextView layerTitle;
        // start is the first mList index the adapter shows. With 12 campaigns, B takes 0–5, C
        // takes 6–9 and start stays 10. With 8, only B is built and start becomes 6. With 6 or
        // fewer, both grids are skipped and start becomes 0.
        int start=10;
        if(mList.size()>6){
            String layerb_name=LAYERB_NAME;
            List<TabLayer> layers=mTab.getLayers();
            if(layers!=null){
                // Every matching layer overwrites the name, so if two layers share an id, the last
                // one in the list wins.
                for(TabLayer layer:layers){
                    if(layer.getLayerId().toUpperCase().equals(LAYERB)){
                        layerb_name=layer.getLayerName();
                    }
                }
            }
            layerTitle=new TextView(getActivity());
            layerTitle.setText(layerb_name);
            // Right-to-left layouts get right-to-left text direction on each section title.
            if(getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL){
                layerTitle.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            layerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dp2px(getActivity(), 16));
            layerTitle.setTextColor(getResources().getColor(getResources().getIdentifier("mbridge_layer_text", "color",
                    SdkController.getInstance().getPackageName())));
            mListView.addHeaderView(layerTitle);

            // initLayerB reads indexes 0 to 5, so it is only reached when mList has more than six
            // entries.
            mListView.addHeaderView(initLayerB(mList));

            // The C row reads indexes 6 to 9, so it needs more than ten entries. With exactly
            // seven to ten, the list starts right after the B grid.
            if (mList.size() > 10) {
                String layerc_name=LAYERC_NAME;
                if(layers!=null){
                    for(TabLayer layer:layers){
                        if(layer.getLayerId().toUpperCase().equals(LAYERC)){
                            layerc_name=layer.getLayerName();
                        }
                    }
                }
                layerTitle=new TextView(getActivity());
                if(getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL){
                    layerTitle.setTextDirection(View.TEXT_DIRECTION_RTL);
                }
                layerTitle.setText(layerc_name);
                layerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dp2px(getActivity(), 16));
                layerTitle.setTextColor(getResources().getColor(getResources().getIdentifier("mbridge_layer_text", "color",
                        SdkController.getInstance().getPackageName())));
                mListView.addHeaderView(layerTitle);

                mListView.addHeaderView(initLayerC(mList));
            }else{
                start=6;
            }
        }else{
            start=0;
        }

        String layerd_name=LAYERD_NAME;
        List<TabLayer> layers=mTab.getLayers();
        if(layers!=null){
            for(TabLayer layer:layers){
                if(layer.getLayerId().toUpperCase().equals(LAYERD)){
                    layerd_name=layer.getLayerName();
                }
            }
        }
        layerTitle=new TextView(getActivity());
        if(getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL){
            layerTitle.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        layerTitle.setText(layerd_name);
        layerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dp2px(getActivity(), 16));
        layerTitle.setTextColor(getResources().getColor(getResources().getIdentifier("mbridge_layer_text", "color",
                SdkController.getInstance().getPackageName())));
        mListView.addHeaderView(layerTitle);

        // The adapter and this fragment share mList, so appending to mList and calling
        // notifyDataSetChanged is enough to grow the list.
        mAdapter=new WallListAdapter(getActivity(),mList,start);
        // A button background can be passed in the arguments under "wall_button_background_id".
        // The same key is checked by the banner, grid items and retry button.
        if(getArguments()!=null&&getArguments().containsKey("wall_button_background_id")){
            mAdapter.setButtonBackgroundId(getArguments().getInt("wall_button_background_id"));
        }
        mAdapter.setItemClickListener(new WallListAdapter.WallItemClickListener() {
            @Override
            public void onItemClick(View v, int position, CampaignEx campaign) {
                // Clicks on list rows are reported as layer D with the adapter's position.
                install(mUnitId,LAYERD,position,mTab.getId(),campaign);
            }
        });
        mListView.setAdapter(mAdapter);

        // The loop advances start itself, so every campaign from the first list index to the end
        // of mList is added as a layer D impression once, when the layout is built.
        List<CampaignEx> impList=new ArrayList<>();
        for(;start<mList.size();start++){
            impList.add(mList.get(start));
        }
        mImpressionModel.add(impList,mTab.getId(),LAYERD,mUnitId);
    }

    /**
     * Fills the feed header with a full-width image, a sponsored label, an icon, a title, a
     * description and a call-to-action text. It then registers the whole container for clicks and
     * impressions. Both image loads are asynchronous and only set a bitmap when one arrives.
     */
    private void initFeadsLayout(final Campaign ex){
        isFeedShow=true;

        if(rlayout_feads==null){
            rlayout_feads=new LinearLayout(getActivity());
        }
        rlayout_feads.removeAllViews();
        rlayout_feads.setVisibility(View.VISIBLE);
        rlayout_feads.setOrientation(LinearLayout.VERTICAL);

        // The banner's root layout and image view use the application context when one is
        // available, and fall back to getContext otherwise.
        Activity activity=getActivity();
        Context context=getContext();
        if(activity!=null&&activity.getApplicationContext()!=null){
            context=activity.getApplicationContext();
        }
        RelativeLayout rlayout=new RelativeLayout(context);
        final ImageView imageView=new MBImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        int width=(int) UiUtils.getScreenWidth(getActivity());
        // Height keeps a 1020:533 aspect ratio with integer division. For a 1080px-wide screen:
        // 1080×533 = 575640, and 575640/1020 gives 564px.
        int height=width*533/1020;
        LayoutParams rlayout_params=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams rparams=new LayoutParams(width, height);
        rlayout.addView(imageView,rparams);
        final ImageLoadListener imageLoadListener=new ImageLoadListener() {
            @Override
            public void onSuccessLoad(final Bitmap bitmap, final String url) {
                if(bitmap!=null){
                    imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailedLoad(String message, String url) {
            }
        };
        ImageLoader.getInstance(getActivity()).load(ex.getImageUrl(), imageLoadListener);

        rlayout_feads.addView(rlayout,rlayout_params);

        ColorDrawable colorDrawable=new ColorDrawable(Color.WHITE);
        LinearLayout llayout=new LinearLayout(getActivity());
        llayout.setOrientation(LinearLayout.HORIZONTAL);
        llayout.setBackgroundDrawable(colorDrawable);
        llayout.setPadding(0,padding_main,0,padding_main);

        final RoundImageView iconImageView=new RoundImageView(getActivity());
        int width_height=UiUtils.dp2px(getActivity(),40.5f);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width_height, width_height);
        params.rightMargin=padding_main;
        llayout.addView(iconImageView,params);
        ImageLoadListener iconLoadListener=new ImageLoadListener() {
            @Override
            public void onSuccessLoad(final Bitmap bitmap, final String url) {
                if(bitmap!=null){
                    iconImageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailedLoad(String message, String url) {
            }
        };
        ImageLoader.getInstance(getActivity()).load(ex.getIconUrl(), iconLoadListener);

        int radius=UiUtils.dp2px(getActivity(),6);
        GradientDrawable gradientDrawable1=new GradientDrawable();
        gradientDrawable1.setColor(getResources().getColor(
                getResources().getIdentifier("mbridge_green", "color",
                        SdkController.getInstance().getPackageName())));
        gradientDrawable1.setCornerRadius(radius);
        ZoomTextView txt=new ZoomTextView(getActivity());
        txt.setZoom(isScale);
        int padding=UiUtils.dp2px(getActivity(),6);
        txt.setPadding(padding,padding,padding,padding);
        txt.setGravity(Gravity.CENTER);
        txt.setSingleLine();
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dp2px(getActivity(), 14));
        txt.setTextColor(Color.WHITE);
        // The method stops here if the fragment has lost its activity. In that case the
        // call-to-action and the text views are never added, and no click or impression is
        // registered.
        if(getActivity()==null){
            return;
        }
        if(getArguments()!=null&&getArguments().containsKey("wall_button_background_id")){
            txt.setBackgroundDrawable(getResources().getDrawable(getArguments().getInt("wall_button_background_id")));
        }else{
            txt.setBackgroundDrawable(gradientDrawable1);
        }
        // The campaign's call-to-action text is used when present, and "Install" otherwise.
        if(!TextUtils.isEmpty(ex.getAdCall())){
            txt.setText(ex.getAdCall());
        }else{
            txt.setText("Install");
        }
        LinearLayout.LayoutParams txt_params=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dp2px(getActivity(), 30));
        txt_params.weight=1;
        txt_params.gravity=Gravity.CENTER;

        rlayout_feads.addView(llayout);
        rlayout_feads.addView(txt,txt_params);

        LinearLayout tlayout=new LinearLayout(getActivity());
        tlayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams tparams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tparams.leftMargin=UiUtils.dp2px(getActivity(), 10);
        tparams.weight=1;
        TextView title=new TextView(getActivity());
        if(!TextUtils.isEmpty(ex.getAppName())){
            title.setText(ex.getAppName());
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dp2px(getActivity(), 15));
        title.setTextColor(getResources().getColor(getResources().getIdentifier("mbridge_wall_card_large_text_color", "color",
                SdkController.getInstance().getPackageName())));
        title.setSingleLine();
        tlayout.addView(title,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView description=new TextView(getActivity());
        if(!TextUtils.isEmpty(ex.getAppDesc())){
            description.setText(ex.getAppDesc());
        }
        description.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dp2px(getActivity(), 9));
        description.setTextColor(getResources().getColor(getResources().getIdentifier("mbridge_wall_card_small_text_color", "color",
                SdkController.getInstance().getPackageName())));
        description.setMaxLines(2);
        LinearLayout.LayoutParams dparams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dparams.gravity=Gravity.TOP;
        tlayout.addView(description,dparams);

        llayout.addView(tlayout,dparams);

        RelativeLayout.LayoutParams sp_params=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        sp_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        sp_params.bottomMargin=UiUtils.dp2px(getActivity(),10);

        ColorDrawable colorDrawable1=new ColorDrawable(Color.BLACK);
        colorDrawable1.setAlpha(120);
        TextView sponsored=new TextView(getActivity());
        sponsored.setBackgroundDrawable(colorDrawable1);
        sponsored.setTextColor(getResources().getColor(getResources().getIdentifier("mbridge_white", "color",
                SdkController.getInstance().getPackageName())));
        sponsored.setText("Sponsored");
        sponsored.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dp2px(getActivity(), 7));
        int p= UiUtils.dp2px(getActivity(),2);
        sponsored.setPadding(p,p,p,p);
        RelativeLayout.LayoutParams sponsored_params=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sponsored_params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
        // API 17 and above align the label to the start edge, so it follows the layout direction.
        // Older versions align it left.
        if(Integer.valueOf(Build.VERSION.SDK).intValue()>=17){
            sponsored_params.addRule(RelativeLayout.ALIGN_PARENT_START,RelativeLayout.TRUE);
        }else{
            sponsored_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        }
        rlayout.addView(sponsored,sponsored_params);

        rlayout_feads.setBackgroundDrawable(getResources().getDrawable(getResources().getIdentifier("mbridge_wall_white_shadow","drawable",
                SdkController.getInstance().getPackageName())));

        // Image, info row and call-to-action text are collected as the clickable views. The click
        // listener itself is set on the whole container in registerFeadsView.
        List<View> cview=new ArrayList<View>();
        cview.add(imageView);
        cview.add(llayout);
        cview.add(txt);
        registerFeadsView(ex,rlayout_feads,cview);
    }

    /**
     * Lays out list indexes 0 to 5 as two rows of three cards. The caller must guarantee at least
     * six entries.
     */
    private View initLayerB(List<CampaignEx> list){
        LinearLayout lay=new LinearLayout(getActivity());
        lay.setOrientation(LinearLayout.VERTICAL);

        int padding=UiUtils.dp2px(getActivity(),10);
        // Cell width is what remains after root padding on both sides and two 10dp gaps, split
        // three ways. At density 3 on a 1080px screen: (1080 − 48 − 60) / 3 = 324px.
        int width=(int)((UiUtils.getScreenWidth(getActivity())-padding_main*2-padding*2)/3);

        LinearLayout linearLayout=null;
        // x is the column and y the row. A new horizontal row starts at each x of 0, and every row
        // after the first gets a top margin. Cells after the first in a row get a left margin,
        // giving the two gaps counted in the width.
        for(int i=0;i<6;i++){
            int x=i%3;
            int y=i/3;
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
            if(x==0){
                linearLayout=new LinearLayout(getActivity());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams l_params=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if(y>0){
                    l_params.setMargins(0,padding,0,0);
                }
                lay.addView(linearLayout,l_params);
            }else{
                params.setMargins(padding, 0, 0, 0);
            }

            linearLayout.addView(initGridItemB(i,list.get(i), width),params);
        }

        return lay;
    }

    /**
     * Builds one grid card with icon, two-line title, five stars and an INSTALL label, sets its
     * click handler and records its impression as layer B. position is the card's index within the
     * grid.
     */
    private View initGridItemB(final int position,final CampaignEx ex,int width){
        int b=UiUtils.dp2px(getActivity(), 4);
        int radus= UiUtils.dp2px(getActivity(), 10);
        int padding= UiUtils.dp2px(getActivity(), 10);
        int line_padding=UiUtils.dp2px(getActivity(),2);
        // The icon is square and fills the card width minus 10dp on each side, and the INSTALL
        // label's height is three tenths of that size.
        int icon_width_height=width-padding*2;

        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(radus);

        LinearLayout llayout=new LinearLayout(getActivity());
        llayout.setBackgroundDrawable(getResources().getDrawable(getResources().getIdentifier("mbridge_wall_white_shadow","drawable",
                SdkController.getInstance().getPackageName())));
        llayout.setOrientation(LinearLayout.VERTICAL);
        llayout.setPadding(line_padding,padding,line_padding,padding);

        final ImageView iconImageView=new MBImageView(getActivity());
        // The icon URL is stored as the view's tag, and the load callback only sets a bitmap whose
        // URL matches the tag, so a result for a different URL is ignored.
        iconImageView.setTag(ex.getIconUrl());
        ImageLoadListener iconLoadListener=new ImageLoadListener() {
            @Override
            public void onSuccessLoad(final Bitmap bitmap, final String url) {
                if(((String)iconImageView.getTag()).equals(url)){
                    iconImageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailedLoad(String message, String url) {
            }
        };
        ImageLoader.getInstance(getActivity()).load(ex.getIconUrl(), iconLoadListener);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(icon_width_height, icon_width_height);
        params.gravity=Gravity.CENTER_HORIZONTAL;
        llayout.addView(iconImageView,params);

        TextView title_view=new TextView(getActivity());
        title_view.setGravity(Gravity.CENTER);
        title_view.setMaxLines(2);
        title_view.setTextColor(getResources().getColor(getResources().getIdentifier("mbridge_layer_text", "color",
                SdkController.getInstance().getPackageName())));
        title_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dp2px(getActivity(), 12));
        title_view.setText(ex.getAppName());
        LinearLayout.LayoutParams params_title=new LinearLayout.LayoutParams(icon_width_height, UiUtils.dp2px(getActivity(), 35));
        params_title.gravity=Gravity.CENTER_HORIZONTAL;
        params_title.topMargin=b;
        params_title.leftMargin=line_padding*2;
        params_title.rightMargin=line_padding*2;
        llayout.addView(title_view,params_title);

        LinearLayout start_lay=new LinearLayout(getActivity());
        start_lay.setGravity(Gravity.CENTER);
        Double level=ex.getRating();
        // A star is filled while its index is below the rating. A rating of 3.5 fills stars 0 to
        // 3, because 3 < 3.5, which gives four filled stars. A rating of 3.0 fills three.
        for(int j=0;j<5;j++){
            StarLevelView starLevel=new StarLevelView(getActivity());
            RelativeLayout.LayoutParams start_params=new LayoutParams(UiUtils.dp2px(getActivity(), 14), UiUtils.dp2px(getActivity(), 14));
            starLevel.setLayoutParams(start_params);
            if(j<level){
                starLevel.setState(true);
            }else{
                starLevel.setState(false);
            }
            start_lay.addView(starLevel);
        }
        LinearLayout.LayoutParams sl_params=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, UiUtils.dp2px(getActivity(), 20));
        sl_params.gravity=Gravity.CENTER_HORIZONTAL;
        llayout.addView(start_lay,sl_params);

        TextView cta_view=new TextView(getActivity());
        // The label is not clickable, so taps fall through to the card's own listener.
        cta_view.setClickable(false);
        cta_view.setGravity(Gravity.CENTER);
        cta_view.setSingleLine();
        cta_view.setTextColor(Color.WHITE);
        if(getArguments()!=null&&getArguments().containsKey("wall_button_background_id")){
            cta_view.setBackgroundResource(getArguments().getInt("wall_button_background_id"));
        }else{
            cta_view.setBackgroundResource(getResources().getIdentifier("mbridge_wall_shape_btn", "drawable",
                    SdkController.getInstance().getPackageName()));
        }
        cta_view.setText("INSTALL");
        cta_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dp2px(getActivity(), 11));
        LinearLayout.LayoutParams params_cta=new LinearLayout.LayoutParams(icon_width_height, icon_width_height*3/10);
        params_cta.gravity=Gravity.CENTER_HORIZONTAL;
        params_cta.topMargin=b;
        llayout.addView(cta_view,params_cta);

        // Tapping anywhere on the card installs through layer B with the card's grid index.
        llayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                install(mUnitId,LAYERB,position,mTab.getId(),ex);
            }
        });

        // Each card records its own one-item impression entry as soon as it is built.
        List<CampaignEx> impList=new ArrayList<>();
        impList.add(ex);
        mImpressionModel.add(impList,mTab.getId(),LAYERB,mUnitId);

        return llayout;
    }

    /**
     * Lays out list indexes 6 to 9 as a single row of four cards. The caller must guarantee more
     * than ten entries.
     */
    private View initLayerC(List<CampaignEx> list){
        LinearLayout lay=new LinearLayout(getActivity());

        int padding=UiUtils.dp2px(getActivity(),10);
        // Four cells share the width left after root padding and three 10dp gaps. At density 3 on
        // a 1080px screen: (1080 − 48 − 90) / 4 = 235px after integer truncation.
        int width=(int)((UiUtils.getScreenWidth(getActivity())-padding_main*2-padding*3)/4);

        lay.setOrientation(LinearLayout.HORIZONTAL);
        for(int i=0;i<4;i++){
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
            if(i==0){
                params.setMargins(0, 0, 0, 0);
            }else{
                params.setMargins(padding, 0, 0, 0);
            }
            // Grid position i maps to list index 6 + i, because the B grid has already used the
            // first six.
            lay.addView(initGridItemC(i, list.get(6 + i), width),params);
        }
        return lay;
    }

    /**
     * Builds a smaller card with icon, two-line title, small stars and a download icon, reported
     * as layer C at its row index.
     */
    private View initGridItemC(final int position,final CampaignEx ex,int width){
        int b=UiUtils.dp2px(getActivity(), 4);
        int line_padding=UiUtils.dp2px(getActivity(), 10);
        int padding= UiUtils.dp2px(getActivity(), 8);
        int icon_width_height=width-padding*2;

        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(line_padding);

        LinearLayout llayout=new LinearLayout(getActivity());
        llayout.setBackgroundDrawable(getResources().getDrawable(getResources().getIdentifier("mbridge_wall_white_shadow","drawable",
                SdkController.getInstance().getPackageName())));
        llayout.setOrientation(LinearLayout.VERTICAL);
        llayout.setPadding(padding, padding, padding, padding);

        final ImageView iconImageView=new MBImageView(getActivity());
        iconImageView.setTag(ex.getIconUrl());
        ImageLoadListener iconLoadListener=new ImageLoadListener() {
            @Override
            public void onSuccessLoad(final Bitmap bitmap, final String url) {
                if(((String)iconImageView.getTag()).equals(url)){
                    iconImageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailedLoad(String message, String url) {
            }
        };
        ImageLoader.getInstance(getActivity()).load(ex.getIconUrl(), iconLoadListener);
        LinearLayout.LayoutParams iparams=new LinearLayout.LayoutParams(icon_width_height, icon_width_height);
        iparams.gravity=Gravity.CENTER_HORIZONTAL;
        llayout.addView(iconImageView,iparams);

        TextView title_view=new TextView(getActivity());
        title_view.setGravity(Gravity.CENTER);
        // A fixed two-line title keeps every card in the row the same height, whatever the length
        // of the app name.
        title_view.setLines(2);
        title_view.setTextColor(getResources().getColor(getResources().getIdentifier("mbridge_layer_text", "color",
                SdkController.getInstance().getPackageName())));
        title_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dp2px(getActivity(), 11));
        title_view.setText(ex.getAppName());
        LinearLayout.LayoutParams params_title=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, UiUtils.dp2px(getActivity(),27));
        params_title.gravity=Gravity.CENTER_HORIZONTAL;
        params_title.topMargin=b;
        llayout.addView(title_view,params_title);

        LinearLayout start_lay=new LinearLayout(getActivity());
        start_lay.setGravity(Gravity.CENTER);
        Double level=ex.getRating();
        for(int j=0;j<5;j++){
            StarLevelView starLevel=new StarLevelView(getActivity());
            RelativeLayout.LayoutParams start_params=new LayoutParams(UiUtils.dp2px(getActivity(), 7), UiUtils.dp2px(getActivity(),7));
            starLevel.setLayoutParams(start_params);
            if(j<level){
                starLevel.setState(true);
            }else{
                starLevel.setState(false);
            }
            start_lay.addView(starLevel);
        }
        LinearLayout.LayoutParams sl_params=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, UiUtils.dp2px(getActivity(),20));
        sl_params.gravity=Gravity.CENTER_HORIZONTAL;
        sl_params.topMargin=b;
        llayout.addView(start_lay,sl_params);

        LinearLayout imgll=new LinearLayout(getActivity());
        imgll.setOrientation(LinearLayout.HORIZONTAL);
        ImageView img=new ImageView(getActivity());
        img.setImageResource(getResources().getIdentifier("mbridge_wall_install_download","drawable",
                SdkController.getInstance().getPackageName()));
        // The download icon is two ninths of the icon size and indented by one ninth. It is
        // appended to the star row, not to the card itself.
        LinearLayout.LayoutParams img_params=new LinearLayout.LayoutParams(icon_width_height*2/9,icon_width_height*2/9);
        img_params.bottomMargin=UiUtils.dp2px(getActivity(), 2);
        img_params.gravity=Gravity.CENTER_HORIZONTAL;
        img_params.leftMargin=icon_width_height*1/9;
        imgll.addView(img,img_params);
        LinearLayout.LayoutParams pp=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pp.gravity=Gravity.CENTER_HORIZONTAL;
        pp.topMargin=b;
        start_lay.addView(imgll,pp);
        llayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                install(mUnitId,LAYERC,position,mTab.getId(),ex);
            }
        });

        List<CampaignEx> impList=new ArrayList<>();
        impList.add(ex);
        mImpressionModel.add(impList,mTab.getId(),LAYERC,mUnitId);

        return llayout;
    }

    /**
     * Performs a campaign click and reports it. Campaigns that need a confirmation dialog, pass
     * ClickChecker and are not yet confirmed get the dialog instead, and the click runs only from
     * its confirm or close callback.
     */
    private void install(final String unitId,final String layer,final int position, final int tab, final CampaignEx campaign){
        try {
            if (campaign != null && campaign.needShowIDialog()) {
                // Cancel does nothing. Confirm and close both run the same click and report, so
                // dismissing the dialog still counts as a click.
                ConfirmDialogListener dialogListener = new ConfirmDialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        mControl.isClicking=true;
                        mControl.handleClick(campaign);
                        reportClick(unitId, layer, position, tab, campaign);
                    }

                    @Override
                    public void onClose() {
                        onConfirm();
                    }
                };
                // When the dialog is shown the method returns, and the click then happens only
                // from the dialog callbacks.
                if (ClickChecker.canClick(campaign) && campaign.needShowIDialog()) {
                    if (!mControl.isConfirmed(campaign)) {
                        String alertTitle = "";
                        AdStyle adStyle = WallDataManager.getInstance().getStyle(SdkController.getInstance().getAppId(),unitId);
                        if (adStyle!=null) {
                            alertTitle = adStyle.getConfirmText();
                        }
                        ConfirmationManager.getInstance().show(alertTitle, campaign, getContext(), unitId, dialogListener);
                        return;
                    }
                }
            }
        }catch (Throwable e){
            // An error anywhere in the dialog path is only logged, and execution falls through to
            // the direct click below.
            Logger.e(TAG,e.getMessage());
        }
        // isClicking is set on the shared click handler before handleClick runs, and the click is
        // reported after the handler has been called.
        mControl.isClicking=true;
        mControl.handleClick(campaign);
        reportClick(unitId, layer, position, tab, campaign);
    }

    /**
     * Packs the click's position, campaign, tab, unit, layer and request ids into a
     * ClickEventModel for the click reporter. A null campaign reports nothing.
     */
    private void reportClick(String unitId,String layer,int position,int index,CampaignEx campaign){
        if(campaign!=null){
            ClickEventModel clickModel=new ClickEventModel();
            clickModel.setPosition(position);
            clickModel.setCampaignId(campaign.getId());
            clickModel.setTabIndex(index);
            clickModel.setUnitId(unitId);
            clickModel.setLayer(layer);
            clickModel.setType(campaign.getType());
            clickModel.setRequestId(campaign.getRequestId());
            clickModel.setRequestIdNotice(campaign.getRequestIdNotice());
            mClickReport.report(clickModel);
        }
    }

    /**
     * A custom loading layout can be passed under "wall_load_id". Otherwise the default loading
     * layout is inflated by resource name.
     */
    private View initLoadingView(){
        View view;
        if(getArguments()!=null&&getArguments().containsKey("wall_load_id")){
            view=View.inflate(getActivity(), getArguments().getInt("wall_load_id"), null);
        }else{
            view=View.inflate(getActivity(), getResources().getIdentifier("mbridge_wall_click_loading", "layout",
                    SdkController.getInstance().getPackageName()), null);
        }
        return view;
    }

    /**
     * Inflates the retry screen and wires its button to loadAll. Any inflation or lookup error is
     * logged and null is returned, which showRetryView checks before using the view.
     */
    private View initRetryView() {
        try {
            View view = View.inflate(getActivity(), getResources().getIdentifier("mbridge_wall_retry", "layout",
                    SdkController.getInstance().getPackageName()), null);
            Button btn_retry = (Button) view.findViewById(getResources().getIdentifier("mbridge_btn_wall_retry",
                    "id", SdkController.getInstance().getPackageName()));
            if (getArguments() != null && getArguments().containsKey("wall_button_background_id")) {
                btn_retry.setBackgroundDrawable(getResources()
                        .getDrawable(getArguments().getInt("wall_button_background_id")));
            } else {
                btn_retry.setBackgroundDrawable(getResources().getDrawable(
                        getResources().getIdentifier("mbridge_wall_shape_btn", "drawable",
                                SdkController.getInstance().getPackageName())));
            }
            btn_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadAll();
                }
            });
            return view;
        }catch (Exception e){
			Logger.i("tablist","Exception",e);
            return null;
        }
    }

    /**
     * Removes the loading view only when it is currently attached to the root, so calling this
     * repeatedly or before showLoading is harmless.
     */
    private void dismissLoading() {
        if (mLoadingView != null && mMainRlayout.indexOfChild(mLoadingView) != -1) {
            mLoadingView.setVisibility(View.GONE);
            mMainRlayout.removeView(mLoadingView);
        }
    }

    private void dismissRetryView() {
        if (mRetryView != null && mMainRlayout.indexOfChild(mRetryView) != -1) {
            mMainRlayout.removeView(mRetryView);
        }
    }

    /**
     * Clears the root and centers a freshly inflated loading view, so any list or retry view
     * already shown is taken off screen.
     */
    private void showLoading() {
        mLoadingView = initLoadingView();
        mMainRlayout.removeAllViews();
        // A custom layout passed in the arguments may be hidden at its root, so it is forced
        // visible before being added.
        if (mLoadingView.getVisibility() == View.GONE || mLoadingView.getVisibility() == View.INVISIBLE) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        LayoutParams layoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mMainRlayout.addView(mLoadingView, layoutParam);
    }

    /**
     * Binds the current activity to SdkController, then swaps the list in for whatever the root
     * holds, but only if the list is not already shown.
     */
    private void showlistView() {
        SdkController.getInstance().bindActivity(getActivity());
        if (mListView != null && mMainRlayout.indexOfChild(mListView) == -1) {
            mMainRlayout.removeAllViews();
            mMainRlayout.addView(mListView);
        }
    }

    private void showRetryView(String msg) {
        // The retry view is inflated once and kept, so the message text is the only thing
        // refreshed on later failures.
        if (mRetryView == null) {
            mRetryView = initRetryView();
        }
        // Clearing these lets the retry button's loadAll pass its guard again. It also sends the
        // next network success down the first-build path, while is_first_enter is still set. A
        // list that is already built keeps its data.
        mHasLoadedOnce=false;
        if (mListView == null) {
            mList=null;
        }
        if (mRetryView != null) {
            mMainRlayout.removeAllViews();
            LayoutParams layoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // The kept retry view may still sit in an old parent from an earlier call, so it is
            // detached before being added again.
            if (mRetryView.getParent() != null) {
                ((ViewGroup) mRetryView.getParent()).removeView(mRetryView);
            }
            mMainRlayout.addView(mRetryView, layoutParam);
            // The message is written into the retry layout's description view, found by resource
            // name.
            TextView retry_desc = (TextView) ResourceFinder.findView(getResources(), "mbridge_retry_desc", "id",
                    mRetryView);
            retry_desc.setText(msg);
        }
    }

    /**
     * Loads the tab's first page once the view exists, from cache if possible. The guard turns
     * later calls into no-ops until showRetryView clears mHasLoadedOnce, which is how the retry
     * button works.
     */
    private void loadAll(){
        if(isPrepared&&!mHasLoadedOnce){
            // Each pass of the guard posts another feed load 100ms later, so pressing retry also
            // requests the feed again.
            if(hasFeads){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFeads();
                    }
                },100);
            }
            CampaignDao dao=CampaignDao.getInstance(DatabaseManager.getInstance(getActivity()));
            // Reads up to 20 cached campaigns at the tab's offset for this unit.
            List<CampaignEx> list=dao.query(20,mTab.getOffset(),mUnitId);
            // With nothing cached, a network page is requested only when the tab has pages.
            // mHasLoadedOnce stays false, so a later loadAll can try again. With no pages, the
            // loading view simply stays.
            if(list==null||list.size()==0){
                if (mTab!=null&&mTab.getPageCount()>0) {
                    showLoading();
                    loadMB();
                }
                return;
            }
            // Marked before the layout is built, so a second loadAll call cannot build the cache
            // path twice.
            mHasLoadedOnce=true;
            if(getActivity()!=null&&getActivity() instanceof MBActivity){
                MBActivity activity=(MBActivity)getActivity();
                // Only the first campaign's impression is tracked here. The first report in an
                // activity uses the plain impression URL and sets the activity's flag. Later tabs
                // append "&imp=1" to the same URL. PV URLs are tracked either way.
                if(!activity.mIsReport){
                    activity.mIsReport=true;

                    final CampaignEx ex=list.get(0);
                    CampaignClickHandler.track(getActivity(),ex, mUnitId,ex.getOnlyImpressionURL(), false, true);

                    List<String> pv_urls=ex.getPv_urls();
                    if(pv_urls!=null&&pv_urls.size()>0){
                        for(String url:pv_urls){
                            CampaignClickHandler.track(SdkController.getInstance().getContext(), ex, mUnitId,url, false, true);
                        }
                    }
                }else{
                    final CampaignEx ex=list.get(0);
                    CampaignClickHandler.track(getActivity(),ex,mUnitId,ex.getOnlyImpressionURL()+"&imp=1",false,true);

                    List<String> pv_urls=ex.getPv_urls();
                    if(pv_urls!=null&&pv_urls.size()>0){
                        for(String url:pv_urls){
                            CampaignClickHandler.track(SdkController.getInstance().getContext(), ex, mUnitId,url, false, true);
                        }
                    }
                }
            }
            // Marks the cached rows at this offset and unit as reported once their impression has
            // been tracked.
            dao.markReported(mTab.getOffset(),mUnitId);

            // Loading and retry views are removed before the list is built and swapped in, so the
            // root ends up holding only the list.
            dismissLoading();
            dismissRetryView();
            initContainView(list);
            showlistView();
        }
    }

    /**
     * Every source value, including 1 and 2, goes to loadMBNative with the same arguments, so the
     * switch only forwards.
     */
    public void loadByAdSource(Queue<Integer> queue, int adSource,final String unitId, Map<String, Object> mAlll) {
        switch (adSource) {
            case 1:
                loadMBNative(queue,1, unitId,mAlll);
                break;
            case 2:
                loadMBNative(queue,2, unitId, mAlll);
                break;
            default:
                loadMBNative(queue,adSource,unitId,mAlll);
                break;
        }
    }

    /**
     * 按广告源队列依次加载
     */
    public void startQueue(List<Integer> sourceList,String unitId, Map<String, Object> mAlll) {
        // The source list is copied into a queue and its head is tried first. The rest stays in
        // the queue for the failure callback. A null or empty list starts nothing.
        LinkedList<Integer> queue = null;
        if (sourceList != null && sourceList.size() > 0) {
            queue = new LinkedList<Integer>();
            for (Integer i : sourceList) {
                queue.add(i);
            }
        }
        if (queue != null && queue.size() > 0) {
            int adSource = queue.poll();
            Logger.i(TAG, "tab start queue adsource = " + adSource);
            loadByAdSource(queue, adSource, unitId, mAlll);
        }
    }

    /**
     * mb native sdk
     */
    public void loadMBNative(final Queue<Integer> queue, final int adSource,final String unitId, final Map<String, Object> mAlll) {
        Logger.i(TAG, "START LOAD MB MVNATIVE");
        // Requests the feed campaign for one ad source. Each controller is recorded so onDestroy
        // can cancel it.
        WallRequestController controller=new WallRequestController(getActivity());
        if(mWallRequestControllerList!=null){
            mWallRequestControllerList.add(controller);
        }
        WallLoadListener listener=new WallLoadListener() {
            @Override
            public void onLoadSuccess(List<WallResponse> responses, CampaignUnit campaignUnit) {
                Logger.w(TAG,"feed onSuccess");
                // A response that arrives after destruction is dropped before any view is touched.
                if(isFinish){
                    return;
                }
                List<CampaignEx> list=campaignUnit.getAds();
                // The ads are passed through CampaignListUtils.filter before a banner campaign is
                // chosen.
                CampaignListUtils.filter(list);
                if(list!=null&&list.size()>0){
                    CampaignEx campaign=null;
                    // Picks the first non-null campaign whose offer type is not 99 and that is not
                    // an installed app without the wtick or rtins flags. Skipped installed
                    // campaigns are recorded as removed. If none qualifies, no banner is shown.
                    for(int i=0;i<list.size();i++){
                        CampaignEx ex = list.get(i);
                        if(ex!=null){
                            boolean isInstalled = UiUtils.isAppInstalled(getActivity(), ex.getPackageName());
                            if(ex.getOfferType() != 99) {
                                if(UiUtils.isRtins(ex)) {
                                    ex.setRtinsType(isInstalled?1:2);
                                }
                                if (ex.getWtick()!=1 && isInstalled && !UiUtils.isRtins(ex)) {
                                    UiUtils.recordRemoved(unitId, ex, GlobalConfig.REMOVED_ADS);
                                }else{
                                    campaign=ex;
                                    break;
                                }
                            }
                        }
                    }
                    if(campaign!=null){
                        List<CampaignEx> adList=new ArrayList<CampaignEx>();
                        adList.add(campaign);
                        Log.e(TAG, "initFeadsLayout()");
                        try {
                            Activity activity=getActivity();
                            if(activity!=null){
                                // A banner is built only while an activity is attached and the
                                // campaign has an image URL. Any exception while building it is
                                // dropped without logging.
                                if(!TextUtils.isEmpty(campaign.getImageUrl())){
                                    initFeadsLayout(campaign);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMsg) {
                // On failure the next source in the queue is tried with the same listener setup,
                // so sources are tried one after another until one succeeds or the queue is empty.
                // A success stops the chain.
                if (queue != null && queue.size() > 0) {
                    /* 继续尝试嵌套发送 */
                    int ad = queue.poll();
                    loadByAdSource(queue, ad, unitId, mAlll);
                }
            }
        };
        // The listener carries the unit, placement and request type 3. The controller receives the
        // ad source with them.
        listener.unitId=unitId;
        listener.placementId=mPlacementId;
        listener.requestType=3;
        controller.request(unitId,mPlacementId,adSource, listener);
    }

    /**
     * Requests a page of list campaigns from the network. It is used for the first load when the
     * cache is empty and for every scroll to the bottom.
     */
    private void loadMB(){
        // When network checking is enabled and there is no connection, the retry screen replaces
        // the current content and no request is made.
        if(getActivity()!=null&&GlobalConfig.isNetworkCheck){
            if(!UiUtils.isNetworkAvailable(getActivity())){
                showRetryView("Network unavailable,please check your network and try again.");
                return;
            }
        }
        WallRequestController controller=new WallRequestController(getActivity());
        if(mWallRequestControllerList!=null){
            mWallRequestControllerList.add(controller);
        }
        String requestUrl=UiUtils.getRequestUrl(getActivity(),mUnitId);
        WallLoadListener listener=new WallLoadListener() {
            @Override
            public void onLoadSuccess(List<WallResponse> responses, CampaignUnit campaignUnit) {
                // Set before the isFinish check. Any network success, even an empty one, blocks
                // loadAll until showRetryView clears the flag again.
                mHasLoadedOnce=true;
                if(isFinish){
                    return;
                }
                if(mListView!=null){
                    mListView.finishLoading();
                }
                dismissLoading();
                dismissRetryView();
                // An empty or missing ad list shows the retry screen on a first load, or the "No
                // more data" toast while loading more.
                if(campaignUnit==null||campaignUnit.getAds()==null||campaignUnit.getAds().size()<=0){
                    if(!is_load_more){
                        showRetryView("Couldn't load Market.Please try again later.");
                        return;
                    }else{
                        toastNoData();
                        return;
                    }
                }
                List<CampaignEx> list=campaignUnit.getAds();
                CampaignListUtils.filter(list);
                // Impression tracking matches loadAll: the first report per activity uses the
                // plain URL, later ones add "&imp=1", and PV URLs are always tracked.
                if(list.size()>0&&getActivity()!=null&&getActivity() instanceof MBActivity){
                    MBActivity activity=(MBActivity)getActivity();
                    if(!activity.mIsReport){
                        activity.mIsReport=true;

                        final CampaignEx ex=list.get(0);
                        CampaignClickHandler.track(getActivity(),ex, mUnitId,ex.getOnlyImpressionURL(), false, true);

                        List<String> pv_urls=ex.getPv_urls();
                        if(pv_urls!=null&&pv_urls.size()>0){
                            for(String url:pv_urls){
                                CampaignClickHandler.track(SdkController.getInstance().getContext(), ex, mUnitId,url, false, true);
                            }
                        }
                    }else{
                        final CampaignEx ex=list.get(0);
                        CampaignClickHandler.track(getActivity(),ex,mUnitId,ex.getOnlyImpressionURL()+"&imp=1",false,true);

                        List<String> pv_urls=ex.getPv_urls();
                        if(pv_urls!=null&&pv_urls.size()>0){
                            for(String url:pv_urls){
                                CampaignClickHandler.track(SdkController.getInstance().getContext(), ex, mUnitId,url, false, true);
                            }
                        }
                    }
                }
                // Pages are only applied while offset still equals firstOffset.
                if(offset==firstOffset) {
                    List<CampaignEx> adList = new ArrayList<CampaignEx>();
                    CampaignClickHandler control = new CampaignClickHandler(SdkController.getInstance().getContext(), mUnitId);
                    CampaignEx ex;
                    boolean hasInstalled = false;
                    // Each campaign is tagged with this tab's id. Installed apps are recorded in
                    // SdkController's installed list even when the page limit has already been
                    // reached.
                    for (int i = 0; i < list.size(); i++) {
                        ex = list.get(i);
                        ex.setTab(mTab.getId());
                        boolean isInstalled = UiUtils.isAppInstalled(SdkController.getInstance().getContext(), ex.getPackageName());
                        if (isInstalled && SdkController.getInstalledApps() != null) {
                            InstalledAppRecord record = new InstalledAppRecord(ex.getId(), ex.getPackageName());
                            SdkController.getInstalledApps().add(record);
                            hasInstalled = true;
                        }
                        // Campaigns are taken until adList reaches the tab limit. Offer type 99 is
                        // skipped. A campaign is kept if it has wtick 1, is not installed, or is
                        // rtins. Otherwise it is recorded as removed. With limit 3 and the second
                        // of five campaigns installed without those flags: 0, 2 and 3 are kept, 1
                        // is removed and 4 is never considered.
                        int limit = mTab.getLimit();
                        if(adList.size()<limit){
                            if(ex.getOfferType() != 99) {
                                if(UiUtils.isRtins(ex)) {
                                    ex.setRtinsType(isInstalled?1:2);
                                }
                                if (ex.getWtick()==1 || !isInstalled) {
                                    adList.add(ex);
                                }else{
                                    if(UiUtils.isRtins(ex)){
                                        adList.add(ex);
                                    } else{
                                        UiUtils.recordRemoved(mUnitId, ex, GlobalConfig.REMOVED_ADS);
                                    }
                                }
                            }
                        }
                    }
                    // Listeners are notified once per page, and only if at least one installed app
                    // was recorded.
                    if (hasInstalled) {
                        SdkController.getInstance().notifyInstalledChanged();
                    }
                    // The first page builds the whole layout. Later pages append to the shared
                    // mList and refresh the adapter. A page arriving while mList is null but after
                    // the first build is dropped.
                    if (mList == null && is_first_enter) {
                        initContainView(adList);
                        showlistView();
                        is_first_enter=false;
                    } else {
                        // removeInstalled checks the new page again and shows "No more data" when
                        // nothing from it stayed in mList.
                        if (mList != null) {
                            mList.addAll(adList);
                            removeInstalled(adList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMsg) {
                // On failure the footer and overlays are cleared. A load-more failure with code -1
                // reads as no more data, and any other code as a failed load. A first-load failure
                // shows the retry screen with a message that depends on the same code.
                if(isFinish){
                    return;
                }
                if(mListView!=null){
                    mListView.finishLoading();
                }
                dismissLoading();
                dismissRetryView();
                if(offset==firstOffset){
                    if(is_load_more){
                        if(errorCode==-1){
                            toastNoData();
                        }else{
                            if(getActivity()!=null){
                                Toast.makeText(getActivity().getApplicationContext(), "Load failed", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else{
                        if(errorCode==-1){
                            showRetryView("Couldn't load Market.Please try again later.");
                        }else{
                            showRetryView("Network unavailable,please check your network and try again.");
                        }
                    }
                }
            }
        };
        listener.unitId=mUnitId;
        listener.placementId=mPlacementId;
        listener.requestType=3;
        // Page requests carry the tab's offset, the unit, placement, the current paging offset,
        // the request URL built for this unit and the tab itself.
        controller.request(mTab.getOffset(),mUnitId,mPlacementId,offset,requestUrl,mTab,listener,"2");
    }

    /**
     * Feads初始化
     */
    private void loadFeads(){
        // The feed is loaded with its own unit id and ad source list. No extra parameter map is
        // passed.
        startQueue(mTab.getFeed().getAdSources(),mTab.getFeed().getUnitId(),null);
    }

    /**
     * Called right after list has been appended to mList. It drops installed campaigns that have
     * neither the wtick nor the rtins flag and records each as removed, then shows "No more data"
     * if none of the appended entries survived.
     */
    private void removeInstalled(List<CampaignEx> list){
        // size is mList's length before the append. If mList holds 10 and 5 are appended, size is
        // 10, and removing all 5 brings mList back to 10, which triggers the toast. An empty list
        // triggers it as well.
        int size=mList.size();
        size=size-list.size();
        for(CampaignEx ex:list){
            boolean isInstalled=UiUtils.isAppInstalled(getActivity(),ex.getPackageName());
            if(UiUtils.isRtins(ex)) {
                ex.setRtinsType(isInstalled?1:2);
            }
            // Rtins campaigns get type 1 when installed and 2 otherwise, and they are never
            // removed here.
            if(isInstalled&&(ex.getWtick()!=1)&&!UiUtils.isRtins(ex)){
                mList.remove(ex);
                UiUtils.recordRemoved(mUnitId, ex, GlobalConfig.REMOVED_ADS);
            }
        }
        if(size==mList.size()){
            toastNoData();
        }
    }

    /**
     * Uses the application context, so the toast does not hold the activity. Failures are only
     * printed.
     */
    private void toastNoData(){
        try{
            if(getActivity()!=null){
                Toast.makeText(getActivity().getApplicationContext(), "No more data", Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the feed campaign's impression and PV URLs and makes the whole banner container
     * install it as layer A at position 0, using the feed's unit id.
     */
    private void registerFeadsView(Campaign campaign,View parent,List<View> clickableViews){
        // The Campaign passed in must be a CampaignEx, because the cast is unconditional.
        final CampaignEx ex=(CampaignEx)campaign;
        if(ex!=null){
            try {
                sendImpression(ex);
                sendPVUrls(ex);

                parent.setOnClickListener(new ClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        install(mTab.getFeed().getUnitId(),LAYERA,0,mTab.getId(),ex);
                    }
                });
            }catch(Exception e){
                Logger.w(TAG, "registerview exception!");
            }
        }
        // The layer A impression entry is added after the try block, so it is recorded even when
        // tracking or listener setup threw.
        List<CampaignEx> impList=new ArrayList<>();
        impList.add(ex);
        mImpressionModel.add(impList,mTab.getId(),LAYERA,mTab.getFeed().getUnitId());
    }

    /**
     * Tracks the campaign's impression URL with the tab's unit id, and only when that URL is not
     * empty.
     */
    private void sendImpression(final CampaignEx ex){
        if (!TextUtils.isEmpty(ex.getImpressionURL())) {
            if(mReportController==null){
                mReportController=new ReportController(getActivity());
            }

            CampaignClickHandler.track(getActivity(),ex,mUnitId,ex.getImpressionURL(),false,true);
        }
    }

    /**
     * Each PV URL is tracked with the tab's unit id through the SDK context. Any error is logged
     * and the remaining URLs are skipped.
     */
    private void sendPVUrls(final CampaignEx ex){
        try{
            if(ex!=null){
                List<String> pv_urls=ex.getPv_urls();
                if(pv_urls!=null&&pv_urls.size()>0){
                    for(String url:pv_urls){
                        CampaignClickHandler.track(SdkController.getInstance().getContext(), ex, mUnitId,url, false, true);
                    }
                }
            }
        }catch(Throwable e){
            Logger.w(TAG, e.getMessage());
        }
    }

}
