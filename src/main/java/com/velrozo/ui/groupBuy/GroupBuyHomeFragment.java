/*
 * Builds a group-buy home page: a configurable header, a seckill goods strip, one tab page per
 * city category, and four filter bars above the tabs. initView wires the listeners, requests the
 * page config that builds the header, and starts location. A location fix, or location fields
 * already stored in CommonConstants.MeituanLocation, triggers two loads: seckill sessions followed
 * by their goods, and the top-level category list that fills the ViewPager. Filter, search and
 * popup choices are written into the shared MeituanFilterInfoBean singleton and pushed to the
 * selected tab through gotoRefreshDatas. getLocationInfo must store cityId before those requests
 * run, because each of them reads it.
 */
package com.velrozo.ui.groupBuy;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.base.BaseFragmentPagerAdapter3;
import com.belrovio.config.CommonConstants;
import com.belrovio.entity.app.GroupBuyPageConfigEntity;
import com.belrovio.entity.common.RouteInfoBean;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.LocationManager;
import com.belrovio.manager.PermissionManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ColorUtils;
import com.belrovio.util.KeyboardUtils;
import com.belrovio.util.ScreenUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.EditTextWithIcon;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.belrovio.widget.ShipViewPager;
import com.belrovio.widget.TimeCountDownButton;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.meituan.BusinessListEntity;
import com.velrozo.entity.meituan.CityCategoryListEntity;
import com.velrozo.entity.meituan.MeituanFilterInfoBean;
import com.velrozo.entity.meituan.SeckillTabListEntity;
import com.velrozo.entity.meituan.SeckillTimeListEntity;
import com.velrozo.manager.EventBusManager;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.PopWindowManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseHomeCustomFragment;
import com.velrozo.ui.groupBuy.adapter.MeituanSeckillHorizontalAdapter;
import com.velrozo.ui.groupBuy.fragment.MeituanTabFragment;
import com.velrozo.util.SoftKeyBoardListener;
import com.velrozo.widget.AppBarStateChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 美团页面
 */
public class GroupBuyHomeFragment extends BaseHomeCustomFragment {
    /**
     * Sent as the first argument of the seckill session, seckill list and category list requests.
     */
    private static final int platform_id = 2;//平台ID
    /**
     * Delay in milliseconds before a filter popup is shown while the app bar is not collapsed;
     * flag_latency_time returns to this value whenever the bar leaves the collapsed state.
     */
    private static final long DEFAULT_TIME = 300L;

    /**
     * Static, so every instance of this fragment shares it. It is 0 while the app bar is collapsed
     * and DEFAULT_TIME otherwise, so a popup opened from an expanded bar is posted only after the
     * collapse started in toggleFilterViewState has had time to run.
     */
    private static long flag_latency_time = DEFAULT_TIME;

    @BindView(R.id.group_buy_tab_type)
    SlidingTabLayout tabLayout;
    @BindView(R.id.commodity_time_bt)
    TimeCountDownButton commodity_time_bt;
    @BindView(com.velrozo.R.id.refreshLayout)
    ShipRefreshLayout refreshLayout;
    @BindView(R.id.group_buy_viewPager)
    ShipViewPager myViewPager;//主界面ViewPager

    /**
     * Set in onPageSelected to the fragment at the selected position, and used as the target of
     * every gotoRefreshDatas call; it stays null until the first category list has loaded.
     */
    private MeituanTabFragment meituanTabFragment;//显示的fragment
    /**
     * Replaced by a new list on each category load, in the same order as the categories, so
     * position i in the pager maps to category i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Each popup field holds the last popup of its filter bar, so the keyboard listener, a page
     * switch or a tap on another filter can dismiss it.
     */
    private PopupWindow myPopupWindow_1;
    private PopupWindow myPopupWindow_2;
    private PopupWindow myPopupWindow_3;
    private PopupWindow myPopupWindow_4;

    @BindView(R.id.tv_filter_1)
    TextView tv_filter_1;
    @BindView(R.id.view_filter_1)
    View view_filter_1;
    @BindView(R.id.icon_filter_1)
    ImageView icon_filter_1;

    @BindView(R.id.tv_filter_2)
    TextView tv_filter_2;
    @BindView(R.id.view_filter_2)
    View view_filter_2;
    @BindView(R.id.icon_filter_2)
    ImageView icon_filter_2;

    @BindView(R.id.tv_filter_3)
    TextView tv_filter_3;
    @BindView(R.id.view_filter_3)
    View view_filter_3;
    @BindView(R.id.icon_filter_3)
    ImageView icon_filter_3;

    @BindView(R.id.tv_filter_4)
    TextView tv_filter_4;
    @BindView(R.id.view_filter_4)
    View view_filter_4;
    @BindView(R.id.icon_filter_4)
    ImageView icon_filter_4;

    @BindView(R.id.tv_meituan_location)
    TextView tv_meituan_location;
    @BindView(R.id.meituan_search_et)
    EditTextWithIcon search_et;

