/*
 * Builds the sections of a configurable home page into a LinearLayout passed in by the caller.
 * Each section builder inflates or creates its views, appends them to that parent and, for
 * network-backed sections, starts a RequestManager call whose callback fills the views later.
 * Static sections such as carousels, eye grids and puzzles are built directly from RouteInfoBean
 * lists, and every tap is handed to PageManager. Several sections keep their views in fields so
 * that callbacks, timers and EventBus events can update them after the builder returns, so each
 * such field refers only to the most recently built copy of its section. Some sections draw cached
 * data first, or fall back to a DataCacheUtils or AppConfigManager cache when a request fails.
 */
package com.velrozo.ui;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.BaseApplication;
import com.belrovio.base.BaseFragmentPagerAdapter;
import com.belrovio.base.BasePageFragment;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.entity.SlideEyeEntity;
import com.belrovio.entity.VpPuzzleEntity;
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
import com.belrovio.util.JsonUtils;
import com.belrovio.util.ListUtils;
import com.belrovio.util.LoginCheckUtil;
import com.belrovio.util.ScreenUtils;
import com.belrovio.util.String2SpannableStringUtil;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.RoundGradientLinearLayout2;
import com.belrovio.widget.RoundGradientTextView2;
import com.belrovio.widget.ShipImageViewPager;
import com.belrovio.widget.ShipImageViewPager2;
import com.belrovio.widget.TimeCountDownButton;
import com.belrovio.widget.UpDownMarqueeView;
import com.belrovio.widget.UpDownMarqueeViewAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.AppConstants;
import com.velrozo.R;
import com.velrozo.entity.ColorInfo;
import com.velrozo.entity.DouQuanBean;
import com.velrozo.entity.MovieListEntity;
import com.velrozo.entity.comm.HomeBroadcastEntity;
import com.velrozo.entity.commodity.CommodityListEntity;
import com.velrozo.entity.home.CustomEyeCollectCacheBean;
import com.velrozo.entity.home.DDQEntity;
import com.velrozo.entity.home.HotRecommendEntity;
import com.velrozo.entity.meituan.ElemaTypeEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.douyin.adapter.HomeDouQuanListAdapter;
import com.velrozo.ui.groupBuy.fragment.ElemaTypeListFragment_home;
import com.velrozo.ui.homePage.adapter.CustomEyeViewPagerAdapter;
import com.velrozo.ui.homePage.adapter.HomeHotRecommendAdapter;
import com.velrozo.ui.homePage.adapter.HomeLimitTimeAdapter;
import com.velrozo.ui.homePage.adapter.HomeLimitTimeTabListAdapter;
import com.velrozo.ui.homePage.adapter.SearchResultCommodityAdapter;
import com.velrozo.ui.movie.HomeMovieListAdapter;
import com.velrozo.util.CheckBeiAnUtils;
import com.velrozo.widget.PuzzleBtView;
import com.velrozo.widget.menuGroupView.MenuGroupBean;
import com.velrozo.widget.menuGroupView.MenuGroupHorizontalView;
import com.velrozo.widget.menuGroupView.MenuGroupView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lifecycle hooks below are empty and the layout resource is 0, so this class supplies no page
 * of its own. Its section builders are protected, so subclasses and classes in the same package
 * call them with a parent layout after initView has run.
 */
public class BaseHomeCustomFragment extends BasePageFragment {

    protected static final String 轮播图 = "focus";//轮播图
    protected static final String KEY_VP_PUZZLE = "focus_pic";//焦点拼图
    protected static final String 头条播报 = "home_broadcast";//公告滚动
    protected static final String 多眼 = "eye";//多眼
    protected static final String 自由焦点图 = "free_focus";//自由焦点图
    protected static final String 自由拼图 = "pic";//自由拼图
    protected static final String 滑动多眼 = "eye_slide";//滑动多眼

    /**
     * Views of the switch eye section. custom_SwitchEye binds them and showSwitchEye reads them;
     * they stay null until that section is built, and onCustomEyeCollectChange uses the pager's
     * null state as its test.
     */
    private SlidingTabLayout mVpTabLayout;
    private RoundGradientLinearLayout2 mVpLayoutPoint;
    private RoundGradientTextView2 mVpViewPoint;
    private ViewPager mVpViewPager;
    /**
     * Set by postChangeCustomEye and cleared by the next showSwitchEye call, which then opens tab
     * 0 instead of tab 1.
     */
    private boolean FLAG_SHOW_COLLECT_TAB = false;//是否展示收藏页

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyInitData() {
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        // Converts 10dp to pixels once. custom_pic reads this value for its side padding, so a
        // puzzle built before initView runs gets 0 padding.
        slideMarginValue = CommonUtils.dp2px(mContext, 10f);
    }


    /**
     * Maps each route entry to an ImageEntity carrying URL, route type, page, extra data, name and
     * login flag, so a tap can rebuild the same route later. An empty list adds nothing to the
     * parent.
     */
    protected void custom_focus(LinearLayout parent, final List<RouteInfoBean> extendsX) {
        final ArrayList<ImageEntity> images = new ArrayList<>();
        final List<ColorInfo> colorInfoList = new ArrayList<>();
        for (int i = 0; i < extendsX.size(); i++) {
            RouteInfoBean e = extendsX.get(i);
            ImageEntity imageEntity = new ImageEntity();
            imageEntity.setUrl(e.getImage_full());
            imageEntity.setType(e.getType());
            imageEntity.setPage(e.getPage());
            imageEntity.setExt_data(e.getExt_data());
            imageEntity.setPage_name(e.getName());
            imageEntity.setLogin(e.getLogin());
            images.add(imageEntity);
            // A colour pair is kept only when both colours are non-empty; entries with one or
            // neither colour add an image but no ColorInfo.
            String focusColor = e.getFocus_color();
            String focusOtherColor = e.getFocus_other_color();
            if (!TextUtils.isEmpty(focusColor)
                    && !TextUtils.isEmpty(focusOtherColor)) {
                colorInfoList.add(new ColorInfo(focusColor, focusOtherColor));
            }
        }
        if (images.size() > 0) {
            initAds(images, parent);
        }
    }

    /**
     * Holds the carousel from the latest initAds call; each call replaces it.
     */
    private ShipImageViewPager myAdsVp;

    //广告图
    private void initAds(final ArrayList<ImageEntity> images, LinearLayout parent) {
        // View.inflate with a non-null root attaches the layout to the parent and returns the
        // parent itself, so the findViewById below searches the whole parent for the carousel id.
        View inflate = View.inflate(mContext, R.layout.layout_view_homepage_ads_viewpager, parent);
        myAdsVp = (ShipImageViewPager) inflate.findViewById(R.id.home_header_type_ads);
        myAdsVp.setVisibility(View.VISIBLE);
        myAdsVp.setViewMargin(10, 5, 0);//设置轮播图左右边距和底部indicator的距离
        myAdsVp.setImageCircleRadius(5);// 设置indicator的圆点大小
        // The click listener indexes the same images list the carousel was given, so position i
        // maps to extendsX entry i. The height listener writes into a static field, so the last
        // reported height is shared by every instance of this class.
        myAdsVp.setImageResources(images, new ShipImageViewPager.ImageCycleViewListener() {
            @Override
            public void onImageClick(int i, View imageView) {
                ImageEntity entity = images.get(i);
                PageManager.openRoute(mContext, new RouteInfoBean(entity.getType(), entity.getPage(), entity.getExt_data(), entity.getPage_name(), entity.getLogin()));
            }

        }, new ShipImageViewPager.ImageCycleViewHeightListener() {
            @Override
            public void onHeightChanged(int height) {
                HeaderViewPagerHeight = height;
            }
        });
    }


    //自由焦点图
    private static int HeaderViewPagerHeight = 300;

