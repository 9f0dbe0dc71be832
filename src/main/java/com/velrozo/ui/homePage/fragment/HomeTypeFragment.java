/*
 * Builds a home category screen from a server-sent module list. Each config entry's module type
 * picks a block: banner carousels, icon menus, picture puzzles, product rows, movie tickets,
 * flash-sale rounds, short-video coupons, delivery categories or a broadcast marquee. Each block
 * is inflated and appended to emptyLayout in config order, and a "sector_category" entry fills the
 * tab strip and pager below with TabHomeTypeFragment pages. refreshAndResetUI sends the stored
 * config hash, and when the server reports new data the config is saved in AppConfigManager and
 * uiStyleGenerate rebuilds every block. Several blocks draw cached data first and then fetch fresh
 * data. EventBus events handle login changes, the back-to-top button and app-bar collapse.
 */
package com.velrozo.ui.homePage.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.BaseApplication;
import com.belrovio.base.BaseFragmentPagerAdapter;
import com.belrovio.base.BaseFragmentPagerAdapter3;
import com.belrovio.base.BasePageFragment;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.entity.SlideEyeEntity;
import com.belrovio.entity.app.HomePageConfigEntity;
import com.belrovio.entity.common.ImageEntity;
import com.belrovio.entity.common.RouteInfoBean;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.manager.AppConfigManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ColorUtils;
import com.belrovio.util.CommodityShowUtils;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.DataCacheUtils;
import com.belrovio.util.DateUtils;
import com.belrovio.util.ListUtils;
import com.belrovio.util.LoginCheckUtil;
import com.belrovio.util.String2SpannableStringUtil;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.NestedCoordinatorLayout;
import com.belrovio.widget.RoundGradientLinearLayout2;
import com.belrovio.widget.RoundGradientTextView2;
import com.belrovio.widget.ShipImageViewPager;
import com.belrovio.widget.ShipRefreshLayout;
import com.belrovio.widget.TimeCountDownButton;
import com.belrovio.widget.UpDownMarqueeView;
import com.belrovio.widget.UpDownMarqueeViewAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.SlidingTabLayout3;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrozo.AppConstants;
import com.velrozo.R;
import com.velrozo.entity.ColorInfo;
import com.velrozo.entity.DouQuanBean;
import com.velrozo.entity.MovieListEntity;
import com.velrozo.entity.comm.HomeBroadcastEntity;
import com.velrozo.entity.commodity.CommodityListEntity;
import com.velrozo.entity.home.DDQEntity;
import com.velrozo.entity.home.HotRecommendEntity;
import com.velrozo.entity.meituan.ElemaTypeEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.douyin.adapter.HomeDouQuanListAdapter;
import com.velrozo.ui.groupBuy.fragment.ElemaTypeListFragment_home;
import com.velrozo.ui.homePage.HomePageFragment;
import com.velrozo.ui.homePage.adapter.CustomEyeViewPagerAdapter;
import com.velrozo.ui.homePage.adapter.HomeHotRecommendAdapter;
import com.velrozo.ui.homePage.adapter.HomeLimitTimeAdapter;
import com.velrozo.ui.homePage.adapter.HomeLimitTimeTabListAdapter;
import com.velrozo.ui.homePage.adapter.SearchResultCommodityAdapter;
import com.velrozo.ui.movie.HomeMovieListAdapter;
import com.velrozo.util.CheckBeiAnUtils;
import com.velrozo.widget.AppBarStateChangeListener;
import com.velrozo.widget.PuzzleBtView;
import com.velrozo.widget.menuGroupView.MenuGroupBean;
import com.velrozo.widget.menuGroupView.MenuGroupHorizontalView;
import com.velrozo.widget.menuGroupView.MenuGroupView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类页面
 */
@SuppressLint("ValidFragment")
public class HomeTypeFragment extends BasePageFragment {

    /**
     * HomePageFragment found by getMyActivity among the activity's fragments. It stays null until
     * the first "header" module needs it, and is reused after that.
     */
    HomePageFragment activity;
    private static final String PAGE_TAG = "HomeTypeFragment";
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    List<ColorInfo> colorInfoList;
    /**
     * Threshold in pixels for flag_need_change_color. It starts at 300 and is overwritten by the
     * banner's height listener in initAds. Because it is static, the last measured banner height
     * is shared by every instance of this class.
     */
    private static int HeaderViewPagerHeight = 300;
    /**
     * 24dp converted to pixels in initView. While the app bar is between expanded and collapsed,
     * the tab strip switches back to its expanded look once more than this much scroll range
     * remains.
     */
    private int maxOffset;
    /**
     * 50dp converted to pixels in initView.
     */
    private int maxLimitVp;
    @BindView(R.id.go_back_top)
    View go_back_top;
    /**
     * Set to true when a fresh config arrives or when login state changes. It lets uiStyleGenerate
     * rebuild even though emptyLayout already has children, and it is cleared at the end of each
     * full build.
     */
    private boolean uiStyleHasChange = false;
    /**
     * 滚动距离是否在轮播图高度范围内
     */
    boolean flag_need_change_color = true;
    /**
     * type参数
     */
    private static final String PARAM_INTENT_SOURCE = "INTENT_SOURCE";

    /**
     * Bundle keys written by newInstance; onCreate reads back only the id.
     */
    private static final String PARAM_INTENT_ID = "INTENT_ID";

    private static final String PARAM_INTENT_TITLE = "INTENT_TITLE";
    /**
     * 眼球type标识码
     */
    private static final String 多眼 = "eye";
    /**
     * 头条播报type标识码
     */
    private static final String 头条播报 = "home_broadcast";
    /**
     * 滑动眼睛type
     */
    private static final String 滑动多眼 = "eye_slide";
    /**
     * 自由拼
     */
    private static final String 自由拼图 = "pic";
    /**
     * 自由聚焦图
     */
    private static final String 自由焦点图 = "free_focus";
    /**
     * 轮播
     */
    private static final String 轮播图 = "focus";
    /**
     * Pull-to-refresh container. Load-more is turned off in initView, and the config request's
     * success and error callbacks both end the refresh animation.
     */
    @BindView(R.id.refresh_layout)
    ShipRefreshLayout refreshLayout;
    /**
     * Vertical container for every header block. uiStyleGenerate empties and refills it, and a
     * non-zero child count there means a build already exists.
     */
    @BindView(R.id.home_page_header_emptyLayout)
    LinearLayout emptyLayout;
    /**
     * Tab strip bound to home_page_viewpager. Titles come from each entry's sub_name and tips from
     * its name, and changeView switches its look as the app bar expands or collapses.
     */
    @BindView(R.id.home_page_tab_type)
    SlidingTabLayout3 home_page_tab_type;
    /**
     * Holds one TabHomeTypeFragment page per "sector_category" entry.
     */
    @BindView(R.id.home_page_viewpager)
    ViewPager home_page_viewpager;

    /**
     * Coordinator bound from the layout; it hosts the app bar and the pager.
     */
    @BindView(R.id.home_type_coordinatorLayout)
    NestedCoordinatorLayout coordinatorLayout;


    /**
     * Id from the arguments; it stays null when the fragment was made with the source-only
     * factory.
     */
    private String intentId;
    /**
     * Null until the first "sector_category" build. Its null state decides whether the pager's
     * views are cleared before a new adapter is set.
     */
    private BaseFragmentPagerAdapter3 fragmentPagerAdapter;