    /**
     * Cached sub-categories for the first filter, with a leading "全部分类" entry; null means the next
     * opening fetches them again. It is cleared on a page switch, because the list depends on
     * cat0_id, and on location or login events.
     */
    private List<CityCategoryListEntity.CategoriesBean> filter_datas_1;//筛选
    /**
     * District id mapped to its region list for the second filter; the "" key holds the distance
     * options. It is filled together with filter_datas_2_one.
     */
    private Map<String, List<BusinessListEntity.DistrictInfosBean>> filter_datas_2;//筛选
    /**
     * First column of the second filter: the districts of the city, headed by a "附近" entry whose
     * id is "".
     */
    private List<BusinessListEntity.DistrictInfosBean> filter_datas_2_one;//筛选
    /**
     * Positions last picked in the second filter's two columns, passed back in so the popup
     * reopens on the same choice; both are set back to 0 on a page switch.
     */
    int checkedPositionOne = 0;//筛选
    int checkedPositionTwo = 0;//筛选

    @BindView(R.id.layout_seckill_view)
    View layout_seckill_view;//秒杀view。
    @BindView(R.id.recycler_view_seckill_goods)
    RecyclerView recycler_view_seckill_goods;//秒杀商品

    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    @BindView(R.id.no_permission_layout)
    View no_permission_layout;