    /**
     * Adds the 8dp spacer first when marginShow is 1, then a grey-backed carousel with its
     * indicator dots turned off. With an empty list only the spacer, if any, is added.
     */
    protected void custom_freeFocus(LinearLayout parent, int marginShow, final List<RouteInfoBean> extendsX) {
        initMarginView(parent, marginShow);
        final ArrayList<ImageEntity> images = new ArrayList<>();
        for (int i = 0; i < extendsX.size(); i++) {
            RouteInfoBean e = extendsX.get(i);
            ImageEntity imageEntity = new ImageEntity();
            imageEntity.setUrl(e.getImage_full());
            imageEntity.setType(e.getType());
            imageEntity.setPage(e.getPage());
            imageEntity.setExt_data(e.getExt_data());
            imageEntity.setPage_name(e.getName());
            imageEntity.setLogin(e.getLogin());
            images.add(imageEntity);
        }
        if (images.size() > 0) {
            ShipImageViewPager viewPager = new ShipImageViewPager(mContext);
            viewPager.setBackgroundColor(getResources().getColor(R.color.home_bg_grey));
            viewPager.setShowViewPoint(false);
            viewPager.setImageResources(images, new ShipImageViewPager.ImageCycleViewListener() {
                @Override
                public void onImageClick(int i, View imageView) {
                    ImageEntity entity = images.get(i);
                    PageManager.openRoute(mContext, new RouteInfoBean(entity.getType(), entity.getPage(), entity.getExt_data(), entity.getPage_name(), entity.getLogin()));
                }
            });
            parent.addView(viewPager);
        }
    }


    /**
     * Pixel value of 10dp set in initView; custom_pic uses it for left and right padding.
     */
    protected int slideMarginValue;

    //滑动多眼
    protected void custom_eye_slide(LinearLayout parent, final List<RouteInfoBean> extendsX) {
        // Lays entries out as horizontally scrolling pages of two rows. Each page is split into
        // columns, and column j holds entry j on top and entry j + show_count at the bottom, so
        // the top row takes the first half of the page and the bottom row the rest.
        List<MenuGroupBean> beans = new ArrayList<>();//核心数据bean
        boolean flag_is_has_name = false;//是否存在多眼名字

        // Each chunk is treated as one page, and the per-page arithmetic below assumes chunks of
        // at most 10 entries.
        List<List<RouteInfoBean>> eye_slide_lists = ListUtils.splitList(extendsX, 10);
        for (int i = 0; i < eye_slide_lists.size(); i++) {
            List<RouteInfoBean> item_list = eye_slide_lists.get(i);
            //每页分上下两行，上行取一半（向上取整）
            int show_count;

            // show_count is n / 2 rounded up. A full page of 10 gives 0 + 5 = 5 columns, tops 0..4
            // and bottoms 5..9. A later page of 7 gives 1 + 3 = 4 columns, tops 0..3 and bottoms
            // 4..6, so the last column has no bottom entry.
            show_count = item_list.size() % 2 + item_list.size() / 2;
            // A first page with fewer than 10 entries still gets 5 columns, so with 7 items the
            // tops are 0..4 and the bottoms 5 and 6; with fewer than 5 entries there is one
            // column per entry.
            if (i == 0 && item_list.size() < 10) {
                show_count = Math.min(5, item_list.size());
            }

            for (int j = 0; j < show_count; j++) {
                MenuGroupBean bean = new MenuGroupBean();

                RouteInfoBean temp = item_list.get(j);
                bean.setName(temp.getName());
                bean.setImageUrl(temp.getImage_full());
                bean.setPage(temp.getPage());
                bean.setSubName(temp.getSub_name());
                bean.setType(temp.getType());
                bean.setPageName(temp.getName());
                bean.setExtData(temp.getExt_data());
                bean.setLogin(temp.getLogin());

                // One entry with a sub name, top or bottom, on any page is enough to switch the
                // flag on for the whole view.
                if (!TextUtils.isEmpty(temp.getSub_name())) {
                    flag_is_has_name = true;
                }
                // The bottom slot is filled only when index j + show_count exists. On a first page
                // of 3 entries show_count is 3, so 3 + 0 is out of range and no column gets a
                // bottom entry.
                if (j + show_count < item_list.size()) {
                    temp = item_list.get(j + show_count);
                    bean.setBottomName(temp.getName());
                    bean.setBottomImageUrl(temp.getImage_full());
                    bean.setBottomPage(temp.getPage());
                    bean.setBottomSubName(temp.getSub_name());
                    bean.setBottomType(temp.getType());
                    bean.setBottomPageName(temp.getName());
                    bean.setBottomExtData(temp.getExt_data());
                    bean.setBottomLogin(temp.getLogin());

                    if (!TextUtils.isEmpty(temp.getSub_name())) {
                        flag_is_has_name = true;
                    }
                }
                beans.add(bean);
            }
        }
        // An empty extendsX produces no columns, and nothing is added to the parent.
        if (beans.size() <= 0) {
            return;
        }
        MenuGroupHorizontalView tempView = new MenuGroupHorizontalView(mContext);
        parent.addView(tempView);
        tempView.setMenuDatas(beans, flag_is_has_name, null);
    }

    //静态多眼
    protected void custom_eye(LinearLayout parent, final List<RouteInfoBean> extendsX, int type) {
        ArrayList<MenuGroupBean> datas = new ArrayList<>();
        // Columns per row come from type: 8 and 4 give 4, 10 and 5 give 5, and every other type
        // keeps the default of 4.
        int num = 4;
        if (type == 8 || type == 4) {
            num = 4;
        } else if (type == 10 || type == 5) {
            num = 5;
        }
        for (int i = 0; i < extendsX.size(); i++) {
            MenuGroupBean menuGroupBean = new MenuGroupBean();
            menuGroupBean.setName(extendsX.get(i).getName());
            menuGroupBean.setImageUrl(extendsX.get(i).getImage_full());
            menuGroupBean.setExtData(extendsX.get(i).getExt_data());
            menuGroupBean.setPageName(extendsX.get(i).getName());
            menuGroupBean.setPage(extendsX.get(i).getPage());
            menuGroupBean.setType(extendsX.get(i).getType());
            datas.add(menuGroupBean);
        }
        // An empty list adds no view.
        if (datas.size() > 0) {
            MenuGroupView menuGroupView = new MenuGroupView(mContext, true);
            menuGroupView.setMenuDatas(datas, null, num);
            parent.addView(menuGroupView);
        }
    }