    /**
     * Stores source, id and title in the argument bundle, so they survive fragment recreation by
     * the framework.
     */
    public static HomeTypeFragment newInstance(int source, String id, String title) {
        HomeTypeFragment fragment = new HomeTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_INTENT_SOURCE, source);
        bundle.putString(PARAM_INTENT_ID, id);
        bundle.putString(PARAM_INTENT_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores only the source, so onCreate finds no id and intentId stays null.
     */
    public static HomeTypeFragment newInstance(int source) {
        HomeTypeFragment fragment = new HomeTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_INTENT_SOURCE, source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor instead of a
        // factory method.
        if (getArguments() != null) {
            intentId = getArguments().getString(PARAM_INTENT_ID);
        }
    }

    /**
     * Sets up refresh and app-bar listeners, then starts the first config load. The annotation
     * limits this method to API level M and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View mainView) {
        // Only pull-down refresh is on; load-more stays disabled for the whole header.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passes false so the cached config is not redrawn first. The header is rebuilt
                // only if the server reports a change, and then the parent fragment is asked to
                // refresh its own types.
                refreshAndResetUI(false);
                // The cast assumes the parent is a HomePageFragment; a null parent simply skips
                // the parent refresh.
                HomePageFragment parentFragment = (HomePageFragment) getParentFragment();
                if (parentFragment != null) {
                    parentFragment.anewRefreshType();
                }
            }
        });
        // Converted once to pixels. On a density-3 screen, 24dp becomes 72 px.
        maxOffset = CommonUtils.dp2px(mContext, 24.0F);
        maxLimitVp = CommonUtils.dp2px(mContext, 50.0F);

        // The listener gets the collapse state and the app bar's vertical offset i, which is zero
        // when fully expanded and grows negative while scrolling up, so Math.abs is used below.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {
                if (home_page_tab_type != null) {
                    if (state == State.EXPANDED) {
                        home_page_tab_type.changeView(true);
                    } else if (state == State.COLLAPSED) {
                        home_page_tab_type.changeView(false);
                    } else {
                        // Example with a total range of 600 and maxOffset 72: an offset of -500
                        // leaves 100 > 72, so the expanded look returns. An offset of -550 leaves
                        // 50, so the tab strip keeps whatever look it had.
                        if (appBarLayout.getTotalScrollRange() - Math.abs(i) > maxOffset) {
                            home_page_tab_type.changeView(true);
                        }
                    }
                }

                // With the default threshold of 300, an offset of -250 sets the flag to true and
                // -350 sets it to false.
                flag_need_change_color = Math.abs(i) <= HeaderViewPagerHeight;

            }
        });
        // First build with isReset true: a non-empty stored hash draws the cached layout at once,
        // before the network answer.
        refreshAndResetUI(true);
    }

    @OnClick({R.id.go_back_top})
    public void onViewClicked(View view) {
        // The button is the only bound id. The event is posted before the app bar expands so
        // subscribers can react to the jump to the top.
        switch (view.getId()) {
            case R.id.go_back_top:
                EventBus.getDefault().post(new EventBusBean("EVENT_HOME_SUB_TOP"));
                layoutGotoTop();
                break;
        }
    }

    private void layoutGotoTop() {
        // Hides the button and expands the app bar with no animation. Both the button click and
        // the login events use it.
        go_back_top.setVisibility(View.GONE);
        appBarLayout.setExpanded(true, false);
    }


    /**
     * 是否发生变化的：减少ui更新
     */
    public void refreshAndResetUI(final boolean isReset) {
        // The stored config's hash, passed through StringUtils.safeString. The server compares it
        // and answers with a hasdata flag.
        String hash = StringUtils.safeString(AppConfigManager.getInstance().getHomePageConfig().getHash());
        // The cached config is drawn first only on reset calls with a non-empty hash. A
        // pull-to-refresh waits for the server instead.
        if (!TextUtils.isEmpty(hash) && isReset) {
            //加载缓存成功
            uiStyleGenerate();
        }

        // The success callback stops the refresh animation. It rebuilds only when the response
        // says the config changed, so an unchanged config leaves the current header as it is.
        RequestManager.homePageConfig(hash, new SimpleHttpCallback<HomePageConfigEntity>(mContext) {
            @Override
            public void success(HomePageConfigEntity data) {
                super.success(data);
                refreshLayout.finishRefresh();
                // Only a hasdata value of 1 counts as new data; any other value keeps the existing
                // blocks.
                if (data.getHasdata() == 1) {
                    // Must be set before uiStyleGenerate runs, because its guard returns early
                    // whenever emptyLayout already has children and no change is flagged.
                    uiStyleHasChange = true;
                    //需要更新
                    AppConfigManager.getInstance().setHomePageConfig(data);
                    uiStyleGenerate();
                }
            }


            @Override
            public void onMessage(String reason) {
                // Passes the message to the base callback; the refresh animation is not ended on
                // this path.
                super.onMessage(reason);

            }

            @Override
            public void error(int type, String message) {
                super.error(type, message);
                // Ends the refresh animation after a failed request so the spinner does not stay
                // on screen.
                refreshLayout.finishRefresh();

            }
        });

    }


    /**
     * ui元素generate
     */
    private void uiStyleGenerate() {
        // Skips the rebuild when blocks are already drawn and nothing changed. The first build at
        // startup passes because the layout is empty.
        if (emptyLayout.getChildCount() != 0 && !uiStyleHasChange) {
            return;
        }
        // Clears the old blocks first so each rebuild does not stack duplicates under the previous
        // ones.
        emptyLayout.removeAllViews();
        // Reads the config from AppConfigManager: either the one just saved from the network or
        // the cached one.
        List<HomePageConfigEntity.Index> configList = AppConfigManager.getInstance().getHomePageConfig().getIndex();
        if (configList == null) {
            return;
        }
        emptyLayout.setOrientation(LinearLayout.VERTICAL);
        // Both marquee flags restart at false, so the marquee can show only when this build has a
        // 头条播报 entry and the broadcast request returns items.
        flage_have_Marquess_cfg = false;
        flage_have_Marquess_data = false;
        for (int i = 0; i < configList.size(); i++) {
            String moduleType = configList.get(i).getModule_type();
            // A null extend_data becomes an empty list, so the loops below run zero times instead
            // of failing.
            List<RouteInfoBean> extendDataList = configList.get(i).getExtend_data();
            if (extendDataList == null) {
                extendDataList = new ArrayList<>();
            }
            // Parsed with 0 as the fallback. Its meaning depends on the module: column count for
            // 多眼, style for 自由拼图, and sector id for "goods_hot".
            int extendType = StringUtils.parseInt(configList.get(i).getExtend_type(), 0);
            int columnNum = 4;
            // Java's switch on a String calls hashCode, so a null module_type would throw
            // NullPointerException here. Unknown types fall to default and draw nothing.
            switch (moduleType) {
                // Each entry becomes an ImageEntity that carries its route fields. Colour pairs
                // are collected only when both colours are non-empty.
                case 轮播图://轮播

                    ArrayList<ImageEntity> slideImageDatas = new ArrayList<>();
                    List<ColorInfo> colorInfoList = new ArrayList<>();
                    for (int j = 0; j < extendDataList.size(); j++) {
                        RouteInfoBean bean = extendDataList.get(j);
                        ImageEntity image = new ImageEntity();
                        image.setUrl(bean.getImage_full());
                        image.setType(bean.getType());
                        image.setPage(bean.getPage());
                        image.setExt_data(bean.getExt_data());
                        image.setPage_name(bean.getName());
                        image.setLogin(bean.getLogin());
                        slideImageDatas.add(image);
                        if (!TextUtils.isEmpty(bean.getFocus_color())
                                && !TextUtils.isEmpty(bean.getFocus_other_color())) {

                            ColorInfo colorInfo = new ColorInfo(bean.getFocus_color(),
                                    bean.getFocus_other_color());
                            colorInfoList.add(colorInfo);
                        }
                    }
                    // The banner is added only when at least one image exists; an empty list draws
                    // nothing.
                    if (slideImageDatas.size() > 0) {
                        initAds(slideImageDatas, emptyLayout);
                    }

                    break;
                // Same mapping as the banner, but shown in a ShipImageViewPager built in code,
                // with a grey background and no indicator dots.
                case 自由焦点图://自由聚焦图
                    ArrayList<ImageEntity> focusPictureDatas = new ArrayList<>();
                    for (int j = 0; j < extendDataList.size(); j++) {
                        RouteInfoBean bean = extendDataList.get(j);
                        ImageEntity image = new ImageEntity();
                        image.setUrl(bean.getImage_full());
                        image.setType(bean.getType());
                        image.setPage(bean.getPage());
                        image.setExt_data(bean.getExt_data());
                        image.setPage_name(bean.getName());
                        image.setLogin(bean.getLogin());
                        focusPictureDatas.add(image);
                    }
                    if (focusPictureDatas.size() > 0) {
                        ShipImageViewPager myViewPager = new ShipImageViewPager(mContext);
                        myViewPager.setBackgroundColor(getResources().getColor(R.color.home_bg_grey));
                        myViewPager.setShowViewPoint(false);
                        myViewPager.setImageResources(focusPictureDatas, new ShipImageViewPager.ImageCycleViewListener() {
                            @Override
                            public void onImageClick(int position, View imageView) {
                                // The click position indexes the same list the pager was built
                                // from, and the image's route fields are packed back into a
                                // RouteInfoBean.
                                ImageEntity image = focusPictureDatas.get(position);
                                PageManager.openRoute(mContext, new RouteInfoBean(image.getType(), image.getPage(), image.getExt_data(), image.getPage_name(), image.getLogin()));
                            }
                        });
                        emptyLayout.addView(myViewPager);
                    }
                    break;
                // Two-row sliding menu. ListUtils.splitList with size 10 yields the pages, and
                // each MenuGroupBean holds a top item k and a bottom item k + each_count from the
                // same page.
                case 滑动多眼://滑动菜单
                    List<MenuGroupBean> slideEyeDatas = new ArrayList<>();
                    boolean flag_needAddSubTittle = false;
                    List<List<RouteInfoBean>> perSlideDatas = ListUtils.splitList(extendDataList, 10);
                    for (int j = 0; j < perSlideDatas.size(); j++) {
                        List<RouteInfoBean> eachSlideDatas = perSlideDatas.get(j);
                        // Example: a page of 10 gives 5 columns, with tops 0–4 and bottoms 5–9. A
                        // later page of 7 gives 7/2 + 1 = 4 columns, with tops 0–3, bottoms 4–6,
                        // and a last column that has no bottom item.
                        int each_count = eachSlideDatas.size() / 2 + eachSlideDatas.size() % 2;//奇数余数算到第一排
                        // A first page shorter than 10 fills the top row before using a second
                        // row. With 7 items: 5 columns, bottoms at 5 and 6. With 3 items: 3
                        // columns and no bottoms.
                        if (j == 0 && eachSlideDatas.size() < 10) {
                            each_count = Math.min(5, eachSlideDatas.size());
                        }
                        for (int k = 0; k < each_count; k++) {
                            MenuGroupBean menuGroupDataBean = new MenuGroupBean();
                            RouteInfoBean eachInfoBean = eachSlideDatas.get(k);
                            menuGroupDataBean.setName(eachInfoBean.getName());
                            menuGroupDataBean.setImageUrl(eachInfoBean.getImage_full());
                            menuGroupDataBean.setPage(eachInfoBean.getPage());
                            menuGroupDataBean.setSubName(eachInfoBean.getSub_name());
                            menuGroupDataBean.setType(eachInfoBean.getType());
                            menuGroupDataBean.setPageName(eachInfoBean.getName());
                            menuGroupDataBean.setExtData(eachInfoBean.getExt_data());
                            menuGroupDataBean.setLogin(eachInfoBean.getLogin());

                            // One non-empty sub_name on any item, top or bottom, sets the flag for
                            // the whole menu passed to setMenuDatas.
                            if (!TextUtils.isEmpty(eachInfoBean.getSub_name())) {
                                flag_needAddSubTittle = true;
                            }
                            // The bottom slot is filled only when index k + each_count exists in
                            // this page.
                            if (k + each_count < eachSlideDatas.size()) {
                                RouteInfoBean eachInfoBean2 = eachSlideDatas.get(k + each_count);
                                menuGroupDataBean.setBottomName(eachInfoBean2.getName());
                                menuGroupDataBean.setBottomImageUrl(eachInfoBean2.getImage_full());
                                menuGroupDataBean.setBottomPage(eachInfoBean2.getPage());
                                menuGroupDataBean.setBottomSubName(eachInfoBean2.getSub_name());
                                menuGroupDataBean.setBottomType(eachInfoBean2.getType());
                                menuGroupDataBean.setBottomPageName(eachInfoBean2.getName());
                                menuGroupDataBean.setBottomExtData(eachInfoBean2.getExt_data());
                                menuGroupDataBean.setBottomLogin(eachInfoBean2.getLogin());

                                if (!TextUtils.isEmpty(eachInfoBean2.getSub_name())) {
                                    flag_needAddSubTittle = true;
                                }
                            }
                            slideEyeDatas.add(menuGroupDataBean);
                        }
                    }
                    // The menu view is added only when at least one column was built.
                    if (slideEyeDatas.size() > 0) {
                        MenuGroupHorizontalView slideEyeView = new MenuGroupHorizontalView(mContext);
                        emptyLayout.addView(slideEyeView);
                        slideEyeView.setMenuDatas(slideEyeDatas, flag_needAddSubTittle, null);
                    }

                    break;
                case 多眼://多眼球
                    ArrayList<MenuGroupBean> menuDataList = new ArrayList<>();
                    // Example: an extendType of 8 or 4 gives 4 columns, 10 or 5 gives 5 columns,
                    // and anything else, including the parse fallback 0, gives 4.
                    if (extendType == 8 || extendType == 4) {
                        //4列
                        columnNum = 4;
                    } else if (extendType == 10 || extendType == 5) {
                        //5列
                        columnNum = 5;
                    } else {
                        columnNum = 4;
                    }
                    // One flat MenuGroupBean per entry, copying name, image, ext data, page and
                    // type.
                    for (int j = 0; j < extendDataList.size(); j++) {
                        MenuGroupBean menuGroupDataBean = new MenuGroupBean();
                        menuGroupDataBean.setName(extendDataList.get(j).getName());
                        menuGroupDataBean.setImageUrl(extendDataList.get(j).getImage_full());
                        menuGroupDataBean.setExtData(extendDataList.get(j).getExt_data());
                        menuGroupDataBean.setPageName(extendDataList.get(j).getName());
                        menuGroupDataBean.setPage(extendDataList.get(j).getPage());
                        menuGroupDataBean.setType(extendDataList.get(j).getType());

                        menuDataList.add(menuGroupDataBean);
                    }
                    if (menuDataList.size() > 0) {
                        MenuGroupView menuGroupHorizontalView = new MenuGroupView(mContext, true);
                        menuGroupHorizontalView.setMenuDatas(menuDataList, null, columnNum);
                        emptyLayout.addView(menuGroupHorizontalView);
                    }
                    break;
                // extendType is passed as the puzzle's style, together with one PussleBtInfo per
                // entry that keeps its login field.
                case 自由拼图://自由拼
                    List<PuzzleBtView.PussleBtInfo> pussleBtInfos = new ArrayList<>();
                    for (int j = 0; j < extendDataList.size(); j++) {
                        RouteInfoBean bean = extendDataList.get(j);
                        PuzzleBtView.PussleBtInfo pussleBtInfo = new PuzzleBtView.PussleBtInfo();
                        pussleBtInfo.setImageUrl(bean.getImage_full());
                        pussleBtInfo.setExtData(bean.getExt_data());
                        pussleBtInfo.setPage(bean.getPage());
                        pussleBtInfo.setName(bean.getName());
                        pussleBtInfo.setType(bean.getType());
                        pussleBtInfo.setLogin(bean.getLogin());

                        pussleBtInfos.add(pussleBtInfo);
                    }
                    if (pussleBtInfos.size() > 0) {
                        PuzzleBtView puzzleBtView = new PuzzleBtView(mContext);
                        puzzleBtView.setStyleAndDatas(extendType, pussleBtInfos, null);
                        emptyLayout.addView(puzzleBtView);
                    }
                    break;
                // Marks that the config wants the marquee. Because the data flag was just reset to
                // false, this call shows nothing during a build; visibility is settled later in
                // initMarqueeDatas.
                case 头条播报:
                    flage_have_Marquess_cfg = true;
                    toggleMarquessView();
                    break;
                // Sends the raw header route list to the HomePageFragment that getMyActivity
                // finds, and skips this step if none is found.
                case "header":
                    if (getMyActivity() != null) {
                        getMyActivity().setHeaderBt(extendDataList);
                    }
                    break;

                // extendType is used as the sector id for the product request.
                case "goods_hot":
                    initCustomHGoods(emptyLayout, extendType);
                    break;
                // This block also creates marquee_view_root and marqueeView, and starts the
                // broadcast request that the 头条播报 flags wait for.
                case "eyeslide_category":
                    initSwitchEye(emptyLayout);
                    break;

                case "hot_recommend":
                    initHotRecommend(emptyLayout);
                    break;
                case "seckill":
                    initLimitTime(emptyLayout);
                    break;
                case "douquan":
                    initDouQuanView(emptyLayout);
                    break;
                case "movie":
                    initCustomMovieTickets(emptyLayout);
                    break;
                case "elema":
                    initElemaView(emptyLayout);
                    break;
                case "sector_category":
                    //获取分类列表
                    if (extendDataList.size() == 0) {
                        return;
                    }
                    List<String> tabTitleList = new ArrayList<>();
                    List<String> tabTipList = new ArrayList<>();

                    ArrayList<Fragment> fragments = new ArrayList();

                    for (int j = 0; j < extendDataList.size(); j++) {
                        RouteInfoBean routeInfoBean = extendDataList.get(j);
                        // Tab titles come from sub_name and tips from name. safeString is applied
                        // to both before they go into the arrays.
                        tabTitleList.add(StringUtils.safeString(routeInfoBean.getSub_name()));
                        tabTipList.add(StringUtils.safeString(routeInfoBean.getName()));
                        // The page field must hold an integer category id. A null or non-numeric
                        // value makes parseInt throw, the exception is printed, and the tab gets
                        // id 0.
                        int cid = 0;
                        try {
                            cid = Integer.parseInt(routeInfoBean.getPage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fragments.add(new TabHomeTypeFragment(cid));
                    }

                    // The tab layout and adapter take arrays, so the title list is copied into a
                    // sized array.
                    String[] stringTitles = new String[tabTitleList.size()];
                    tabTitleList.toArray(stringTitles);
                    // Every build gives the pager a new adapter that holds the newly built fragments
                    // list; the first build also clears the pager's views.
                    if (fragmentPagerAdapter == null) {
                        home_page_viewpager.removeAllViewsInLayout();
                    }
                    // The child fragment manager ties the tab pages' lifecycle to this fragment
                    // instead of the activity.
                    fragmentPagerAdapter = new BaseFragmentPagerAdapter3(getChildFragmentManager(), fragments, stringTitles);
                    home_page_viewpager.setAdapter(fragmentPagerAdapter);
                    // Keeps one page on each side of the current one alive.
                    home_page_viewpager.setOffscreenPageLimit(1);


                    String[] stringTips = new String[tabTipList.size()];
                    tabTipList.toArray(stringTips);
                    // Binds titles and tips together; both arrays are in the same order as the
                    // fragments list.
                    home_page_tab_type.setViewPager(home_page_viewpager, stringTitles, stringTips);
                    // Each rebuild returns the strip to its first tab.
                    home_page_tab_type.setCurrentTab(0);


                    break;
                default:
                    break;
            }
        }
        // Cleared only after a full pass, so later reset calls skip rebuilding until a change is
        // flagged again.
        uiStyleHasChange = false;
    }

    /**
     * 0 while the first movie list is showing and 1 for the second. Each tab's click handler
     * returns early when its list is already showing.
     */
    private int flag_movie_tab_index;
    /**
     * Both lists start empty for each build and are replaced by the two request callbacks.
     */
    private List<MovieListEntity.MovieInfoBean> moveList_hot;
    private List<MovieListEntity.MovieInfoBean> moveList_will;

    /**
     * Inflates the movie block and starts two list requests at once. The first response goes
     * straight into the adapter; the second is only stored until its tab is tapped.
     */
    protected void initCustomMovieTickets(LinearLayout rootLayout) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_movie_tickets, rootLayout, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        View gotoMore = view.findViewById(R.id.movie_goto_more);
        TextView tab_hot = view.findViewById(R.id.movie_tab_hot);
        TextView tab_will = view.findViewById(R.id.movie_tab_will);
        moveList_hot = new ArrayList<>();
        moveList_will = new ArrayList<>();
        // Each build starts on the first tab, matching the list the first request fills.
        flag_movie_tab_index = 0;
        rootLayout.addView(view);
        gotoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageManager.openMoviePage(mContext);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // The adapter starts empty; any item click opens the movie page instead of a single movie.
        HomeMovieListAdapter adapter = new HomeMovieListAdapter(new ArrayList<>());

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                PageManager.openMoviePage(mContext);
            }
        });