    @BindView(R.id.header_empty_Layout)
    LinearLayout emptyLayout;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.tab_layout_root)
    View tab_layout_root;

    @BindView(R.id.statusbar_bg)
    View statusbarBg;

    @BindView(R.id.bar_back)
    View bar_back;

    @BindView(R.id.seckill_goods_tips)
    TextView seckill_goods_tips;

    /**
     * Set while the bar is collapsed, so a later non-collapsed state resets the tab background to
     * transparent only once, when it leaves the collapsed state.
     */
    private boolean flag_header_isOpen = false;

    /**
     * Id of the selected top-level category, set in onPageSelected; it is the parent id of the
     * first filter's sub-category request.
     */
    private String cat0_id;//当前美团选择的分类Id

    private static final String PARAM_INTENT_TYPE = "INTENT_TYPE";
    /**
     * Read from the arguments in onCreate. The value 1 shows the back button and always starts
     * location; any other value hides the back button, and initView then starts location only when
     * the coarse location permission is held.
     */
    private int intentType;
    /**
     * Keeps intentType in the fragment arguments rather than in a constructor, so the value is
     * restored when Android recreates the fragment.
     */
    public static GroupBuyHomeFragment newInstance(int intentType) {
        GroupBuyHomeFragment fragment = new GroupBuyHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_INTENT_TYPE, intentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            intentType = getArguments().getInt(PARAM_INTENT_TYPE);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_group_buy_home;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // The status bar background takes the real status bar height, so the content below it
        // lines up with the system bar.
        statusbarBg.getLayoutParams().height = ScreenUtils.getStatusBarHeight(mContext);

        commodity_time_bt.setTextSize(11f);
        commodity_time_bt.setDotColor(ColorUtils.parseColor("#333333"));
        seckill_goods_tips.setText("查看更多");

        // The cursor stays hidden until the keyboard appears; the keyboard listener below switches
        // it on and off.
        search_et.setCursorVisible(false);
        // Registered here and unregistered in onDestroyView, so events are received only while
        // this view exists.
        EventBusManager.getInstance().register(this);
        pageLoading.setBackgroundColor(getResources().getColor(R.color.background_gray));
        // Error view shown by the loading component; its option button retries location, which is
        // the only recovery path for a failed fix.
        pageLoading.setErrorCode(6008, "获取不到位置,附近商家无法正常显示。请开启定位权限或手动选择城市");
        pageLoading.getOptionButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocation();
            }
        });


        // Only pull-to-refresh is used; load-more is off, and its callback is left empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);

        //监听下拉刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // An empty cityId means no location has been stored yet, so a refresh locates
                // again, which also reloads seckill and categories. Otherwise only the page config
                // is requested again. Both paths finish the refresh animation.
                if (TextUtils.isEmpty(CommonConstants.MeituanLocation.cityId)) {
                    startLocation();
                } else {
                    getCustomAppCfg();
                }
            }
        });


        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // When collapsed, popups open without delay and the tab bar gets a white
                // background, because the header behind it is gone.
                if (state == State.COLLAPSED) {
                    flag_latency_time = 0L;
                    tab_layout_root.setBackgroundColor(Color.WHITE);
                    flag_header_isOpen = true;
                } else {
                    flag_latency_time = DEFAULT_TIME;
                    if (flag_header_isOpen) {
                        tab_layout_root.setBackgroundColor(Color.TRANSPARENT);
                        flag_header_isOpen = false;
                    }
                }
            }
        });

        //监听获取输入的商品
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Writes the typed keyword into the shared filter bean, leaving the other filter
                // fields as they are, and refreshes the current tab. Returning true consumes every
                // editor action, including actions other than search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    MeituanFilterInfoBean intance = MeituanFilterInfoBean.getIntance();
                    intance.setKey_words(search_et.getText().toString());
                    if (meituanTabFragment != null) {
                        meituanTabFragment.gotoRefreshDatas(intance);
                    }

                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(mContext);

                }
                return true;
            }
        });


        // A popup left open would sit over the keyboard, so all four are dismissed, and the app
        // bar collapses so the search field stays visible.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int keyboardHeight) {
                if (myPopupWindow_1 != null) {
                    myPopupWindow_1.dismiss();
                }
                if (myPopupWindow_2 != null) {
                    myPopupWindow_2.dismiss();
                }
                if (myPopupWindow_3 != null) {
                    myPopupWindow_3.dismiss();
                }
                if (myPopupWindow_4 != null) {
                    myPopupWindow_4.dismiss();
                }
                //顶部导航栏收起
                appBarLayout.setExpanded(false);
                search_et.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                search_et.setCursorVisible(false);
            }
        });


        // Called before any request, so the shared filter singleton starts from its reset state
        // and not from a previous page's choices.
        MeituanFilterInfoBean.reset();

        //配置信息
        getCustomAppCfg();
        // With intentType 1, location starts at once even without the permission; otherwise it
        // starts here only if the permission is already held.
        if (intentType == 1) {
            bar_back.setVisibility(View.VISIBLE);
            startLocation();
        } else {
            bar_back.setVisibility(View.GONE);
            //定位
            if (PermissionManager.getInstance(mContext).hasPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
                startLocation();
            }
        }
    }

    @Override
    protected void initData() {
        //定位
        if (!PermissionManager.getInstance(mContext).hasPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
            startLocation();
        }
    }

    //开始定位
    private void startLocation() {
        // A fix counts only when both coordinates are non-zero, so (0, 120) is treated as a
        // failure. A good fix is stored and then loads seckill and categories. On failure, a
        // cityId and coordinates already in CommonConstants, for example from the city picker or
        // an earlier fix, are reused; without them the page shows "手动选择" and the no-permission
        // layout.
        LocationManager.getInstance().startLocation(mContext, new LocationManager.LocationListener() {
            @Override
            public void onLocationResult(double latitude, double longitude, String province, String city, String district, String street) {
                if (latitude != 0 && longitude != 0) {
                    getLocationInfo(latitude, longitude, province, city, district);
                    initSeckillGoods();
                    initClassifyView();
                    // The label shows the district, which getLocationInfo also stores as the
                    // address.
                    tv_meituan_location.setText(StringUtils.safeString(district));
                } else {
                    if (!TextUtils.isEmpty(CommonConstants.MeituanLocation.cityId) && CommonConstants.MeituanLocation.longitude != 0 && CommonConstants.MeituanLocation.latitude != 0) {
                        initSeckillGoods();
                        initClassifyView();
                        tv_meituan_location.setText(StringUtils.safeString(CommonConstants.MeituanLocation.address));
                        return;
                    }
                    tv_meituan_location.setText("手动选择");
                    showNoPermissionLayout();
                }
            }
        });

        //延时结束下拉刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        }, 600);
    }

    //显示无权限view
    private void showNoPermissionLayout() {
        // Hides the pager, seckill strip and tab bar, so only the permission prompt remains;
        // hideNoPermissionLayout undoes each step.
        myViewPager.setVisibility(View.GONE);
        layout_seckill_view.setVisibility(View.GONE);
        tab_layout_root.setVisibility(View.GONE);
        no_permission_layout.setVisibility(View.VISIBLE);
    }

    //隐藏无权限view
    private void hideNoPermissionLayout() {
        // Called only after a category list has loaded, so the tabs come back only when there is
        // content to show.
        myViewPager.setVisibility(View.VISIBLE);
        layout_seckill_view.setVisibility(View.VISIBLE);
        tab_layout_root.setVisibility(View.VISIBLE);
        no_permission_layout.setVisibility(View.GONE);
    }

    /**
     * 配置信息
     */
    private String cfg_hash = "";

    private void getCustomAppCfg() {

        // Both success and error end the pull-to-refresh. A response whose getHasdata() is not 1
        // leaves the hash and the header already built unchanged.
        RequestManager.customAppcfg("", cfg_hash, 1, new SimpleHttpCallback<GroupBuyPageConfigEntity>(mContext) {
            @Override
            public void success(GroupBuyPageConfigEntity entity) {
                super.success(entity);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                if (entity.getHasdata() == 1) {

                    //缓存最新的数据Hash表
                    cfg_hash = entity.getHash();

                    initHeaderView(entity);
                }

            }


            @Override
            public void error(int code, String msg) {
                super.error(code, msg);


                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

            }
        });
    }

    /**
     * 初始化头部
     */
    private void initHeaderView(GroupBuyPageConfigEntity entity) {
        // A null index returns before the layout is cleared, so the previous header stays.
        // Otherwise the header is rebuilt from scratch in list order: a null extend list becomes
        // an empty list, and an unparseable extend type becomes 0.
        List<GroupBuyPageConfigEntity.Index> index = entity.getIndex();
        if (index == null) {
            return;
        }
        emptyLayout.removeAllViews();
        emptyLayout.setOrientation(LinearLayout.VERTICAL);

        // Both flags are cleared before the loop, so only a config that lists a "home_broadcast"
        // module sets flage_have_Marquess_cfg again before toggleMarquessView runs.
        flage_have_Marquess_cfg = false;
        flage_have_Marquess_data = false;

        for (int i = 0; i < index.size(); i++) {
            String module_type = index.get(i).getModule_type();//模块类型
            List<RouteInfoBean> extendList = index.get(i).getExtend_data();
            if (extendList == null) {
                extendList = new ArrayList<>();
            }
            int extendType = StringUtils.parseInt(index.get(i).getExtend_type(), 0);//扩展数据类型
            int all_mod_w = index.get(i).getMargin();

            int side_margin = index.get(i).getSide_margin();//模块两边边距

            // Each module type adds its view to emptyLayout in the order given; unknown types are
            // skipped. Margin and side margin are passed only to the builders that take them.
            switch (module_type) {
                case "eye":
                    custom_eye(emptyLayout, extendList, extendType);
                    break;
                case "eye_slide":
                    custom_eye_slide(emptyLayout, extendList);
                    break;
                case "focus":
                    custom_focus(emptyLayout, extendList);
                    break;
                case "seckill":
                    custom_seckill(emptyLayout);
                    break;
                case "douquan":
                    custom_douquan(emptyLayout);
                    break;
                case "movie":
                    custom_movie(emptyLayout);
                    break;
                case "elema":
                    custom_elema(emptyLayout);
                    break;
                case "eyeslide_category":
                    custom_SwitchEye(emptyLayout, extendList, extendType);
                    break;
                case "goods_hot":
                    custom_goods_hot(emptyLayout, extendList, extendType);
                    break;
                case "free_focus":
                    custom_freeFocus(emptyLayout, all_mod_w, extendList);
                    break;
                case "focus_pic":
                    // Only "focus_pic" passes the module's module_extends value along, as the tag
                    // for initVpPuzzle.
                    String tag = index.get(i).getModule_extends();
                    this.initVpPuzzle(emptyLayout, all_mod_w, side_margin, extendList, tag);
                    break;
                case "home_broadcast":
                    flage_have_Marquess_cfg = true;

                    toggleMarquessView();
                    break;
                case "pic":
                    custom_pic(emptyLayout, all_mod_w, side_margin, extendList, extendType);
                    break;
                case "hot_recommend":
                    custom_HotRecommend(emptyLayout);
                    break;

                default:
                    break;
            }
        }

    }


    /**
     * A single handler for every bound click; the case is chosen by the id of the view that was
     * clicked.
     */
    @OnClick({R.id.bar_back, R.id.meituan_search_bt, R.id.seckill_goods_tap_rootView, R.id.tv_meituan_location, R.id.view_filter_1, R.id.view_filter_2, R.id.view_filter_3, R.id.view_filter_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.meituan_search_bt://搜索
                // Same effect as the keyboard's search action: the keyword goes into the shared
                // filter bean and the current tab refreshes.
                MeituanFilterInfoBean intance = MeituanFilterInfoBean.getIntance();
                intance.setKey_words(search_et.getText().toString());
                if (meituanTabFragment != null) {
                    meituanTabFragment.gotoRefreshDatas(intance);
                }
                break;
            case R.id.tv_meituan_location:
                PageManager.openMeituanCityPage(mContext);
                break;
            case R.id.view_filter_1:
                // All four filter bars go through toggleFilterViewState, which decides whether to
                // open or close a popup.
                toggleFilterViewState(tv_filter_1, icon_filter_1);

                break;
            case R.id.view_filter_2:
                toggleFilterViewState(tv_filter_2, icon_filter_2);

                break;
            case R.id.view_filter_3:
                toggleFilterViewState(tv_filter_3, icon_filter_3);

                break;
            case R.id.view_filter_4:
                toggleFilterViewState(tv_filter_4, icon_filter_4);

                break;
            case R.id.bar_back:
                // The back button is visible only when intentType is 1.
                getActivity().finish();
                break;
            case R.id.seckill_goods_tap_rootView:
                PageManager.openMeituanSeckillPage(mContext);
                break;
            default:
                break;
        }
    }


    /**
     * A location change and a login are handled alike: the cached filter lists are cleared,
     * seckill and categories reload for the city now stored in CommonConstants, and the label
     * shows the stored address. "meituan_seckill_refresh" reloads only the seckill strip; other
     * events and objects that are not EventBusBean are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(Object bean) {
        if (bean instanceof EventBusBean) {
            EventBusBean eventBusBean = (EventBusBean) bean;
            switch (eventBusBean.getType()) {
                case "meituan_location_change":
                case "login"://监听登录成功
                    // Setting these to null makes the next popup opening fetch data for the new
                    // city or user, instead of showing the cached lists.
                    filter_datas_1 = null;
                    filter_datas_2 = null;
                    filter_datas_2_one = null;

                    //重新请求分类数据
                    initSeckillGoods();
                    initClassifyView();
                    tv_meituan_location.setText(StringUtils.safeString(CommonConstants.MeituanLocation.address));
                    break;
                case "meituan_seckill_refresh"://秒杀商品重新刷新
                    initSeckillGoods();
                    break;

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in initView, so a destroyed view gets no further events.
        EventBusManager.getInstance().unregister(this);
    }

    //初始化秒杀场次
    private void initSeckillGoods() {
        // Only the first session in the list is used, and an empty list changes nothing.
        // Timestamps are compared in seconds.
        RequestManager.meituanGetSecKillSession(platform_id, CommonConstants.MeituanLocation.cityId, new SimpleHttpCallback<SeckillTimeListEntity>(mContext) {
            @Override
            public void success(SeckillTimeListEntity entity) {
                super.success(entity);

                List<SeckillTimeListEntity.TimeBean> timeList = entity.getList();
                if (timeList == null) {
                    timeList = new ArrayList<>();
                }
                if (timeList.size() > 0) {
                    String show_id = timeList.get(0).getShow_id();
                    long start_time = timeList.get(0).getStart_time_timestamp();
                    long end_time = timeList.get(0).getEnd_time_timestamp();
                    // Example: start 1000, now 900 seconds: the session has not started, so the
                    // countdown is hidden. With now at 1100, the countdown runs to end_time.
                    if (start_time > (System.currentTimeMillis() / 1000)) {//秒杀未开始
                        commodity_time_bt.setVisibility(View.GONE);
                    } else {//显示秒杀倒计时
                        commodity_time_bt.setVisibility(View.VISIBLE);
                        commodity_time_bt.startLong(end_time + "");

                        commodity_time_bt.setOnPresellFinishListener(new TimeCountDownButton.OnTimeFinishListener() {
                            @Override
                            public void onTimeFinish() {
                                // When the countdown ends, sessions are requested again, so a new
                                // first session replaces the finished one.
                                initSeckillGoods();
                            }
                        });
                    }
                    // Goods are requested for the first session whether or not it has started.
                    requestDataList(show_id);
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);

            }
        });
    }


    //获取的位置相关信息
    private void getLocationInfo(double latitude, double longitude, String province, String city, String address) {
        CommonConstants.MeituanLocation.province = province;//省
        CommonConstants.MeituanLocation.city = city;//城市
        CommonConstants.MeituanLocation.cityId = MeituanUtils.findCityId(mContext, province, city);//美团CityId
        CommonConstants.MeituanLocation.address = address;
        CommonConstants.MeituanLocation.latitude = latitude;
        CommonConstants.MeituanLocation.longitude = longitude;
    }

    //秒杀商品单独接口
    private void requestDataList(String show_id) {

        // An empty or null list returns early and leaves the previous strip as it was. A non-empty
        // list gets a new horizontal layout manager and adapter each time. Nested scrolling is
        // switched off, so the horizontal list takes no part in the app bar's scroll.
        RequestManager.meituanGetSecKillList(platform_id, CommonConstants.MeituanLocation.cityId, show_id
                , 2, CommonConstants.MeituanLocation.latitude, CommonConstants.MeituanLocation.longitude, 1, new SimpleHttpCallback<SeckillTabListEntity>(mContext) {
                    @Override
                    public void success(SeckillTabListEntity entity) {
                        super.success(entity);

                        List<SeckillTabListEntity.ListBean> list = entity.getList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (list.size() == 0) {
                            return;
                        }

                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recycler_view_seckill_goods.setNestedScrollingEnabled(false);
                        recycler_view_seckill_goods.setLayoutManager(layoutManager);

                        MeituanSeckillHorizontalAdapter adapter = new MeituanSeckillHorizontalAdapter(mContext, list);
                        recycler_view_seckill_goods.setAdapter(adapter);
                    }

                    @Override
                    public void error(int code, String msg) {
                        super.error(code, msg);

                    }
                }

        );
    }


    /**
     * The search text is cleared first, because a new category set starts without a keyword.
     * Top-level categories are requested with parent "0".
     */
    private void initClassifyView() {
        //清空搜索框数据
        search_et.setText("");

        showProgressDialog();
        RequestManager.meituanGetCityCategoryList(platform_id, CommonConstants.MeituanLocation.cityId, "0", new SimpleHttpCallback<CityCategoryListEntity>(mContext) {
            @Override
            public void success(CityCategoryListEntity entity) {
                super.success(entity);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                List<CityCategoryListEntity.CategoriesBean> categories = entity.getList();
                // A null list only closes the dialog; the old pages and the no-permission state
                // stay as they were.
                if (categories == null) {
                    dismissProgressDialog();
                    return;
                }
                List<String> list_str = new ArrayList<>();
                for (int i = 0; i < categories.size(); i++) {
                    list_str.add(categories.get(i).getName());
                }
                // Tab titles and fragments are built from the same list, so title i, fragment i
                // and category i match.
                String[] res = list_str.toArray(new String[list_str.size()]);

                mFragments = new ArrayList<>();
                for (int i = 0; i < categories.size(); i++) {
                    mFragments.add(new MeituanTabFragment(categories.get(i).getId()));
                }

                // On a reload (the adapter already exists) the tab is moved to 0 before the swap,
                // so the selection matches the new first page.
                if (myViewPager.getAdapter() != null && mFragments.size() > 0) {
                    tabLayout.setCurrentTab(0);
                }
                // Clears the old pages' views before the new adapter supplies fresh fragments.
                myViewPager.removeAllViewsInLayout();
                // The listener of an earlier load holds its own categories; only this load's stays.
                myViewPager.clearOnPageChangeListeners();

                //监听viewpager切换状态
                ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        //切换的时候需要清空(筛选)的数据
                        cat0_id = categories.get(position).getId();
                        //记录状态状态为初始值
                        resetFilterViewState();
                        //切换界面，重置筛选数据
                        MeituanFilterInfoBean.reset();
                        search_et.setText("");
                        checkedPositionOne = 0;
                        checkedPositionTwo = 0;
                        filter_datas_1 = null;
                        meituanTabFragment = ((MeituanTabFragment) mFragments.get(position));

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                };
                // The first page's category and fragment, and a reload starts from no keyword and no
                // filter, as a page switch does; this comes before the adapter, whose new fragments
                // ask their first page at once on a laid-out pager.
                if (categories.size() > 0) {
                    pageChangeListener.onPageSelected(0);
                }

                // A new adapter over the new fragments and titles replaces the old one on every
                // load.
                myViewPager.setAdapter(new BaseFragmentPagerAdapter3(getChildFragmentManager(), mFragments, res));

                //绑定
                tabLayout.setViewPager(myViewPager, res);
                // Keeps one page on each side of the current one alive.
                myViewPager.setOffscreenPageLimit(1);

                dismissProgressDialog();

                myViewPager.addOnPageChangeListener(pageChangeListener);
                // Successful category data is the only thing that restores the tabs after a failed
                // location.
                hideNoPermissionLayout();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                // On error the refresh and the dialog end, and the previous pages stay in place.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                dismissProgressDialog();
            }
        });
    }

    //加载美团条件筛选弹窗-分类
    private void requestFilterCfg() {
        // Cached data is shown after flag_latency_time, without a request. Otherwise the popup
        // waits at least DEFAULT_TIME from the request start while the bar is not collapsed.
        // Example: a reply after 120 ms waits 180 ms more; a reply after 400 ms is shown at once.
        // flag_latency_time is read when the reply arrives, not when the request starts.
        if (filter_datas_1 != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initFilterPop1();
                }
            }, flag_latency_time);
            return;
        }
        long startTime = System.currentTimeMillis();//1秒 = 1000 毫秒
        RequestManager.meituanGetCityCategoryList(platform_id, CommonConstants.MeituanLocation.cityId, cat0_id, new SimpleHttpCallback<CityCategoryListEntity>(mContext) {
            @Override
            public void success(CityCategoryListEntity entity) {
                super.success(entity);


                filter_datas_1 = entity.getList();
                if (filter_datas_1 == null) {
                    filter_datas_1 = new ArrayList<>();
                }
                // The leading entry has id "", so picking it sends an empty cat1_id, and its label
                // is the default that onDismiss compares against.
                filter_datas_1.add(0, new CityCategoryListEntity.CategoriesBean("", "全部分类"));
                if (flag_latency_time == 0L) {
                    initFilterPop1();//不用等待
                } else {
                    long endTime = System.currentTimeMillis();
                    long diffTime = endTime - startTime;
                    if (diffTime > DEFAULT_TIME) {
                        initFilterPop1();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initFilterPop1();
                            }
                        }, DEFAULT_TIME - diffTime);
                    }
                }


            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
            }
        });
    }


    /**
     * The current label is passed as the selected value, so the popup marks the choice already
     * shown.
     */
    private void initFilterPop1() {
        //筛选-条件筛选，分类弹窗
        myPopupWindow_1 = PopWindowManager.create(mContext).showMeituanClassifyPopup(view_filter_1, tv_filter_1.getText().toString().trim(), filter_datas_1
                , new PopWindowManager.MeituanClassifySelectListener() {
                    @Override
                    public void onSelected(CityCategoryListEntity.CategoriesBean bean) {
                        tv_filter_1.setText(bean.getName());
                        //刷新对应界面数据
                        MeituanFilterInfoBean intance = MeituanFilterInfoBean.getIntance();
                        // Only cat1_id and the keyword are set; the bean's other filters are kept.
                        intance.setCat1_id(bean.getId());
                        intance.setKey_words(search_et.getText().toString());
                        meituanTabFragment.gotoRefreshDatas(intance);

                    }

                    @Override
                    public void onDismiss() {
                        // On close the arrow points down, and the text stays orange only if a
                        // category other than "全部分类" is chosen.
                        toggleFilterViewColor(tv_filter_1, icon_filter_1, tv_filter_1.getText().equals("全部分类") ? false : true, false);
                    }
                });
    }


    //初始条件筛选弹窗-排序
    private void initFilterPop3() {
        // A local list, separate from the field of the same name, so the cached categories are not
        // touched. It holds the two sort options, with ids "1" and "11".
        List<CityCategoryListEntity.CategoriesBean> filter_datas_1 = new ArrayList<>();
        filter_datas_1.add(new CityCategoryListEntity.CategoriesBean("1", "离我最近"));
        filter_datas_1.add(new CityCategoryListEntity.CategoriesBean("11", "优惠最大"));


        myPopupWindow_3 = PopWindowManager.create(mContext).showMeituanClassifyPopup(view_filter_3, tv_filter_3.getText().toString().trim(), filter_datas_1
                , new PopWindowManager.MeituanClassifySelectListener() {
                    @Override
                    public void onSelected(CityCategoryListEntity.CategoriesBean bean) {
                        tv_filter_3.setText(bean.getName());
                        //刷新对应界面数据
                        MeituanFilterInfoBean intance = MeituanFilterInfoBean.getIntance();
                        intance.setSort_type(bean.getId());
                        intance.setKey_words(search_et.getText().toString());
                        meituanTabFragment.gotoRefreshDatas(intance);
                    }

                    @Override
                    public void onDismiss() {
                        // The label is grey only for "离我最近", the default set by
                        // resetFilterViewState.
                        toggleFilterViewColor(tv_filter_3, icon_filter_3, tv_filter_3.getText().equals("离我最近") ? false : true, false);
                    }
                });
    }


    //加载美团条件筛选弹窗-选择类型
    private void initFilterPop4() {

        //头部筛选条件
        myPopupWindow_4 = PopWindowManager.create(mContext).showMeituanGoodsFilterPopup(view_filter_4, conditionBeanTaobao, new PopWindowManager.MeituanGoodsFilterPopOnClickListener() {
            @Override
            public void onCancel() {
                toggleFilterViewColor(tv_filter_4, icon_filter_4, false, false);
            }

            @Override
            public void onConfirm(PopWindowManager.MeituanGoodsFilterConditionBean bean) {
                conditionBeanTaobao = bean;
                MeituanFilterInfoBean intance = MeituanFilterInfoBean.getIntance();

                // Shop type 0 sends an empty deal_type; any other type is sent as its number in
                // text, for example 3 becomes "3".
                if (bean.getShopType() == 0) {//不限类型
                    intance.setDeal_type("");
                } else {
                    intance.setDeal_type(bean.getShopType() + "");
                }
                intance.setLower(bean.getMinPrice());
                intance.setUpper(bean.getMaxPrice());

                intance.setKey_words(search_et.getText().toString());//搜索框
                meituanTabFragment.gotoRefreshDatas(intance);
                // The label is orange if any of deal type, lower price or upper price is set.
                // Example: type 0, lower "", upper "50" gives orange.
                toggleFilterViewColor(tv_filter_4, icon_filter_4, TextUtils.isEmpty(intance.getDeal_type()) && TextUtils.isEmpty(intance.getLower()) && TextUtils.isEmpty(intance.getUpper()) ? false : true, false);
            }

            @Override
            public void onDismiss() {
                // On close the label color follows the conditions last confirmed, not whatever was
                // left unconfirmed in the popup.
                toggleFilterViewColor(tv_filter_4, icon_filter_4, conditionBeanTaobao.getShopType() == 0 && TextUtils.isEmpty(conditionBeanTaobao.getMinPrice()) && TextUtils.isEmpty(conditionBeanTaobao.getMaxPrice()) ? false : true, false);
            }
        });
    }


    /**
     * Built from two empty strings and 0; only onConfirm replaces it.
     */
    private PopWindowManager.MeituanGoodsFilterConditionBean conditionBeanTaobao = new PopWindowManager.MeituanGoodsFilterConditionBean("", "", 0);

    /**
     * Same timing as requestFilterCfg, but the cache counts only when both lists are present, and
     * the request needs only cityId.
     */
    private void requestFilterCfg2() {
        if (filter_datas_2 != null && filter_datas_2_one != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initFilterPop2();
                }
            }, flag_latency_time);
            return;
        }
        long startTime = System.currentTimeMillis();//1秒 = 1000 毫秒
        RequestManager.meituanGetMtBusinessDistrictList(CommonConstants.MeituanLocation.cityId, 1, new SimpleHttpCallback<BusinessListEntity>(mContext) {
            @Override
            public void success(BusinessListEntity entity) {
                super.success(entity);

                filter_datas_2_one = entity.getDistrict_infos();
                if (filter_datas_2_one == null) {
                    filter_datas_2_one = new ArrayList<>();
                }
                // The "附近" entry with id "" becomes the first row of the first column.
                filter_datas_2_one.add(0, new BusinessListEntity.DistrictInfosBean("", "附近"));
                //重新组装第二个界面的数据
                filter_datas_2 = entity.getDistrict_to_region_maps();
                if (filter_datas_2 == null) {
                    filter_datas_2 = new HashMap<>();
                }
                List<BusinessListEntity.DistrictInfosBean> locations = new ArrayList<>();
                locations.add(new BusinessListEntity.DistrictInfosBean("", "附近"));
                locations.add(new BusinessListEntity.DistrictInfosBean("500m", "500米"));
                locations.add(new BusinessListEntity.DistrictInfosBean("1000m", "1000米"));
                locations.add(new BusinessListEntity.DistrictInfosBean("2000m", "2000米"));
                locations.add(new BusinessListEntity.DistrictInfosBean("5000m", "5000米"));
                // The "" key pairs that "附近" row with the distance options, and it replaces any
                // entry the response had under "".
                filter_datas_2.put("", locations);

                if (flag_latency_time == 0L) {
                    initFilterPop2();//不用等待
                } else {
                    long endTime = System.currentTimeMillis();
                    long diffTime = endTime - startTime;
                    if (diffTime > DEFAULT_TIME) {
                        initFilterPop2();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initFilterPop2();
                            }
                        }, DEFAULT_TIME - diffTime);
                    }
                }

            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
            }
        });
    }

    /**
     * The saved positions are passed in so the popup reopens on the last choice.
     */
    private void initFilterPop2() {
        //筛选-商圈弹窗
        myPopupWindow_2 = PopWindowManager.create(mContext).showMeituanBusinessPopup(view_filter_2, "", checkedPositionOne, checkedPositionTwo, filter_datas_2_one, filter_datas_2
                , new PopWindowManager.MeituanBusinessSelectListener() {
                    @Override
                    public void onSelected(BusinessListEntity.DistrictInfosBean bean, int checkedPositionOne, int checkedPositionTwo) {
                        // The callback parameters shadow the fields, so the outer instance is
                        // named explicitly when storing the positions.
                        GroupBuyHomeFragment.this.checkedPositionOne = checkedPositionOne;
                        GroupBuyHomeFragment.this.checkedPositionTwo = checkedPositionTwo;

                        tv_filter_2.setText(StringUtils.safeString(bean.getName()));
                        //刷新对应界面数据
                        String id = bean.getId();//商圈Id(如果包含“m”,那么这个Id为直接传递的“米”)

                        MeituanFilterInfoBean intance = MeituanFilterInfoBean.getIntance();
                        // Distance entries carry ids like "500m", which are sent as a radius of
                        // "500". Every other id, including "" for the first "附近" entry, is sent as
                        // a region id. One choice clears the other.
                        if (id.contains("m")) {//包含“m”,那么这个id是直接传递米。不需要商圈Id
                            intance.setRadii(bean.getId().replace("m", ""));
                            intance.setRegion_id("");
                        } else {
                            intance.setRegion_id(bean.getId());
                            intance.setRadii("");
                        }
                        intance.setKey_words(search_et.getText().toString());

                        meituanTabFragment.gotoRefreshDatas(intance);
                    }

                    @Override
                    public void onDismiss() {
                        // The label stays orange unless it reads "附近", the default.
                        toggleFilterViewColor(tv_filter_2, icon_filter_2, tv_filter_2.getText().equals("附近") ? false : true, false);


                    }
                });
    }


    //切换筛选view布局状态(筛选view状态)
    private void toggleFilterViewState(TextView textView, ImageView imageView) {
        // temp records which popup was open; if more than one was, the last match wins. Tapping
        // the filter whose popup was open only closes it, while tapping another filter closes
        // whatever is open and opens the tapped one. Example: popup 2 open, tap filter 2: closed,
        // nothing opens. Tap filter 3 instead: popup 2 closes and popup 3 opens.
        int temp = 0;
        if (myPopupWindow_1 != null && myPopupWindow_1.isShowing()) {
            myPopupWindow_1.dismiss();
            temp = 1;
        }
        if (myPopupWindow_2 != null && myPopupWindow_2.isShowing()) {
            myPopupWindow_2.dismiss();
            temp = 2;
        }
        if (myPopupWindow_3 != null && myPopupWindow_3.isShowing()) {
            myPopupWindow_3.dismiss();
            temp = 3;
        }
        if (myPopupWindow_4 != null && myPopupWindow_4.isShowing()) {
            myPopupWindow_4.dismiss();
            temp = 4;
        }

        // The keyboard is hidden and the bar collapsed before the new popup opens; keyboardShow
        // would otherwise dismiss it.
        KeyboardUtils.hideSoftInput(search_et);
        //顶部导航栏收起
        appBarLayout.setExpanded(false);
        switch (textView.getId()) {
            case R.id.tv_filter_1:
                if (temp != 1) {
                    requestFilterCfg();//请求分类弹窗
                    // The label turns orange with an up arrow at once, even though the popup
                    // itself may open after a delay or a request.
                    toggleFilterViewColor(textView, imageView, true, true);
                }
                break;
            case R.id.tv_filter_2:
                if (temp != 2) {
                    requestFilterCfg2();
                    toggleFilterViewColor(textView, imageView, true, true);
                }
                break;
            case R.id.tv_filter_3:
                if (temp != 3) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initFilterPop3();
                        }
                    }, flag_latency_time);
                    toggleFilterViewColor(textView, imageView, true, true);
                }
                break;
            case R.id.tv_filter_4:
                if (temp != 4) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initFilterPop4();
                        }
                    }, flag_latency_time);
                    toggleFilterViewColor(textView, imageView, true, true);
                }
                break;
            default:
                break;
        }
    }


    //切换筛选view布局状态(筛选view背景颜色)
    private void toggleFilterViewColor(TextView textView, ImageView imageView, boolean isSelected, boolean isOpened) {
        // Orange means selected and grey not selected; the up arrow means the popup is open.
        textView.setTextColor(ColorUtils.parseColor(isSelected ? "#FF8000" : "#999999"));
        imageView.setImageResource(isOpened ? R.mipmap.icon_meituan_arrows_top : R.mipmap.icon_meituan_arrows_bottom);
    }

    //记录切换界面时，筛选内容恢复初始化
    private void resetFilterViewState() {
        // The popups are dismissed first, then labels, colors and arrows are set, so whatever
        // their onDismiss callbacks recolor ends up grey with down arrows.
        if (myPopupWindow_1 != null) {
            myPopupWindow_1.dismiss();
        }
        if (myPopupWindow_2 != null) {
            myPopupWindow_2.dismiss();
        }
        if (myPopupWindow_3 != null) {
            myPopupWindow_3.dismiss();
        }
        if (myPopupWindow_4 != null) {
            myPopupWindow_4.dismiss();
        }
        // These defaults are the labels the onDismiss checks compare against to decide between
        // grey and orange.
        tv_filter_1.setText("全部分类");
        tv_filter_2.setText("附近");
        tv_filter_3.setText("离我最近");
        tv_filter_4.setText("筛选");

        tv_filter_1.setTextColor(ColorUtils.parseColor("#999999"));
        tv_filter_2.setTextColor(ColorUtils.parseColor("#999999"));
        tv_filter_3.setTextColor(ColorUtils.parseColor("#999999"));
        tv_filter_4.setTextColor(ColorUtils.parseColor("#999999"));

        icon_filter_1.setImageResource(R.mipmap.icon_meituan_arrows_bottom);
        icon_filter_2.setImageResource(R.mipmap.icon_meituan_arrows_bottom);
        icon_filter_3.setImageResource(R.mipmap.icon_meituan_arrows_bottom);
        icon_filter_4.setImageResource(R.mipmap.icon_meituan_arrows_bottom);

    }

    /**
     * Left empty: loading starts from initView and initData instead.
     */
    @Override
    protected void lazyInitData() {
    }
}