    //自由拼图
    protected void custom_pic(LinearLayout parent, int type, int marginShow, final List<RouteInfoBean> extendsX, int msize) {
        // The spacer here is chosen by the type argument, so only type 1 adds the 8dp strip;
        // marginShow decides only the side padding further down.
        initMarginView(parent, type);

        final List<PuzzleBtView.PussleBtInfo> puzzleBtInfos = new ArrayList<>();
        for (int i = 0; i < extendsX.size(); i++) {
            RouteInfoBean e = extendsX.get(i);
            final PuzzleBtView.PussleBtInfo pussleBtInfo = new PuzzleBtView.PussleBtInfo();
            pussleBtInfo.setImageUrl(e.getImage_full());
            pussleBtInfo.setExtData(e.getExt_data());
            pussleBtInfo.setPage(e.getPage());
            pussleBtInfo.setName(e.getName());
            pussleBtInfo.setType(e.getType());
            pussleBtInfo.setLogin(e.getLogin());
            puzzleBtInfos.add(pussleBtInfo);
        }
        //视图数据
        if (puzzleBtInfos.size() <= 0) {
            return;
        }
        View puzzle = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_puzzle, null);
        parent.addView(puzzle);
        View view_content_puzzle = puzzle.findViewById(R.id.view_content_puzzle);
        PuzzleBtView view_puzzle = puzzle.findViewById(R.id.view_puzzle);
        // With marginShow 1 the content gets slideMarginValue on each side, and the puzzle is told
        // the total width taken by both sides. At density 3 that is 30px per side and 60px in
        // total, so the puzzle can size its cells from the remaining width.
        if (marginShow == 1) {
            //设置左右边距
            view_content_puzzle.setPadding(slideMarginValue, 0, slideMarginValue, 0);
            view_puzzle.setViewMarginWidth(slideMarginValue * 2);
        } else {
            view_content_puzzle.setPadding(0, 0, 0, 0);
            view_puzzle.setViewMarginWidth(0);
        }
        // msize selects the puzzle layout style inside PuzzleBtView; the entries are laid out in
        // list order.
        view_puzzle.setStyleAndDatas(msize, puzzleBtInfos, null);
    }


    /**
     * Refers only to the latest horizontal goods section. The request callback uses the view
     * passed to it, so several sections built in a row each fill their own view.
     */
    private View horizontalView;

    //横导
    protected void custom_goods_hot(LinearLayout parent, final List<RouteInfoBean> extendsX, final int type) {
        // The type argument doubles as the plate id: it is stored as the view tag and sent to the
        // plate goods request.
        horizontalView = View.inflate(mContext, R.layout.layout_horizontal_commodity2, null);
        horizontalView.setTag(type);
        parent.addView(horizontalView);
        initHorizontalCommodityDatas(type, horizontalView);
    }

    private void initHorizontalCommodityDatas(final int plateId, final View horizontalView1) {
        // Requests page 1 with 10 goods for the plate. All child views are looked up inside the
        // callback from the captured view, so the section stays empty until the response arrives.
        RequestManager.plateGoodsList(plateId, 1, 10, new SimpleHttpCallback<CommodityListEntity>(mContext) {

            @Override
            public void success(CommodityListEntity commodityListEntity) {
                super.success(commodityListEntity);
                CommodityListEntity.Sector_infoBean sectorInfo = commodityListEntity.getSector_info();

                ImageView iv_big = (ImageView) horizontalView1.findViewById(R.id.iv_big);
                RecyclerView layout_horizontal_commodity_recyclerView = (RecyclerView) horizontalView1.findViewById(R.id.layout_horizontal_commodity_recyclerView);
                LinearLayout ll_horizontal_commodity_tittle = (LinearLayout) horizontalView1.findViewById(R.id.ll_horizontal_commodity_tittle);
                ImageView horizontal_commodity_view_icon = (ImageView) horizontalView1.findViewById(R.id.horizontal_commodity_view_icon);
                TextView horizontal_commodity_view_tittle = (TextView) horizontalView1.findViewById(R.id.horizontal_commodity_view_tittle);
                TextView horizontal_commodity_goto_more = (TextView) horizontalView1.findViewById(R.id.horizontal_commodity_goto_more);

                // Turning nested scrolling off keeps the horizontal list's drags from being
                // dispatched as nested scrolls to an enclosing scrolling parent.
                layout_horizontal_commodity_recyclerView.setNestedScrollingEnabled(false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                layout_horizontal_commodity_recyclerView.setLayoutManager(layoutManager);
                // A missing sector info is replaced by a fresh bean so the getters below can be
                // called without a null check.
                if (sectorInfo == null) {
                    sectorInfo = new CommodityListEntity.Sector_infoBean();
                }
                final String sector_img_hor = StringUtils.safeString(sectorInfo.getSector_img_hor());
                final String sector_icon = StringUtils.safeString(sectorInfo.getSector_icon());
                final String plateName = StringUtils.safeString(sectorInfo.getName());

                // Header priority: a non-empty horizontal banner image wins and hides the title
                // row; otherwise a non-empty icon shows the icon, plate name and a more link;
                // otherwise the title row is hidden. Both the banner and the more link open the
                // plate page with the name and the plate id as a string.
                if (!TextUtils.isEmpty(sector_img_hor)) {
                    iv_big.setVisibility(View.VISIBLE);
                    ll_horizontal_commodity_tittle.setVisibility(View.GONE);
                    ImageLoader.loadImage(mContext, iv_big, sector_img_hor);
                    iv_big.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PageManager.openPlateCommodityPage(mContext, plateName, plateId + "");
                        }
                    });
                } else if (!TextUtils.isEmpty(sector_icon)) {
                    iv_big.setVisibility(View.GONE);
                    ll_horizontal_commodity_tittle.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(mContext, horizontal_commodity_view_icon, sector_icon);
                    horizontal_commodity_view_tittle.setText(plateName);
                    horizontal_commodity_goto_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PageManager.openPlateCommodityPage(mContext, plateName, plateId + "");
                        }
                    });
                } else {
                    ll_horizontal_commodity_tittle.setVisibility(View.GONE);
                }

                // A null goods list becomes an empty one, so the adapter is still set and the
                // section shows just its header.
                List<CommodityInfoBean> goodsList = commodityListEntity.getList();
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                }
                SearchResultCommodityAdapter searchResultCommodityAdapter = new SearchResultCommodityAdapter(mContext
                        , goodsList, SearchResultCommodityAdapter.TYPE_HORIZONTAL);
                layout_horizontal_commodity_recyclerView.setAdapter(searchResultCommodityAdapter);

            }
        });
    }

    //切换多眼
    View marquee_view_root, marquee_view_line;

    /**
     * Inflates without attaching so the view can be added explicitly, binds the pager, tab,
     * indicator and marquee fields, then starts the eye data and broadcast requests. Building this
     * section a second time rebinds every field to the newer copy.
     */
    protected void custom_SwitchEye(LinearLayout parent, final List<RouteInfoBean> extendsX, int showtype) {
        View innerView = LayoutInflater.from(mContext).inflate(R.layout.custom_home_vp, parent, false);
        marquee_view_root = innerView.findViewById(R.id.marquee_view_root);
        marquee_view_line = innerView.findViewById(R.id.marquee_view_line);

        mVpTabLayout = innerView.findViewById(R.id.tabLayout);
        mVpViewPager = innerView.findViewById(R.id.view_pager);
        mVpLayoutPoint = innerView.findViewById(R.id.layout_point);
        mVpViewPoint = innerView.findViewById(R.id.view_point);
        marqueeView = innerView.findViewById(R.id.home_marquee_view);
        parent.addView(innerView);
        getCustomEyeData();
        requestMarqueeDatas();
    }

    //切换完成后重新获取
    protected void postChangeCustomEye() {
        // The flag must be set before the refetch so the next showSwitchEye lands on the collect
        // tab. When a cached hash exists, getCustomEyeData redraws synchronously from cache, and
        // that first redraw consumes and clears the flag.
        FLAG_SHOW_COLLECT_TAB = true;
        getCustomEyeData();
    }

    /**
     * Runs on the main thread as declared. Comparing from the literal keeps a null event type from
     * throwing, and the null pager check skips pages that never built the switch eye.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEyeCollectChange(EventBusBean event) {
        // The eye editor posts this after saving; only a page that built the switch eye redraws.
        if ("event_custom_eye_collect_chaneg".equals(event.getType()) && mVpViewPager != null) {
            postChangeCustomEye();
        }
    }

    /**
     * Draws cached eye data first when the cache holds a hash, then asks the server with that
     * hash. Only a response with hasdata equal to 1 is stored and redrawn, so other responses
     * leave the cached drawing in place.
     */
    private void getCustomEyeData() {
        // The same fixed key is used to read here and to save below, so the cache round-trips.
        // getHash is called directly on the result, so the manager must return a non-null entity.
        SlideEyeEntity slideEyeEntityCache = AppConfigManager.getInstance().getSlideEyeEntity("com.huajuanlife.app");
        String categoryHash = slideEyeEntityCache.getHash();
        if (!TextUtils.isEmpty(categoryHash)) {
            showSwitchEye(slideEyeEntityCache);
        }

        //获取后台数据和缓存数据
        RequestManager.slideCategory(StringUtils.safeString(categoryHash), new SimpleHttpCallback<SlideEyeEntity>(mContext) {
            @Override
            public void success(SlideEyeEntity slideEyeEntity) {
                super.success(slideEyeEntity);
                if (slideEyeEntity.getHasdata() == 1) {
                    AppConfigManager.getInstance().setSlideEyeEntity(slideEyeEntity, "com.huajuanlife.app");
                    showSwitchEye(slideEyeEntity);
                }
            }
        });
    }

    /**
     * Adds a collect tab in front of the server tabs, sizes the pager to the tallest tab, binds
     * the sliding tab strip and moves a small indicator bar as the pages scroll.
     */
    private void showSwitchEye(SlideEyeEntity slideEyeEntity) {//切换特权
        List<SlideEyeEntity.ListBean> list = slideEyeEntity.getList();
        // A null or empty server list returns before the pager is touched, so no collect tab is
        // added either.
        if (list == null || list.size() == 0) {
            return;
        }

        //添加收藏假数据
        SlideEyeEntity.ListBean collectListBean = new SlideEyeEntity.ListBean();
        // The collect tab is inserted whenever the server list is non-empty. Its entries come from
        // the first cached collect bean; when that list has items, a trailing entry routing to the
        // native EyeCollectEditPage is appended. When it has none, the tab's extendsX is left
        // unset.
        collectListBean.setName("收藏");
        ArrayList<CustomEyeCollectCacheBean> collectCacheBeans = DataCacheUtils.readCache(mContext, CustomEyeCollectCacheBean.class);
        if (collectCacheBeans != null && collectCacheBeans.size() > 0) {//如果有数据的话，添加假数据
            List<RouteInfoBean> collcetList = collectCacheBeans.get(0).getList();
            if (collcetList == null) {
                collcetList = new ArrayList<>();
            }
            if (collcetList.size() != 0) {
                RouteInfoBean childListBean = new RouteInfoBean();
                childListBean.setImage_full("");
                childListBean.setName("添加特权");
                childListBean.setType("native");
                childListBean.setPage("EyeCollectEditPage");
                collcetList.add(childListBean);
                collectListBean.setExtendsX(collcetList);
            }
        }
        // Inserting at index 0 shifts every server tab by one, which is why setCurrentItem(1)
        // below opens the first server tab.
        list.add(0, collectListBean);

        // The indicator track is 50dp wide and is split evenly among the tabs. At density 3 that
        // is 150px, so five tabs give 30px each with integer division.
        float side_gap = 50;//指示器总宽度
        final int temp_width = CommonUtils.dp2px(mContext, side_gap);
        int tab_num = list.size();
        final int tabWidth = temp_width / tab_num;//每个tab的宽度
        String[] tabTitle = new String[tab_num];
        int max_item_count = 0;//用来计算行数的
        for (int i = 0; i < list.size(); i++) {
            SlideEyeEntity.ListBean listBean = list.get(i);
            tabTitle[i] = listBean.getName();

            List<RouteInfoBean> extendsX = listBean.getExtendsX();
            // A tab with a null entry list counts as 0 items.
            max_item_count = Math.max(max_item_count, extendsX == null ? 0 : extendsX.size());
        }
        //每行5个,和样式对齐
        int page_count = max_item_count % 5 == 0 ? max_item_count / 5 : max_item_count / 5 + 1;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVpViewPager.getLayoutParams();
        // Each row is 69dp high, so 3 rows make the pager 207dp; a pager whose tabs all have no
        // entries gets height 0.
        layoutParams.height = CommonUtils.dp2px(mContext, page_count * 69);//每个item高度69
        mVpViewPager.setLayoutParams(layoutParams);
        // A limit equal to the tab count keeps every page alive, so swiping back does not rebuild
        // a page.
        mVpViewPager.setOffscreenPageLimit(tab_num);

        mVpViewPager.setAdapter(new CustomEyeViewPagerAdapter(mContext, list));

        // The indicator is exactly one tab wide; -1 is MATCH_PARENT, so it fills the track's
        // height.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(tabWidth, -1);
        mVpViewPoint.setLayoutParams(layoutParams1);

        // Up to 6 tabs share the width equally; more tabs take their natural widths.
        if (tab_num <= 6) {
            mVpTabLayout.setTabSpaceEqual(true);
        } else {
            mVpTabLayout.setTabSpaceEqual(false);
        }
        mVpTabLayout.setViewPager(mVpViewPager, tabTitle);

        mVpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
                // Indicator offset is the page position times tab width plus the swipe fraction of
                // one tab. With 30px tabs, position 1 and fraction 0.5 this gives 15 + 30 = 45px.
                int i1 = (int) (tabWidth * arg1) + position * tabWidth;
                // Animates from the previous offset stored in last to the new one over 20ms, then
                // records the new value so the next scroll event continues from it.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mVpViewPoint, "translationX", last, i1);
                objectAnimator.setDuration(20);
                objectAnimator.start();
                last = i1;
            }

            @Override
            public void onPageSelected(int arg0) {

            }
        });
        mVpTabLayout.setmTextSelectBold(true);
        // Opens the first server tab; tab 0 is the collect tab inserted above.
        mVpViewPager.setCurrentItem(1);
        if (FLAG_SHOW_COLLECT_TAB) {
            mVpViewPager.setCurrentItem(0);//跳转收藏页面
            FLAG_SHOW_COLLECT_TAB = false;
        }
        mVpViewPager.requestLayout();
    }

    /**
     * Last indicator translationX in pixels, shared by every page change listener this fragment
     * has registered.
     */
    private int last;


    //跑马灯
    protected boolean flage_have_Marquess_cfg = false;
    /**
     * Both flags must be true before toggleMarquessView shows the marquee. The data flag follows
     * each broadcast result; the config flag is not assigned anywhere in this class, so it starts
     * false.
     */
    protected boolean flage_have_Marquess_data = false;//是否有公告数据
    /**
     * Bound in custom_SwitchEye; initMarqueeDatas returns early while it is still null.
     */
    private UpDownMarqueeView marqueeView;

    /**
     * On success the entity is rendered first and then cached as a one-element list; on error the
     * cached entity, if any, is rendered instead, so a failed request still shows the last good
     * broadcast.
     */
    private void requestMarqueeDatas() {
        RequestManager.homeBroadcast(new SimpleHttpCallback<HomeBroadcastEntity>(mContext) {
            @Override
            public void success(HomeBroadcastEntity entity) {
                super.success(entity);

                initMarqueeDatas(entity);

                ArrayList<HomeBroadcastEntity> cacheList = new ArrayList<>();
                cacheList.add(entity);
                DataCacheUtils.saveCache(BaseApplication.getInstance(), cacheList);
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);

                ArrayList<HomeBroadcastEntity> cacheList = DataCacheUtils.readCache(BaseApplication.getInstance(), HomeBroadcastEntity.class);
                if (cacheList != null && !cacheList.isEmpty()) {
                    initMarqueeDatas(cacheList.get(0));
                }
            }
        });
    }

    //设置公告是否显示
    protected void toggleMarquessView() {
        // This only turns the marquee and its divider on; it never hides them, so a later empty
        // result leaves them as they were.
        if (flage_have_Marquess_cfg && flage_have_Marquess_data) {
            marquee_view_root.setVisibility(View.VISIBLE);
            marquee_view_line.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The marquee exists only after custom_SwitchEye has run, so broadcasts arriving before that
     * are dropped here.
     */
    private void initMarqueeDatas(HomeBroadcastEntity entity) {
        if (marqueeView == null) {
            return;
        }

        List<CommodityInfoBean> entityList = entity.getList();

        // A null or empty list clears the data flag; any entry sets it.
        if (entityList == null || entityList.size() == 0) {
            flage_have_Marquess_data = false;
        } else {
            flage_have_Marquess_data = true;
        }
        toggleMarquessView();

        // The adapter is given the list as received, including a null or empty one.
        marqueeView.setViewAdapter(new UpDownMarqueeViewAdapter<CommodityInfoBean>(entityList) {
            @Override
            public View createItemView(UpDownMarqueeView listMarqueeView, int position, CommodityInfoBean item) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_marquee_layout, null);
                TextView marquee_goods_title = view.findViewById(R.id.marquee_goods_title);
                ImageView marquee_goods_pic = view.findViewById(R.id.marquee_goods_pic);
                TextView marquee_goods_tag = view.findViewById(R.id.marquee_goods_tag);
                TextView marquee_goods_tag1 = view.findViewById(R.id.marquee_goods_tag1);
                TextView marquee_goods_tag2 = view.findViewById(R.id.marquee_goods_tag2);
                View marquee_goods_layout = view.findViewById(R.id.marquee_goods_layout);

                TextView marquee_content = view.findViewById(R.id.marquee_content);
                // broadcast_type 1 shows a goods row with picture, title and price tags; every
                // other value shows a single line of rich text.
                if (item.getBroadcast_type() == 1) {//商品展示
                    marquee_content.setVisibility(View.GONE);
                    marquee_goods_layout.setVisibility(View.VISIBLE);
                    marquee_goods_pic.setVisibility(View.VISIBLE);

                    String title = StringUtils.safeString(item.getTitle());
                    marquee_goods_title.setText(String2SpannableStringUtil.buildTitle(mContext, title, item.getType()));

                    ImageLoader.loadRoundImage(mContext, marquee_goods_pic, StringUtils.safeString(item.getImage()), 4, R.drawable.ic_pic_default);

                    // The price is parsed with a default of 0, so a missing or unparsable coupon
                    // price hides the tag. A value of 5 shows the tag with the currency suffix,
                    // and 0 hides it.
                    if (StringUtils.toFloat(item.getCoupon_price(), 0f) > 0) {
                        marquee_goods_tag.setVisibility(View.VISIBLE);
                        marquee_goods_tag.setText(item.getCoupon_price() + "元");
                    } else {
                        marquee_goods_tag.setVisibility(View.GONE);
                    }

                    //该类型显示折扣而非优惠券
                    if (item.getType() == 9) {
                        // For type 9 the discount replaces the coupon decision made above: an
                        // empty discount hides the tag even when a coupon price exists.
                        if (TextUtils.isEmpty(item.getDiscount())) {
                            marquee_goods_tag.setVisibility(View.GONE);
                        } else {
                            marquee_goods_tag.setVisibility(View.VISIBLE);
                            marquee_goods_tag.setText(item.getDiscount() + "折");
                        }
                    }

                    // The final price tag shows only when the value is non-empty; it is not
                    // parsed.
                    if (!TextUtils.isEmpty(item.getFinal_price())) {
                        marquee_goods_tag1.setVisibility(View.VISIBLE);
                        marquee_goods_tag1.setText("券后￥" + item.getFinal_price());
                    } else {
                        marquee_goods_tag1.setVisibility(View.GONE);
                    }

                    //分佣的
                    CommodityShowUtils.showCommission(marquee_goods_tag2, item.getBrokerage_price(), true);
                } else {
                    marquee_content.setVisibility(View.VISIBLE);
                    marquee_goods_layout.setVisibility(View.GONE);
                    marquee_goods_pic.setVisibility(View.GONE);

                    // Each <em>…</em> span in the message is rewritten as red bold font markup
                    // before Html.fromHtml renders it. For example, "Got <em>5</em> off" becomes
                    // "Got <font color='#D0021B'><b>5</b></font> off". The non-greedy group makes
                    // two spans on one line match separately instead of as one long span.
                    String msgEntity = StringUtils.safeString(item.getMsg());
                    String label = "<em>" + "(.*?)" + "</em>";
                    Pattern p2 = Pattern.compile(label);
                    Matcher m = p2.matcher(msgEntity);
                    // The matcher walks the original string while the replacements go into
                    // msgEntity. String.replace swaps every copy of the matched span, so a
                    // repeated span is rewritten on its first match.
                    while (m.find()) {
                        String group2 = m.group();
                        String result = group2.replace("<em>", "").replace("</em>", "");
                        String html = String.format("<font color='#D0021B'><b>%s</b></font>", result);
                        msgEntity = msgEntity.replace(m.group(), html);
                    }
                    marquee_content.setText(Html.fromHtml(msgEntity));
                }
                return view;
            }

            @Override
            public void onItemClick(int position, View v, CommodityInfoBean entity) {
                super.onItemClick(position, v, entity);

                // Only goods broadcasts open a detail page; text broadcasts ignore taps.
                if (entity.getBroadcast_type() == 1) {//商品
                    PageManager.startCommodityDetail(mContext, entity);
                }
            }
        });
    }

    //热门推荐
    protected void custom_HotRecommend(LinearLayout parent) {
        // Inflates without attaching, binds the section fields, wires the list and the more link,
        // adds the view, and only then starts the request that fills it.
        View temp = LayoutInflater.from(mContext).inflate(R.layout.home_head_hot_recommend, parent, false);
        hotRootView = temp.findViewById(R.id.fl_content_hot_recommend);
        mTvCount = temp.findViewById(R.id.tv_count);
        mTvMore = temp.findViewById(R.id.tv_more);
        mRecyclerView = temp.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        homeHotRecommendAdapter = new HomeHotRecommendAdapter(new ArrayList<HotRecommendEntity.ListBean>());
        mRecyclerView.setAdapter(homeHotRecommendAdapter);
        homeHotRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Item taps go through the login check, and the item is looked up by the captured
                // position only once login succeeds.
                LoginCheckUtil.needLogin(new LoginCheckUtil.LoginStateListener() {
                    @Override
                    public void onLogin() {
                        HotRecommendEntity.ListBean item = (HotRecommendEntity.ListBean) adapter.getItem(position);
                        PageManager.openHotRecommendDetail(mContext, item);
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

        parent.addView(temp);
        getHotRecommend();
    }

    private void getHotRecommend() {
        // Requests page 1 with 3 recommendations.
        RequestManager.getSuperAdList(1, 3, new SimpleHttpCallback<HotRecommendEntity>(mContext) {
            @Override
            public void success(HotRecommendEntity entity) {
                super.success(entity);

                // Guards against a section that was never built in this fragment.
                if (hotRootView == null) {
                    return;
                }
                // The buyer count is set even when the list is empty and the section is about to
                // be hidden.
                mTvCount.setText(StringUtils.safeString(entity.getBuying()));
                List<HotRecommendEntity.ListBean> list = entity.getList();
                // An empty or null list hides the whole section; otherwise it is shown and its
                // data replaced.
                if (list == null || list.size() == 0) {
                    hotRootView.setVisibility(View.GONE);
                } else {
                    hotRootView.setVisibility(View.VISIBLE);
                    homeHotRecommendAdapter.setNewData(list);
                }
            }

            @Override
            public void error(int code, String msg) {
                if (hotRootView == null) {
                    return;
                }
                // Any request error hides the section.
                hotRootView.setVisibility(View.GONE);
            }
        });
    }

    private View hotRootView;
    private HomeHotRecommendAdapter homeHotRecommendAdapter;
    private RoundGradientTextView2 mTvCount;
    private RoundGradientTextView2 mTvMore;
    private RecyclerView mRecyclerView;


    //限时抢购
    protected void custom_seckill(final LinearLayout parent) {
        // Builds a round tab strip, a three-column goods grid and a countdown, then loads the
        // current rounds with an empty time.
        View temp = LayoutInflater.from(mContext).inflate(R.layout.home_head_limit_time, parent, false);
        viewLimitLayout = temp.findViewById(R.id.fl_content_limit_time);
        commonTabLayout = temp.findViewById(R.id.slide_tab_layout);
        mRecyclerViewLimitTime = temp.findViewById(R.id.recycler_view_limit_time);
        commodity_time_bt = temp.findViewById(R.id.commodity_time_bt);

        // Countdown text is 10 units in size, with dark dots between the digits.
        int textM = 10;
        commodity_time_bt.setTextSize((float) textM);
        commodity_time_bt.setDotColor(ColorUtils.parseColor("#333333"));

        commonTabLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        timeTabListAdapter = new HomeLimitTimeTabListAdapter(new ArrayList<DDQEntity.RoundsListBean>());
        commonTabLayout.setAdapter(timeTabListAdapter);
        // Tapping a round marks it as selected before reading it, then reloads goods for that
        // round's time. A non-empty time updates only the goods, so the tab strip stays as it is.
        timeTabListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                timeTabListAdapter.setSelectedPosition(position);
                DDQEntity.RoundsListBean item = (DDQEntity.RoundsListBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                ddq(StringUtils.safeString(item.getDdqTime()));
            }
        });

        mRecyclerViewLimitTime.setLayoutManager(new GridLayoutManager(mContext, 3));
        homeLimitTimeAdapter = new HomeLimitTimeAdapter(new ArrayList<CommodityInfoBean>());
        mRecyclerViewLimitTime.setAdapter(homeLimitTimeAdapter);
        homeLimitTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the full page with every round and the index of the selected tab's round
                // within that full list. It relies on ddqEntity having been stored by an earlier
                // successful request with an empty time.
                PageManager.openLimitTimeBuyPage(mContext, ddqEntity.getRoundsList(), ddqEntity.getRoundsList().indexOf(timeTabListAdapter.getItem(timeTabListAdapter.getSelectedPosition())));
            }
        });

        parent.addView(temp);

        // When the countdown ends, a request with an empty time rebuilds tabs, countdown and
        // goods.
        commodity_time_bt.setOnPresellFinishListener(new TimeCountDownButton.OnTimeFinishListener() {
            @Override
            public void onTimeFinish() {
                ddq("");
            }
        });

        ddq("");
    }

    /**
     * Stored only from responses to requests with an empty time, so tab clicks do not replace it.
     */
    private DDQEntity ddqEntity;

    /**
     * An empty ddq_time means a full refresh of rounds, countdown, tab window and goods; a
     * non-empty one refreshes only the goods. The callback parameter shadows the field, hence the
     * qualified assignment inside.
     */
    private void ddq(String ddq_time) {
        RequestManager.ddq(ddq_time, new SimpleHttpCallback<DDQEntity>(mContext) {
            @Override
            public void success(DDQEntity ddqEntity) {
                super.success(ddqEntity);

                List<DDQEntity.RoundsListBean> roundsListBeans = ddqEntity.getRoundsList();
                // An empty rounds list returns before anything changes, goods included.
                if (roundsListBeans == null || roundsListBeans.size() == 0) {
                    return;
                }

                if (TextUtils.isEmpty(ddq_time)) {
                    BaseHomeCustomFragment.this.ddqEntity = ddqEntity;
                    List<DDQEntity.RoundsListBean> ddq_tab_datas = new ArrayList<>();
                    int totlaCount = roundsListBeans.size();
                    // pos1 is the index of the first round with status 1, or 0 when no round has
                    // that status.
                    int pos1 = 0;
                    for (int i = 0; i < roundsListBeans.size(); i++) {
                        DDQEntity.RoundsListBean roundsListBean = roundsListBeans.get(i);
                        if (roundsListBean.getStatus() == 1) {
                            pos1 = i;
                            break;
                        }
                    }

                    //抢购倒计时
                    //获取下一个的时间——设置抢购的倒计时
                    if (pos1 + 1 >= roundsListBeans.size()) {

                        //没有下一场，倒计时到次日零点
                        Calendar calendar = Calendar.getInstance();
                        // Calendar.MONTH is zero-based, so 1 is added to get the usual month
                        // number. The day of month is incremented as a plain number, and the
                        // fields are not zero-padded, so this relies on the countdown accepting
                        // single-digit month and day.
                        String timeStamp = calendar.get(Calendar.YEAR) + "" + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DAY_OF_MONTH) + 1) + " 00:00:00";
                        commodity_time_bt.start(timeStamp, "yyyy-MM-dd HH:mm:ss");
                    } else {
                        // Counts down to the start of the round after pos1. A negative time left
                        // means that start has already passed, so instead of counting, the rounds
                        // are requested again after 20 seconds.
                        long leftTime = DateUtils.getTimeLeft(roundsListBeans.get(pos1 + 1).getDdqTime(), "yyyy-MM-dd HH:mm:ss");
                        if (leftTime < 0) {
                            Log.d("leftTime", "越界===================" + leftTime);
                            refreshTime();
                        } else {
                            Log.d("leftTime", "leftTime===================" + leftTime);
                            commodity_time_bt.start(roundsListBeans.get(pos1 + 1).getDdqTime(), "yyyy-MM-dd HH:mm:ss");
                        }
                    }

                    // Shows three rounds starting at pos1 when there is room, otherwise the last
                    // three, otherwise all. With 8 rounds and pos1 6, 8 - 6 = 2 is less than 3, so
                    // rounds 5, 6 and 7 are shown.
                    if (totlaCount - pos1 >= 3) {
                        ddq_tab_datas.addAll(roundsListBeans.subList(pos1, pos1 + 3));
                    } else if (totlaCount >= 3) {
                        ddq_tab_datas.addAll(roundsListBeans.subList(totlaCount - 3, totlaCount));
                    } else {
                        ddq_tab_datas.addAll(roundsListBeans.subList(0, totlaCount));
                    }
                    // When a status 1 round exists every branch above keeps it in the window, so
                    // pos2 finds it there; in the example above pos2 is 1. With no such round pos1
                    // is 0, the window starts at 0, and pos2 stays 0.
                    int pos2 = pos1;
                    for (int i = 0; i < ddq_tab_datas.size(); i++) {
                        DDQEntity.RoundsListBean roundsListBean = ddq_tab_datas.get(i);
                        if (roundsListBean.getStatus() == 1) {
                            pos2 = i;
                            break;
                        }
                    }
                    timeTabListAdapter.setNewData(ddq_tab_datas);

                    timeTabListAdapter.setSelectedPosition(pos2);
                }
                List<CommodityInfoBean> goodsListBeans = ddqEntity.getGoodsList();
                if (goodsListBeans == null) {
                    goodsListBeans = new ArrayList<>();
                }
                // At most the first three goods are shown, matching the three-column grid; a list
                // of 2 shows 2.
                List<CommodityInfoBean> subList = goodsListBeans.subList(0, goodsListBeans.size() < 3 ? goodsListBeans.size() : 3);
                homeLimitTimeAdapter.setNewData(subList);
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    private void refreshTime() {
        // A Handler created with no arguments posts to the looper of the thread that creates it.
        // The runnable requests the rounds again with an empty time after 20000ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ddq("");
            }
        }, 20000L);
    }

    private View viewLimitLayout;
    private RecyclerView commonTabLayout;
    private HomeLimitTimeTabListAdapter timeTabListAdapter;
    private RecyclerView mRecyclerViewLimitTime;
    private HomeLimitTimeAdapter homeLimitTimeAdapter;
    private TimeCountDownButton commodity_time_bt;


    /**
     * Set by custom_douquan; the request callback checks it for null before attaching the adapter.
     */
    RecyclerView douquanRecyclerView;

    //抖券
    protected void custom_douquan(final LinearLayout parent) {
        // Inflates without attaching, adds the view, wires the entry button, then starts the
        // request.
        View temp = LayoutInflater.from(mContext).inflate(R.layout.layout_home_douquan, parent, false);
        final View bt_goto_douquan = temp.findViewById(R.id.bt_goto_douquan);
        douquanRecyclerView = temp.findViewById(R.id.recyclerView);
        douquanRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        parent.addView(temp);
        bt_goto_douquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageManager.openDouQuanPage(mContext);
            }
        });
        getDouquanData();
    }

    /**
     * Category sent with the request and passed again when opening the video page, so both use the
     * same category.
     */
    int catId = 0;

    private void getDouquanData() {
        RequestManager.getTrill(catId, 1, new SimpleHttpCallback<DouQuanBean>(mContext) {
            @Override
            public void success(final DouQuanBean bean) {
                super.success(bean);
                // The adapter wraps the response list; the null check guards only the attach step.
                HomeDouQuanListAdapter douQuanListAdapter = new HomeDouQuanListAdapter(bean.getList());
                if (douquanRecyclerView != null)
                    douquanRecyclerView.setAdapter(douQuanListAdapter);
                douQuanListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //缓存数据
                        DataCacheUtils.saveCache(BaseApplication.getInstance(), bean.getList());
                        PageManager.openDouQuanVideoPage(mContext, 1, position, catId);
                    }
                });
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }


    //电影票
    protected void custom_movie(final LinearLayout parent) {
        // Builds a two-tab movie strip, with hot films first and upcoming films second, both
        // backed by one adapter whose data is swapped on each tab tap.
        View temp = LayoutInflater.from(mContext).inflate(R.layout.layout_home_movie_tickets, parent, false);
        RecyclerView movieRecyclerView = temp.findViewById(R.id.recyclerView);
        final View bt_goto_douquan = temp.findViewById(R.id.movie_goto_more);
        final TextView movie_tab_hot = temp.findViewById(R.id.movie_tab_hot);
        final TextView movie_tab_will = temp.findViewById(R.id.movie_tab_will);

        // Both lists and the selected tab are reset on every build, so a rebuilt section starts on
        // the hot tab with empty lists.
        moveList_hot = new ArrayList<>();
        moveList_will = new ArrayList<>();
        flag_movie_tab_index = 0;

        parent.addView(temp);
        bt_goto_douquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageManager.openMoviePage(mContext);
            }
        });

        movieRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        final HomeMovieListAdapter adapter1 = new HomeMovieListAdapter(new ArrayList<MovieListEntity.MovieInfoBean>());
        movieRecyclerView.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PageManager.openMoviePage(mContext);
            }
        });


        movie_tab_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already selected does nothing; otherwise the sizes,
                // colours and bold state are swapped and the adapter is given the hot list.
                if (flag_movie_tab_index == 0) {
                    return;
                }
                movie_tab_hot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                movie_tab_will.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                movie_tab_hot.setTextColor(ColorUtils.parseColor("#333333"));
                movie_tab_will.setTextColor(ColorUtils.parseColor("#666666"));

                movie_tab_hot.getPaint().setFakeBoldText(true);
                movie_tab_will.getPaint().setFakeBoldText(false);

                adapter1.setNewData(moveList_hot);
                flag_movie_tab_index = 0;
            }
        });

        movie_tab_will.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same handling for the upcoming tab: the 15sp dark bold style moves to it, and
                // the hot tab gets 12sp grey plain text.
                if (flag_movie_tab_index == 1) {
                    return;
                }
                movie_tab_hot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                movie_tab_will.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                movie_tab_hot.setTextColor(ColorUtils.parseColor("#666666"));
                movie_tab_will.setTextColor(ColorUtils.parseColor("#333333"));

                movie_tab_hot.getPaint().setFakeBoldText(false);
                movie_tab_will.getPaint().setFakeBoldText(true);

                adapter1.setNewData(moveList_will);
                flag_movie_tab_index = 1;
            }
        });


        //热门数据
        RequestManager.cinemaFilmList(0, 1, 10, new SimpleHttpCallback<MovieListEntity>(mContext) {
            @Override
            public void success(MovieListEntity bean) {
                super.success(bean);
                // The hot result is stored and pushed into the adapter as soon as it arrives.
                moveList_hot = bean.getList();
                adapter1.setNewData(moveList_hot);
            }

            @Override
            public void error(int code, String msg) {

            }
        });

        //即将上映
        RequestManager.cinemaFilmList(1, 1, 10, new SimpleHttpCallback<MovieListEntity>(mContext) {
            @Override
            public void success(MovieListEntity bean) {
                super.success(bean);
                // The upcoming result is only stored; it reaches the adapter when the upcoming tab
                // is tapped. A tap before the response arrives shows the empty list set at build
                // time.
                moveList_will = bean.getList();
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Backing lists for the two movie tabs and the selected tab index, 0 for hot and 1 for
     * upcoming.
     */
    private List<MovieListEntity.MovieInfoBean> moveList_hot, moveList_will;
    private int flag_movie_tab_index;


    //vp拼图
    protected void initVpPuzzle(LinearLayout parent, int marginShow, int pic_count, final List<RouteInfoBean> extendsX, String vpPuzzleCache) {
        // Adds the spacer when marginShow is 1, then the puzzle view; pic_count is passed along
        // but not read by the view builder.
        initMarginView(parent, marginShow); // 上边间隔
        initVpPuzzleView(parent, pic_count, extendsX, vpPuzzleCache);
    }

    //vp拼图
    private void initVpPuzzleView(LinearLayout parent, int pic_count, final List<RouteInfoBean> extendsX, String vpPuzzleCache) {
        // The layout is added to the parent before any checks, so when the data is unusable the
        // section stays in the tree but hidden.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_vp_puzzle, parent, false);
        RelativeLayout viewVpPuzzle = view.findViewById(R.id.view_vp_puzzle);
        ShipImageViewPager2 vpPuzzle = view.findViewById(R.id.vp_puzzle);
        ImageView puzzleImg1 = view.findViewById(R.id.puzzle_img1);
        ImageView puzzleImg2 = view.findViewById(R.id.puzzle_img2);

        parent.addView(view);
        // With no carousel entries the section is hidden.
        if (extendsX == null || extendsX.size() == 0) {
            viewVpPuzzle.setVisibility(View.GONE);
            return;
        }

        // The two fixed pictures come from a cached JSON string, not from extendsX; an unparsable
        // string hides the section.
        VpPuzzleEntity vpPuzzleEntity = JsonUtils.fromJson(vpPuzzleCache, VpPuzzleEntity.class);
        if (vpPuzzleEntity == null) {
            viewVpPuzzle.setVisibility(View.GONE);
            return;
        }

        final List<RouteInfoBean> bannerList = vpPuzzleEntity.getList();

        //适配
        if (bannerList == null || bannerList.size() < 2) {
            // Both fixed pictures are needed, so fewer than two entries hide the section.
            viewVpPuzzle.setVisibility(View.GONE);
        } else {
            puzzleImg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteInfoBean entity = bannerList.get(0);
                    PageManager.openRoute(mContext, new RouteInfoBean(entity.getType(), entity.getPage(), entity.getExt_data(), entity.getName()));
                }
            });

            puzzleImg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteInfoBean entity = bannerList.get(1);

                    PageManager.openRoute(mContext, new RouteInfoBean(entity.getType(), entity.getPage(), entity.getExt_data(), entity.getName()));
                }
            });

            //上面两张图bitmap
            final int screenWidthValue = (ScreenUtils.getScreenWidth(mContext) / 2 - CommonUtils.dp2px(mContext, 15f));

            // Each fixed picture gets half the screen width minus 15dp, with height scaled by the
            // image's aspect ratio. At 1080px and density 3 that is 540 - 45 = 495px, so a 300x150
            // image gets 495 * 150 / 300 = 247px.
            ImageLoader.ImageLoadListener imageLoadListener1 = new ImageLoader.ImageLoadListener() {
                @Override
                public void onLoadComplete(ImageView imageView, String url, Bitmap loadedImage) {
                    if (mContext == null) {
                        return;
                    }
                    // Multiplying before dividing keeps integer precision: 495 / 300 * 150 would
                    // give 150 instead of 247.
                    int height = screenWidthValue * loadedImage.getHeight() / loadedImage.getWidth();
                    FrameLayout.LayoutParams puzzleImg1Params = (FrameLayout.LayoutParams) puzzleImg1.getLayoutParams();
                    puzzleImg1Params.height = height;
                    puzzleImg1.setLayoutParams(puzzleImg1Params);
                    // The image is loaded again into the resized view so it is drawn at the new
                    // height.
                    ImageLoader.loadImage(mContext, puzzleImg1, StringUtils.safeString(bannerList.get(0).getImage_full()));
                }

                @Override
                public void onLoadFailed(ImageView imageView, String url) {

                }
            };
            ImageLoader.loadImageWithListener(mContext, puzzleImg1, StringUtils.safeString(bannerList.get(0).getImage_full()), 0, 0, imageLoadListener1);
            //下面一张图bitmap
            ImageLoader.ImageLoadListener imageLoadListener2 = new ImageLoader.ImageLoadListener() {
                @Override
                public void onLoadComplete(ImageView imageView, String url, Bitmap loadedImage) {
                    if (mContext == null) {
                        return;
                    }
                    int height = screenWidthValue * loadedImage.getHeight() / loadedImage.getWidth();
                    FrameLayout.LayoutParams puzzleImg1Params = (FrameLayout.LayoutParams) puzzleImg2.getLayoutParams();
                    puzzleImg1Params.height = height;
                    puzzleImg2.setLayoutParams(puzzleImg1Params);
                    ImageLoader.loadImage(mContext, puzzleImg2, StringUtils.safeString(bannerList.get(1).getImage_full()));
                }

                @Override
                public void onLoadFailed(ImageView imageView, String url) {

                }
            };
            ImageLoader.loadImageWithListener(mContext, puzzleImg2, StringUtils.safeString(bannerList.get(1).getImage_full()), 0, 0, imageLoadListener2);
            //下面固定模式icon bitmap
            ImageView imageView = new ImageView(getContext());
            // Carousel height comes from its first image, loaded into a detached ImageView only to
            // read that image's size.
            final View finalViewVpPuzzle = viewVpPuzzle;
            ImageLoader.ImageLoadListener imageLoadListener3 = new ImageLoader.ImageLoadListener() {
                @Override
                public void onLoadComplete(ImageView imageView, String url, Bitmap loadedImage) {
                    if (mContext == null) {
                        return;
                    }
                    // Uses the same half-screen-minus-15dp width as the fixed pictures, so the
                    // carousel matches their column width.
                    int height = (ScreenUtils.getScreenWidth(mContext) / 2 - CommonUtils.dp2px(mContext, 15f)) * loadedImage.getHeight() / loadedImage.getWidth();
                    LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) finalViewVpPuzzle.getLayoutParams();
                    mLayoutParams.height = height;
                    finalViewVpPuzzle.setLayoutParams(mLayoutParams);

                    // The carousel is filled only after the first image has loaded, so a failed
                    // load leaves it empty at its layout height.
                    final ArrayList<ImageEntity> images = new ArrayList<>();
                    for (int i = 0; i < extendsX.size(); i++) {
                        RouteInfoBean e = extendsX.get(i);
                        ImageEntity imageEntity = new ImageEntity();
                        imageEntity.setUrl(e.getImage_full());
                        imageEntity.setType(e.getType());
                        imageEntity.setPage(e.getPage());
                        imageEntity.setExt_data(e.getExt_data());
                        imageEntity.setPage_name(e.getName());
                        images.add(imageEntity);
                    }
                    vpPuzzle.setImageResources(images, new ShipImageViewPager2.ImageCycleViewListener() {
                        @Override
                        public void onImageClick(int position, View imageView) {
                            ImageEntity entity = images.get(position);
                            PageManager.openRoute(mContext, new RouteInfoBean(entity.getType(), entity.getPage(), entity.getExt_data(), entity.getPage_name()));
                        }
                    });
                }

                @Override
                public void onLoadFailed(ImageView imageView, String url) {

                }
            };
            // Only extendsX entry 0 is measured; the other images are assumed to share its aspect
            // ratio.
            ImageLoader.loadImageWithListener(mContext, imageView, StringUtils.safeString(extendsX.get(0).getImage_full()), 0, 0, imageLoadListener3);
        }
    }


    /**
     * True once the pager has been built from cache, so the network callback does not build it a
     * second time.
     */
    private boolean flag_elema_has_init = false;

    protected void custom_elema(LinearLayout parent) {
        // Builds the takeaway section from cached shop types when present, then refreshes the
        // cache from the server, and wires the more button behind login and a filing check.
        View temp = LayoutInflater.from(mContext).inflate(R.layout.layout_home_elema, parent, false);
        final View movie_goto_more = temp.findViewById(R.id.movie_goto_more);

        final SlidingTabLayout tabLayout = temp.findViewById(R.id.tabLayout);
        final ViewPager viewPager = temp.findViewById(R.id.viewPager);

        ArrayList<ElemaTypeEntity> beanList = DataCacheUtils.readCache(BaseApplication.getInstance(), ElemaTypeEntity.class);
        flag_elema_has_init = false;
        // A cached entry builds the tabs at once; only the first cached element is used.
        if (beanList != null && !beanList.isEmpty()) {
            initElemaViewPager(beanList.get(0), viewPager, tabLayout);
            flag_elema_has_init = true;
        }

        RequestManager.elemaShopType(new SimpleHttpCallback<ElemaTypeEntity>(mContext) {
            @Override
            public void success(ElemaTypeEntity elemaTypeEntity) {
                super.success(elemaTypeEntity);
                ArrayList<ElemaTypeEntity> beanList1 = new ArrayList<>();
                beanList1.add(elemaTypeEntity);
                // Every successful response is saved, but it builds the pager only when the cache
                // was empty, so fresh categories on a cached page appear on the next build.
                DataCacheUtils.saveCache(mContext, beanList1);

                if (!flag_elema_has_init) {
                    initElemaViewPager(elemaTypeEntity, viewPager, tabLayout);
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
            }
        });

        parent.addView(temp);

        movie_goto_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The more button needs login; then it opens the takeaway page directly when
                // AppConstants.noNeedBeian is set, or otherwise only from the check's onSuccess
                // callback.
                LoginCheckUtil.needLogin(new LoginCheckUtil.LoginStateListener() {
                    @Override
                    public void onLogin() {
                        if (AppConstants.noNeedBeian) {
                            PageManager.openElemaPage(mContext);
                        } else {
                            CheckBeiAnUtils.getInstance().check(mContext, 1, new CheckBeiAnUtils.BeiAnListener() {
                                @Override
                                public boolean isChecked() {
                                    // Returns false, so CheckBeiAnUtils is told no check has been
                                    // done yet.
                                    return false;
                                }

                                @Override
                                public void onSuccess() {
                                    PageManager.openElemaPage(mContext);//外卖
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
     * A null type list leaves the pager and tabs untouched; an empty one produces an adapter with
     * no pages.
     */
    private void initElemaViewPager(ElemaTypeEntity elemaTypeEntity, ViewPager viewPager, SlidingTabLayout tabLayout) {
        List<ElemaTypeEntity.TypeListBean> typeList = elemaTypeEntity.getList();
        if (typeList == null) {
            return;
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] mTitles = new String[typeList.size()];
        for (int i = 0; i < typeList.size(); i++) {
            ElemaTypeEntity.TypeListBean typeListBean = typeList.get(i);
            mTitles[i] = typeListBean.getName();
            // Each tab gets its own list fragment keyed by the type's material id, in the same
            // order as the titles.
            fragments.add(ElemaTypeListFragment_home.newInstance(typeListBean.getMaterial_id()));
        }
        // The child fragment manager makes the pages children of this fragment, so they follow its
        // lifecycle.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, mTitles);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every category page alive while swiping.
        viewPager.setOffscreenPageLimit(typeList.size());
        tabLayout.setViewPager(viewPager, mTitles);
    }

    //通用view
    protected View initMarginView(ViewGroup layout, int type) {
        // Only type 1 adds a full-width 8dp grey strip and returns it; any other value adds
        // nothing and returns null. The params are LinearLayout ones, matching the LinearLayout
        // parents every caller in this class passes.
        if (type == 1) {
            int height = CommonUtils.dp2px(mContext, 8f);
            View marginView = new View(mContext);
            marginView.setBackgroundColor(getResources().getColor(R.color.background_gray));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            marginView.setLayoutParams(layoutParams);
            layout.addView(marginView);
            return marginView;
        }
        return null;
    }

    protected void custom_home_broadcast() {
    }

}