        tab_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already active changes nothing.
                if (flag_movie_tab_index == 0) {
                    return;
                } else {
                    // The active tab gets 15sp, #333333 and fake bold text; the other gets 12sp
                    // and #666666 without bold.
                    tab_hot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tab_will.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tab_hot.setTextColor(ColorUtils.parseColor("#333333"));
                    tab_will.setTextColor(ColorUtils.parseColor("#666666"));
                    tab_hot.getPaint().setFakeBoldText(true);
                    tab_will.getPaint().setFakeBoldText(false);
                    // Swaps in whichever list object is current. Before its request returns, that
                    // is the empty list created at build time.
                    adapter.setNewData(moveList_hot);
                    flag_movie_tab_index = 0;
                }
            }
        });
        tab_will.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag_movie_tab_index == 1) {
                    return;
                } else {
                    tab_hot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tab_will.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tab_hot.setTextColor(ColorUtils.parseColor("#666666"));
                    tab_will.setTextColor(ColorUtils.parseColor("#333333"));
                    tab_hot.getPaint().setFakeBoldText(false);
                    tab_will.getPaint().setFakeBoldText(true);
                    // Shows the stored second list. If its request has not returned yet, the empty
                    // list from this build is shown.
                    adapter.setNewData(moveList_will);
                    flag_movie_tab_index = 1;
                }
            }
        });

        // First argument 0 selects the list stored in moveList_hot, and 1 in the next call the one
        // stored in moveList_will. Both ask for page 1 with 10 items.
        RequestManager.cinemaFilmList(0, 1, 10, new SimpleHttpCallback<MovieListEntity>(mContext) {
            @Override
            public void success(MovieListEntity entity) {
                super.success(entity);
                moveList_hot = entity.getList();
                adapter.setNewData(moveList_hot);
            }

            // The base error handling is not called, so a failed request leaves the list empty
            // without further reaction.
            @Override
            public void error(int code, String msg) {
            }
        });

        RequestManager.cinemaFilmList(1, 1, 10, new SimpleHttpCallback<MovieListEntity>(mContext) {
            @Override
            public void success(MovieListEntity entity) {
                super.success(entity);
                // Stored only; the adapter shows it when the second tab is tapped.
                moveList_will = entity.getList();

            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    /**
     * Records whether the pager was filled from cache. The network result then fills the pager
     * only when no cache existed, but it always refreshes the cache for the next build.
     */
    private boolean flag_elema_has_init = false;

    private void initElemaView(LinearLayout rootLayout) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_elema, rootLayout, false);
        View gotoMore = view.findViewById(R.id.movie_goto_more);
        SlidingTabLayout tab_layout = view.findViewById(R.id.tabLayout);
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        // The cache is read by entity class; only the first element of the returned list is used.
        ArrayList cacheList = DataCacheUtils.readCache(BaseApplication.getInstance(),
                ElemaTypeEntity.class);
        flag_elema_has_init = false;
        if (cacheList != null && !cacheList.isEmpty()) {
            //存在缓存数据
            ElemaTypeEntity cacheData = (ElemaTypeEntity) cacheList.get(0);
            // Cached categories are drawn at once, and the flag below keeps the network answer
            // from rebuilding the same pager.
            initElemaViewPager(cacheData, viewPager, tab_layout);
            flag_elema_has_init = true;
        }
        RequestManager.elemaShopType(new SimpleHttpCallback<ElemaTypeEntity>(mContext) {
            @Override
            public void success(ElemaTypeEntity entity) {
                super.success(entity);
                ArrayList<ElemaTypeEntity> needCacheList = new ArrayList<>();
                needCacheList.add(entity);
                // The fresh entity is saved as a one-element list, the same form the cache read
                // above expects.
                DataCacheUtils.saveCache(mContext, needCacheList);
                if (!flag_elema_has_init) {
                    initElemaViewPager(entity, viewPager, tab_layout);
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
            }
        });
        rootLayout.addView(view);
        gotoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the delivery page goes through LoginCheckUtil.needLogin, and the page
                // opens from its onLogin callback.
                LoginCheckUtil.needLogin(new LoginCheckUtil.LoginStateListener() {
                    @Override
                    public void onLogin() {
                        // With AppConstants.noNeedBeian set, the page opens directly. Otherwise
                        // CheckBeiAnUtils.check runs first and the page opens from its onSuccess
                        // callback.
                        if (AppConstants.noNeedBeian) {
                            PageManager.openElemaPage(mContext);
                        } else {
                            CheckBeiAnUtils.getInstance().check(mContext, 1
                                    , new CheckBeiAnUtils.BeiAnListener() {
                                        @Override
                                        public void onSuccess() {
                                            PageManager.openElemaPage(mContext);
                                        }

                                        @Override
                                        public boolean isChecked() {
                                            // Returning false reports no earlier check to the
                                            // utility.
                                            return false;
                                        }

                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onFinish() {
                                        }
                                    });

                        }
                    }
                });

            }
        });
    }

    /**
     * A null type list leaves the pager untouched. Otherwise there is one
     * ElemaTypeListFragment_home per type, keyed by its material id, with the type names as tab
     * titles in the same order.
     */
    private void initElemaViewPager(ElemaTypeEntity cacheData, ViewPager viewPager, SlidingTabLayout tab_layout) {
        List<ElemaTypeEntity.TypeListBean> typeListBeans = cacheData.getList();
        if (typeListBeans == null) return;
        ArrayList<Fragment> elemaTypeFragment = new ArrayList<>();
        String[] tabTypes = new String[typeListBeans.size()];
        for (int i = 0; i < typeListBeans.size(); i++) {
            ElemaTypeEntity.TypeListBean listBean = typeListBeans.get(i);
            tabTypes[i] = listBean.getName();
            elemaTypeFragment.add(ElemaTypeListFragment_home.newInstance(listBean.getMaterial_id()));
        }
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), elemaTypeFragment, tabTypes));
        // The offscreen limit equals the type count, so every type page stays alive once created.
        viewPager.setOffscreenPageLimit(typeListBeans.size());
        tab_layout.setViewPager(viewPager, tabTypes);
    }


    private void initAds(final ArrayList<ImageEntity> slideImageDatas, LinearLayout rootView) {
        // View.inflate with a non-null root attaches the layout to rootView and returns rootView,
        // so the lookup below searches the whole header container.
        View view = View.inflate(mContext, R.layout.layout_view_homepage_ads_viewpager, rootView);
        myAdsVp = view.findViewById(R.id.home_header_type_ads);
        myAdsVp.setVisibility(View.VISIBLE);
        // Sets the banner's item spacing and indicator dot radius before images are supplied.
        myAdsVp.setViewMargin(10, 5, 0);
        myAdsVp.setImageCircleRadius(5);

        myAdsVp.setImageResources(slideImageDatas, new ShipImageViewPager.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position, View imageView) {
                // The click position indexes slideImageDatas, and the route fields are rebuilt
                // into a RouteInfoBean for PageManager.
                ImageEntity image = slideImageDatas.get(position);
                PageManager.openRoute(mContext, new RouteInfoBean(image.getType(), image.getPage(), image.getExt_data(), image.getPage_name(), image.getLogin()));
            }
        }, new ShipImageViewPager.ImageCycleViewHeightListener() {
            @Override
            public void onHeightChanged(int height) {
                // The measured banner height becomes the static threshold used by the app-bar
                // listener in initView.
                HeaderViewPagerHeight = height;
            }
        });
    }


    /**
     * 首页自定义样式
     */
    protected void initCustomHGoods(LinearLayout rootView, int sectorId) {
        // Inflated without a parent and tagged with its sector id. The view is passed to the
        // request, so each goods_hot block fills its own view even though horizontalView keeps
        // only the last one.
        horizontalView = View.inflate(mContext, R.layout.layout_horizontal_commodity2, null);
        horizontalView.setTag(sectorId);
        rootView.addView(horizontalView);
        initHorizontalCommodityDatas(sectorId, horizontalView);
    }

    /**
     * 精选好物数据代码
     *
     * @param sectorId 板块id
     */
    private void initHorizontalCommodityDatas(int sectorId, View mainView) {
        // Asks for page 1 with 10 products of this sector; views are looked up from mainView only
        // when the answer arrives.
        RequestManager.plateGoodsList(sectorId, 1, 10, new SimpleHttpCallback<CommodityListEntity>(mContext) {
            @Override
            public void success(final CommodityListEntity entity) {
                super.success(entity);
                CommodityListEntity.Sector_infoBean sector_info = entity.getSector_info();

                ImageView iv_big = mainView.findViewById(R.id.iv_big);

                RecyclerView mRecyclerView = mainView.findViewById(R.id.layout_horizontal_commodity_recyclerView);
                LinearLayout top_title_layout = mainView.findViewById(R.id.ll_horizontal_commodity_tittle);
                ImageView tittleIconView = mainView.findViewById(R.id.horizontal_commodity_view_icon);
                TextView tittleTextView = mainView.findViewById(R.id.horizontal_commodity_view_tittle);
                TextView top_more_goto_txt = mainView.findViewById(R.id.horizontal_commodity_goto_more);

                mRecyclerView.setNestedScrollingEnabled(false);
                LinearLayoutManager commodityLayoutManager = new LinearLayoutManager(mContext);
                commodityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(commodityLayoutManager);
                // A missing sector info becomes an empty bean, so the three strings below come
                // through safeString and the last branch hides the title row.
                if (sector_info == null) {
                    sector_info = new CommodityListEntity.Sector_infoBean();
                }
                String bigPicStr = StringUtils.safeString(sector_info.getSector_img_hor());
                String iconStr = StringUtils.safeString(sector_info.getSector_icon());
                String moduleName = StringUtils.safeString(sector_info.getName());
                // Precedence: a horizontal banner image hides the title row; otherwise an icon
                // shows the icon-and-name row; with neither, the title row is hidden. Both
                // clickable paths open the sector page with the name and the id as a string.
                if (!TextUtils.isEmpty(bigPicStr)) {
                    iv_big.setVisibility(View.VISIBLE);
                    top_title_layout.setVisibility(View.GONE);
                    ImageLoader.loadImage(mContext, iv_big, bigPicStr);
                    iv_big.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PageManager.openPlateCommodityPage(mContext, moduleName, sectorId + "");
                        }
                    });
                } else if (!TextUtils.isEmpty(iconStr)) {
                    iv_big.setVisibility(View.GONE);
                    top_title_layout.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(mContext, tittleIconView, iconStr);
                    tittleTextView.setText(moduleName);
                    top_more_goto_txt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PageManager.openPlateCommodityPage(mContext, moduleName, sectorId + "");
                        }
                    });
                } else {
                    top_title_layout.setVisibility(View.GONE);

                }

                List<CommodityInfoBean> goodsList = entity.getList();
                // A null product list becomes empty, and a new adapter is set on every response.
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                }
                mRecyclerView.setAdapter(new SearchResultCommodityAdapter(mContext,
                        goodsList, SearchResultCommodityAdapter.TYPE_HORIZONTAL));

            }
        });

    }


    /**
     * 热销爆款
     */
    private void initHotRecommend(LinearLayout rootView) {
        // Inflated without attaching; the section's views are kept in fields so getHotRecommend
        // can fill them when its response arrives.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_head_hot_recommend, rootView, false);
        hotRootView = view.findViewById(R.id.fl_content_hot_recommend);
        mTvCount = view.findViewById(R.id.tv_count);
        mTvMore = view.findViewById(R.id.tv_more);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        homeHotRecommendAdapter = new HomeHotRecommendAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(homeHotRecommendAdapter);
        // A tapped item opens its detail through LoginCheckUtil.needLogin, using the item the
        // adapter holds at that position.
        homeHotRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                LoginCheckUtil.needLogin(new LoginCheckUtil.LoginStateListener() {
                    @Override
                    public void onLogin() {
                        PageManager.openHotRecommendDetail(mContext, (HotRecommendEntity.ListBean) baseQuickAdapter.getItem(i));
                    }
                });

            }
        });
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.openHotRecommendList(mContext);
            }
        });
        rootView.addView(view);
        getHotRecommend();
    }

    /**
     * These fields are reassigned on each build, so a late response fills whichever hot-recommend
     * views are current.
     */
    private RecyclerView mRecyclerView;
    private HomeHotRecommendAdapter homeHotRecommendAdapter;
    private RoundGradientTextView2 mTvCount;
    private RoundGradientTextView2 mTvMore;
    private View hotRootView;

    private void getHotRecommend() {
        RequestManager.getSuperAdList(1, 3, new SimpleHttpCallback<HotRecommendEntity>(mContext) {
            @Override
            public void success(HotRecommendEntity entity) {
                super.success(entity);
                // No hot-recommend block was built, so there is nothing to fill.
                if (hotRootView == null) {
                    return;
                }
                // The count label shows getBuying as text, run through safeString.
                mTvCount.setText(StringUtils.safeString(entity.getBuying()));
                List<HotRecommendEntity.ListBean> list = entity.getList();
                // A null or empty list hides the whole section; otherwise it is shown and the
                // adapter gets the new list.
                if (list == null || list.size() == 0) {
                    hotRootView.setVisibility(View.GONE);
                } else {
                    hotRootView.setVisibility(View.VISIBLE);
                    homeHotRecommendAdapter.setNewData(list);
                }
            }

            @Override
            public void error(int code, String msg) {
                // Errors also hide the section, unless it was never built.
                if (hotRootView == null) {
                    return;
                }
                hotRootView.setVisibility(View.GONE);
            }
        });
    }


    private void requestMarqueeDatas() {
        // On success the list is drawn and then saved as a one-element cache. On error the cached
        // entity is drawn instead; with no cache nothing happens.
        RequestManager.homeBroadcast(new SimpleHttpCallback<HomeBroadcastEntity>(mContext) {
            @Override
            public void success(HomeBroadcastEntity entity) {
                super.success(entity);
                initMarqueeDatas(entity);
                ArrayList<HomeBroadcastEntity> needCacheList = new ArrayList<>();
                needCacheList.add(entity);
                DataCacheUtils.saveCache(BaseApplication.getInstance(), needCacheList);

            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                //加载缓存数据
                ArrayList cacheList = DataCacheUtils.readCache(BaseApplication.getInstance(), HomeBroadcastEntity.class);
                if (cacheList != null && !cacheList.isEmpty()) {
                    HomeBroadcastEntity cacheData = (HomeBroadcastEntity) cacheList.get(0);
                    initMarqueeDatas(cacheData);
                }
            }
        });

    }

    /**
     * Assigned in initSwitchEye. toggleMarquessView uses it only when both marquee flags are true.
     */
    View marquee_view_root;
    /**
     * 是否有头条播报 配置数据
     */
    private boolean flage_have_Marquess_cfg = false;
    /**
     * 是否有头条播报 请求成功数据
     */
    private boolean flage_have_Marquess_data = false;

    /**
     * Only makes the marquee visible; this method never hides it.
     */
    private void toggleMarquessView() {
        if (flage_have_Marquess_cfg && flage_have_Marquess_data) {
            marquee_view_root.setVisibility(View.VISIBLE);
        }
    }

    private void initMarqueeDatas(HomeBroadcastEntity entity) {
        // No eyeslide_category block built the marquee, so the broadcast data is dropped.
        if (marqueeView == null) {
            return;
        }
        // The data flag is true only for a non-null, non-empty list, and toggleMarquessView then
        // combines it with the config flag.
        final List<CommodityInfoBean> marqueeList = entity.getList();
        if (marqueeList == null || marqueeList.size() == 0) {
            flage_have_Marquess_data = false;
        } else {
            flage_have_Marquess_data = true;
        }
        toggleMarquessView();
        // The adapter inflates a fresh item view for each entry, choosing the product layout or
        // the text layout per entry.
        marqueeView.setViewAdapter(new UpDownMarqueeViewAdapter<CommodityInfoBean>(marqueeList) {

            @Override
            public View createItemView(UpDownMarqueeView upDownMarqueeView, int position, CommodityInfoBean commodityInfoBean) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_marquee_layout, null);
                TextView marquee_goods_title = view.findViewById(R.id.marquee_goods_title);//商品标题
                ImageView marquee_goods_pic = view.findViewById(R.id.marquee_goods_pic);//图片
                TextView marquee_goods_tag = view.findViewById(R.id.marquee_goods_tag);//优惠券价格
                TextView marquee_goods_tag1 = view.findViewById(R.id.marquee_goods_tag1);//券后价
                TextView marquee_goods_tag2 = view.findViewById(R.id.marquee_goods_tag2);//赚

                View marquee_goods_layout = view.findViewById(R.id.marquee_goods_layout);//跑马灯商品整体
                TextView marquee_content = view.findViewById(R.id.marquee_content);//跑马灯播报消息
                // broadcast_type 1 shows a product with image, title and price tags. Any other
                // value shows a formatted text message.
                if (commodityInfoBean.getBroadcast_type() == 1) {
                    marquee_content.setVisibility(View.GONE);
                    marquee_goods_layout.setVisibility(View.VISIBLE);
                    marquee_goods_pic.setVisibility(View.VISIBLE);
                    marquee_goods_title.setText(String2SpannableStringUtil.buildTitle(mContext, StringUtils.safeString(commodityInfoBean.getTitle()), commodityInfoBean.getType()));
                    ImageLoader.loadRoundImage(mContext, marquee_goods_pic, StringUtils.safeString(commodityInfoBean.getImage()), 4, R.drawable.ic_pic_default);

                    // The coupon price is parsed with 0.0 as the fallback, so an empty or
                    // non-numeric price hides the tag.
                    if (StringUtils.toFloat(commodityInfoBean.getCoupon_price(), 0.0F) > 0) {
                        marquee_goods_tag.setVisibility(View.VISIBLE);
                        marquee_goods_tag.setText(commodityInfoBean.getCoupon_price() + "元");
                    } else {
                        marquee_goods_tag.setVisibility(View.GONE);
                    }

                    // Type 9 reuses the same tag for a discount. Example: coupon "5" with discount
                    // "8.5" ends as "8.5折". An empty discount hides the tag even when a coupon
                    // exists.
                    if (commodityInfoBean.getType() == 9) {
                        if (TextUtils.isEmpty(commodityInfoBean.getDiscount())) {
                            marquee_goods_tag.setVisibility(View.GONE);
                        } else {
                            marquee_goods_tag.setVisibility(View.VISIBLE);
                            marquee_goods_tag.setText(commodityInfoBean.getDiscount() + "折");
                        }
                    }
                    // The final price gets the "券后￥" prefix; an empty value hides the label.
                    if (!TextUtils.isEmpty(commodityInfoBean.getFinal_price())) {
                        marquee_goods_tag1.setVisibility(View.VISIBLE);
                        marquee_goods_tag1.setText("券后￥" + commodityInfoBean.getFinal_price());
                    } else {
                        marquee_goods_tag1.setVisibility(View.GONE);
                    }
                    // The commission label's text and visibility are handled by
                    // CommodityShowUtils.showCommission.
                    CommodityShowUtils.showCommission(marquee_goods_tag2, commodityInfoBean.getBrokerage_price(), true);
                } else {
                    marquee_content.setVisibility(View.VISIBLE);
                    marquee_goods_layout.setVisibility(View.GONE);
                    marquee_goods_pic.setVisibility(View.GONE);
                    String hsHtmlText = StringUtils.safeString(commodityInfoBean.getMsg());
                    // The non-greedy pattern matches each <em>…</em> pair separately. Example:
                    // "Buy <em>Tea</em> now" becomes "Buy <font color='#D0021B'><b>Tea</b></font>
                    // now".
                    Matcher m = Pattern.compile("<em>" + "(.*?)" + "</em>").matcher(hsHtmlText);
                    while (m.find()) {
                        String em_text = m.group().replace("<em>", "");
                        em_text = em_text.replace("</em>", "");

                        hsHtmlText = hsHtmlText.replace(m.group(),
                                String.format("<font color='%s'><b>%s</b></font>", "#D0021B", em_text));
                    }

                    // Html.fromHtml turns the font and b tags into coloured bold spans.
                    marquee_content.setText(Html.fromHtml(hsHtmlText));
                }
                return view;
            }

            @Override
            public void onItemClick(int position, View upDownMarqueeView, CommodityInfoBean commodityInfoBean) {
                super.onItemClick(position, upDownMarqueeView, commodityInfoBean);
                // Only product entries open a detail page; text entries do nothing beyond the base
                // click.
                if (commodityInfoBean.getBroadcast_type() == 1) {
                    PageManager.startCommodityDetail(mContext, commodityInfoBean);
                }
            }
        });
    }

    private RecyclerView commonTabLayout;
    private HomeLimitTimeTabListAdapter timeTabListAdapter;
    private HomeLimitTimeAdapter homeLimitTimeAdapter;
    private RecyclerView mRecyclerViewLimitTime;
    private TimeCountDownButton commodity_time_bt;
    /**
     * Entity from the last ddq call with an empty time. The goods grid's click handler reads its
     * round list.
     */
    private DDQEntity ddqEntity;
    RecyclerView douquanRecyclerView;

    private void initDouQuanView(LinearLayout rootLayout) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_douquan, rootLayout, false);
        View bt_goto = view.findViewById(R.id.bt_goto_douquan);
        // Kept as a field so getDouquanData can attach its adapter when the response arrives.
        douquanRecyclerView = view.findViewById(R.id.recyclerView);
        douquanRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rootLayout.addView(view);
        bt_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageManager.openDouQuanPage(mContext);
            }
        });

        getDouquanData();

    }

    /**
     * Category 0 is used both for the request and for the video page the items open.
     */
    int catId = 0;

    private void getDouquanData() {
        // Requests the first page of category catId. Errors are ignored, which leaves the list
        // empty.
        RequestManager.getTrill(catId, 1, new SimpleHttpCallback<DouQuanBean>(mContext) {
            @Override
            public void success(DouQuanBean data) {
                super.success(data);
                // A new adapter is built from each response. If the recycler view is null, the
                // adapter is not attached.
                HomeDouQuanListAdapter adapter = new HomeDouQuanListAdapter(data.getList());
                if (douquanRecyclerView != null) {
                    douquanRecyclerView.setAdapter(adapter);
                }

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                        // The response list is cached just before opening the video page at the
                        // tapped position, with source 1 and catId.
                        DataCacheUtils.saveCache(BaseApplication.getInstance(),
                                data.getList());
                        PageManager.openDouQuanVideoPage(mContext, 1, position, catId);
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    private View viewLimitLayout;
    private RoundGradientLinearLayout2 mVpLayoutPoint;
    private RoundGradientTextView2 mVpViewPoint;

    private void initLimitTime(LinearLayout rootLayout) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_head_limit_time, rootLayout, false);
        viewLimitLayout = view.findViewById(R.id.fl_content_limit_time);
        commonTabLayout = view.findViewById(R.id.slide_tab_layout);
        mRecyclerViewLimitTime = view.findViewById(R.id.recycler_view_limit_time);
        commodity_time_bt = view.findViewById(R.id.commodity_time_bt);
        // The countdown uses 10-size text and #333333 separator dots.
        commodity_time_bt.setTextSize(10.0F);
        commodity_time_bt.setDotColor(ColorUtils.parseColor("#333333"));
        commonTabLayout.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        timeTabListAdapter = new HomeLimitTimeTabListAdapter(new ArrayList<>());
        commonTabLayout.setAdapter(timeTabListAdapter);
        timeTabListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // Marks the tab and loads that round's goods by its time. That timed call updates
                // only the goods grid, not the tabs or the countdown.
                timeTabListAdapter.setSelectedPosition(position);
                DDQEntity.RoundsListBean item = (DDQEntity.RoundsListBean) baseQuickAdapter.getItem(position);
                if (item != null) {
                    ddq(StringUtils.safeString(item.getDdqTime()));
                }
            }
        });

        // Three columns fit the at most three products that ddq gives this adapter.
        mRecyclerViewLimitTime.setLayoutManager(new GridLayoutManager(mContext, 3));
        homeLimitTimeAdapter = new HomeLimitTimeAdapter(new ArrayList<>());
        mRecyclerViewLimitTime.setAdapter(homeLimitTimeAdapter);
        homeLimitTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // The detail page gets the full round list from the last untimed load, opened on the
                // selected tab's round.
                PageManager.openLimitTimeBuyPage(mContext, ddqEntity.getRoundsList(), ddqEntity.getRoundsList().indexOf(timeTabListAdapter.getItem(timeTabListAdapter.getSelectedPosition())));
            }
        });
        rootLayout.addView(view);

        // When the countdown ends, an untimed reload moves the tabs and countdown on to the next
        // round.
        commodity_time_bt.setOnPresellFinishListener(new TimeCountDownButton.OnTimeFinishListener() {
            @Override
            public void onTimeFinish() {
                ddq("");
            }
        });
        // The first load uses an empty time, which rebuilds tabs, countdown and goods together.
        ddq("");
    }

    /**
     * An empty time means the current session and rebuilds tabs and countdown. A non-empty time
     * updates only the goods grid; error responses are ignored.
     */
    private void ddq(final String time) {
        RequestManager.ddq(time, new SimpleHttpCallback<DDQEntity>(mContext) {
            @Override
            public void success(DDQEntity entity) {
                super.success(entity);
                List<DDQEntity.RoundsListBean> roundsList = entity.getRoundsList();
                // Without rounds, nothing changes, not even the goods grid.
                if (roundsList == null || roundsList.size() == 0) {
                    return;
                }
                if (TextUtils.isEmpty(time)) {
                    ddqEntity = entity;
                    List<DDQEntity.RoundsListBean> tabData = new ArrayList<>();
                    int selectedPosition = 0;
                    int currentTimeShowPosition = 0;
                    int end = roundsList.size();
                    // The first round with status 1 counts as current. If none has it, the index
                    // stays 0.
                    for (int i = 0; i < roundsList.size(); i++) {
                        DDQEntity.RoundsListBean roundsListBean = roundsList.get(i);
                        if (roundsListBean.getStatus() == 1) {
                            currentTimeShowPosition = i;
                            break;
                        }
                    }
                    // Example with 5 rounds and status 1 at index 4: 4 + 1 >= 5, so there is no
                    // next round and the countdown targets the next midnight.
                    if ((currentTimeShowPosition + 1) >= roundsList.size()) {
                        //倒计时到次日零点
                        Calendar calendar = Calendar.getInstance();//获取系统的日期
                        //年份
                        int year = calendar.get(Calendar.YEAR);
                        //月份
                        int month = calendar.get(Calendar.MONTH) + 1;
                        //日
                        int day = calendar.get(Calendar.DATE) + 1;
                        String toDay = year + "-" + month + "-" + day + " " + "00:00" + ":00";
                        commodity_time_bt.start(toDay, "yyyy-MM-dd HH:mm:ss");
                    } else {
                        // Time left until the next round's start. A negative value means it has
                        // already passed, so a reload is scheduled instead of a countdown.
                        long timeLeft = DateUtils.getTimeLeft(roundsList.get(currentTimeShowPosition + 1).getDdqTime(), "yyyy-MM-dd HH:mm:ss");
                        if (timeLeft < 0) {
                            Log.d("leftTime", "越界===================" + timeLeft);
                            //最大时间已结束
                            refreshTime();
                        } else {
                            Log.d("leftTime", "leftTime===================" + timeLeft);
                            commodity_time_bt.start(roundsList.get(currentTimeShowPosition + 1).getDdqTime(), "yyyy-MM-dd HH:mm:ss");
                        }
                    }
                    // Shows a window of three rounds. Example with end = 8: current 2 gives rounds
                    // 2–4, and current 6 gives 5–7. With only 2 rounds, both are shown.
                    if ((end - currentTimeShowPosition) >= 3) {
                        tabData.addAll(roundsList.subList(currentTimeShowPosition, currentTimeShowPosition + 3));
                    } else if (end >= 3) {
                        tabData.addAll(roundsList.subList(end - 3, end));
                    } else {
                        tabData.addAll(roundsList.subList(0, end));
                    }
                    // The selected tab is the status-1 round's index within the window, or 0.
                    // Example: window 5–7 with round 6 current gives index 1.
                    for (int i = 0; i < tabData.size(); i++) {
                        DDQEntity.RoundsListBean roundsListBean = tabData.get(i);
                        if (roundsListBean.getStatus() == 1) {
                            selectedPosition = i;
                            break;
                        }
                    }
                    timeTabListAdapter.setNewData(tabData);
                    timeTabListAdapter.setSelectedPosition(selectedPosition);
                }
                List<CommodityInfoBean> list = entity.getGoodsList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // The grid gets at most three products as a view over the response list. Example:
                // 5 goods give the first 3, and 2 goods give both.
                homeLimitTimeAdapter.setNewData(list.subList(0, list.size() < 3 ? list.size() : 3));

            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    private void refreshTime() {
        // A Handler made without arguments uses the calling thread's Looper. The untimed reload
        // runs after 20,000 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ddq("");
            }
        }, 1000 * 20);
    }


    private SlidingTabLayout mVpTabLayout;
    private ViewPager mVpViewPager;
    private UpDownMarqueeView marqueeView;

    /**
     * Inflates the category-eye pager together with the marquee, keeps their views in fields, then
     * starts the eye data load and the broadcast request.
     */
    private void initSwitchEye(LinearLayout rootLayout) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_home_vp, rootLayout, false);
        marquee_view_root = view.findViewById(R.id.marquee_view_root);
        mVpTabLayout = view.findViewById(R.id.tabLayout);
        mVpViewPager = view.findViewById(R.id.view_pager);
        mVpLayoutPoint = view.findViewById(R.id.layout_point);
        mVpViewPoint = view.findViewById(R.id.view_point);
        marqueeView = view.findViewById(R.id.home_marquee_view);
        rootLayout.addView(view);
        getCustomEyeData();
        requestMarqueeDatas();
    }


    private void getCustomEyeData() {
        // Reads the cached slide-eye entity under a fixed key. A non-empty hash means a cache
        // exists, so it is drawn before the request.
        SlideEyeEntity cacheBean = AppConfigManager.getInstance().getSlideEyeEntity(
                "com.huajuanlife.app");
        String hash = cacheBean.getHash();
        if (!TextUtils.isEmpty(hash)) {
            //有缓存数据
            showSwitchEye(cacheBean);
        }
        RequestManager.slideCategory(StringUtils.safeString(hash), new SimpleHttpCallback<SlideEyeEntity>(mContext) {
            @Override
            public void success(SlideEyeEntity entity) {
                super.success(entity);
                // Only a hasdata value of 1 redraws and re-caches; otherwise the cached view
                // stays.
                if (entity.getHasdata() == 1) {
                    //数据有更新
                    //切换眼睛
                    showSwitchEye(entity);
                    AppConfigManager.getInstance().setSlideEyeEntity(entity, "com.huajuanlife.app");
                }
            }
        });
    }

    /**
     * Last translationX given to the indicator; each animation starts from it.
     */
    private int last;

    private void showSwitchEye(SlideEyeEntity cacheBean) {
        final List<SlideEyeEntity.ListBean> list = cacheBean
                .getList();
        // A null or empty list returns early, which also keeps the indicator width below from
        // dividing by zero.
        if (null == list || list.size() == 0) {
            return;
        }

        int tabCount = list.size();

        String[] tabTypes = new String[tabCount];
        int maxCount = 0;
        for (int i = 0; i < list.size(); i++) {
            SlideEyeEntity.ListBean contentBean = list.get(i);
            tabTypes[i] = contentBean.getName();
            List<RouteInfoBean> contentListBeans = contentBean.getExtendsX();
            int count = contentListBeans == null ? 0 : contentListBeans.size();
            if (count > maxCount) {
                maxCount = count;
            }
        }
        // Rows are ceil(maxCount / 5) at 69dp each. Example: the largest tab has 12 items, giving
        // 3 rows and 207dp; 10 items give 2 rows and 138dp.
        int page = maxCount % 5 == 0 ? maxCount / 5 : maxCount / 5 + 1;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mVpViewPager.getLayoutParams();
        params.height = CommonUtils.dp2px(mContext, page * 69);
        mVpViewPager.setLayoutParams(params);

        // The offscreen limit equals the tab count, so every eye page stays built.
        mVpViewPager.setOffscreenPageLimit(tabCount);

        mVpViewPager.setAdapter(new CustomEyeViewPagerAdapter(mContext, list));

        // The 50dp indicator track is split evenly by pixels. On density 3, 4 tabs give 150 / 4 =
        // 37 px each.
        final int pointWidth = CommonUtils.dp2px(mContext, 50.0F) / tabCount;
        // -1 is MATCH_PARENT, so the indicator fills the track's height.
        mVpViewPoint.setLayoutParams(new LinearLayout.LayoutParams(pointWidth, -1));
        // Five tabs or fewer share the width equally; more tabs keep their own widths.
        if (tabCount <= 5) {
            mVpTabLayout.setTabSpaceEqual(true);
        }
        mVpTabLayout.setViewPager(mVpViewPager, tabTypes);

        mVpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Example with pointWidth 37: page 1 at offset 0.5 gives (int)(18.5) + 37 = 55 px.
                int translate = (int) (pointWidth * positionOffset) + position
                        * pointWidth;
                // Each scroll step animates for 20 ms from the previous position to the new one.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mVpViewPoint,
                        "translationX", last, translate);
                animator.setDuration(20);
                animator.start();
                last = translate;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mVpTabLayout.setmTextSelectBold(true);

        // Switching to page 1 and back to 0 leaves the pager, tabs and indicator on the first tab.
        // With one tab, the first call is clamped to page 0.
        mVpViewPager.setCurrentItem(1);
        mVpViewPager.setCurrentItem(0);
        mVpViewPager.requestLayout();
    }


    private void addMarginView(ViewGroup contentLayout) {
        // Builds an 8dp full-width grey spacer view and appends it to the given layout.
        View marginView = new View(mContext);
        marginView.setBackgroundColor(getResources().getColor(R.color.background_gray));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(mContext, 8.0F));
        marginView.setLayoutParams(params);
        contentLayout.addView(marginView);
    }


    /**
     * Set by initAds from the inflated layout; with several banners it refers to the one found by
     * that lookup.
     */
    private ShipImageViewPager myAdsVp;//顶部的viewpager
    /**
     * Last product-row view created by initCustomHGoods.
     */
    private View horizontalView;

    /**
     * Looks among the activity's fragments (where the home tab lives) for a HomePageFragment and
     * keeps it, using the last match. Once found, it is not looked up again.
     */
    private HomePageFragment getMyActivity() {
        if (null == activity) {
            List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();
            for (int i = 0; i < fragmentList.size(); i++) {
                if (fragmentList.get(i) instanceof HomePageFragment) {
                    activity = (HomePageFragment) fragmentList.get(i);
                }
            }
            return activity;
        } else {
            return activity;
        }
    }


    /**
     * Delivered on the main thread, so handlers may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(Object event) {
        if (event instanceof EventBusBean) {
            EventBusBean eventBusBean = (EventBusBean) event;
            switch (eventBusBean.getType()) {
                case "login":
                case "login_out": {
                    // On login or logout: announce the jump to the top, expand the app bar, flag a
                    // change so the cached config redraws at once, request a fresh config, and ask
                    // the parent to refresh.
                    EventBus.getDefault().post(new EventBusBean("EVENT_HOME_SUB_TOP_other"));
                    layoutGotoTop();
                    uiStyleHasChange = true;
                    refreshAndResetUI(true);
                    HomePageFragment parentFragment = (HomePageFragment) getParentFragment();
                    if (parentFragment != null) {
                        parentFragment.anewRefreshType();
                    }
                    break;
                }
                case "EVENT_HOME_APPBAR_COLLAPSED": {
                    // The event's object must be a Boolean; unboxing a null would throw
                    // NullPointerException.
                    boolean event_flag = (boolean) eventBusBean.getObject();
                    go_back_top.setVisibility(event_flag ? View.VISIBLE : View.GONE);
                    break;
                }
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Registration follows the view's lifetime, so events arriving after onDestroyView are not
        // delivered here.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under PAGE_TAG in onResume and onPause.
        StatisticsManager.onPageStart(mContext, PAGE_TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, PAGE_TAG);
    }

    @Override
    protected int getLayoutRes() {
        // Layout that holds the app bar, refresh layout, header container, tab strip and pager
        // bound above.
        return R.layout.fragment_home_type;
    }

    @Override
    protected void initData() {

    }


    /**
     * Nothing is deferred here; initView already starts the config load.
     */
    @Override
    protected void lazyInitData() {

    }
}
