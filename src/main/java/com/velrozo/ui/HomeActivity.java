/*
 * Hosts the main screen: a bottom tab bar that drives a pager of page fragments, plus the start-up
 * work that runs when this screen opens. initView registers with the event bus, consumes any
 * one-shot pending route, builds the tabs, then starts splash-ad caching, the notification prompt
 * and the beian check; initData then shows activity dialogs and schedules the update check.
 * Main-thread bus events handle logout, login, push opens, scan results and the image-search
 * switch. The fragments list is shared state: tab selection, login gating, status-bar style and
 * result forwarding all index into it, so its order defines the tab positions.
 */
package com.velrozo.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.BaseApplication;
import com.belrovio.act.tbsearchimg.TBSearchImgUtil;
import com.belrovio.base.BaseFragmentPagerAdapter3;
import com.belrovio.base.BasePageFragment;
import com.belrovio.config.CommonConstants;
import com.belrovio.entity.ActivityListEntity;
import com.belrovio.entity.common.RouteInfoBean;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.entity.eventbus.ScanCodeBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.manager.ActivityManager;
import com.belrovio.manager.AppConfigManager;
import com.belrovio.manager.CbPushManager;
import com.belrovio.manager.DialogManager;
import com.belrovio.manager.SPManager;
import com.belrovio.manager.UserManager;
import com.belrovio.manager.appupdate.AppUpdateManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.BaseWebUrlHostUtils;
import com.belrovio.util.ClickUtils;
import com.belrovio.util.DataCacheUtils;
import com.belrovio.util.DateUtils;
import com.belrovio.util.LogUtils;
import com.belrovio.util.LoginCheckUtil;
import com.belrovio.util.NotificationUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.ShipViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjy.moduletencentad.AppUnionAdManager;
import com.umeng.socialize.UMShareAPI;
import com.velrozo.AppConstants;
import com.velrozo.R;
import com.velrozo.entity.SplashADEntity;
import com.velrozo.entity.app.CheckBeianEntity;
import com.velrozo.entity.comm.PushBean;
import com.velrozo.entity.comm.RestoreShortUrlEntity;
import com.velrozo.manager.EventBusManager;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.PushManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.HotList.HomeHotListFragment2;
import com.velrozo.ui.douyin.DouQuanPageFragment;
import com.velrozo.ui.groupBuy.GroupBuyHomeFragment;
import com.velrozo.ui.groupBuy.MeituanUtils;
import com.velrozo.ui.homePage.HomePageFragment;
import com.velrozo.ui.material.HomeMaterialFragment;
import com.velrozo.ui.mine.fragment.HomeMineFragment;
import com.velrozo.ui.webview.ApiLinkH5Frgment;
import com.velrozo.util.AdCheckUtil;
import com.velrozo.util.CheckBeiAnUtils;
import com.velrozo.util.LocalRandCodeUtils;
import com.velrozo.util.WebUrlHostUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/android/HomePage")
public class HomeActivity extends BaseActivity {

    /**
     * Used as the page name for the statistics start and end calls in onResume and onPause.
     */
    private static final String TAG = "HomeActivity";

    @BindView(R.id.tab_main)
    CommonTabLayout tabMain;
    @BindView(R.id.home_viewpager)
    ShipViewPager homeViewpager;

    /**
     * Page fragments in tab order: entry i is both pager page i and tab i. initTabs rebuilds this
     * list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Intent extra that onNewIntent reads as a string holding a tab position.
     */
    public static final String INDEX_KEY = "index";

    public static final int HOME_TAB = 0;
    /**
     * Position last chosen through the tab listener; onActivityResult uses it to find the visible
     * fragment.
     */
    private int currentTabIndex = HOME_TAB;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initView() {
        // Style 3 is the one onPageSelected gives every tab except the hot list, so it matches the
        // first tab shown.
        setStatusBarStyle(3);

        setPageFlag(false);
        // Unregistered in onDestroy, so onGetEvent only receives events between these two calls.
        EventBusManager.getInstance().register(this);

        // 处理等待执行的路由
        handlePendingRoute();

        // 初始化Tab
        initTabs();

        // 加载欢迎页广告
        loadSplashAd();

        // 检查推送通知状态
        checkPushNotice();

        // 设置一键搜索位置
        tabMain.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until the bar has been laid out; before that its screen
                // location and size read as zero.
                int[] location = new int[2];
                tabMain.getLocationOnScreen(location);

                // Left and top come from the on-screen position and bottom adds the bar height;
                // the right edge is set to a quarter of the bar width.
                Rect rect = new Rect(location[0], location[1], tabMain.getWidth() / 4, location[1] + tabMain.getHeight());
                setAnchorRect(rect);
            }
        });

        // The flag is consumed here: when set, the home ad is skipped once and the flag reset, so
        // the next creation shows the ad again.
        if (!CommonConstants.TencentAd.fromAdPage) {// 没有来自广告界面
            AppUnionAdManager.showHomeAd(mContext);
        } else {
            CommonConstants.TencentAd.fromAdPage = false;
        }

        // 检查备案状态
        checkBeianStatus();
    }

    // 初始化Tab
    private void initTabs() {
        // Cleared first so that building the tabs again does not append a second set of pages.
        fragments.clear();

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        String[] tabNames;
        
        // Kept in a field so a double tap on a reselected tab can send the home page back to its
        // first page.
        homePageFragment = new HomePageFragment();
        fragments.add(homePageFragment);
        mTabEntities.add(new TabEntity("首页", R.mipmap.icon_home_tab_home_selected, R.mipmap.icon_home_tab_home));
        fragments.add(new HomeHotListFragment2());
        mTabEntities.add(new TabEntity("热卖", R.mipmap.icon_home_tab_hot_selected, R.mipmap.icon_home_tab_hot));
        
        // When this section is hidden, every later tab moves down one position: with it, material
        // is 3 and mine is 4; without it, material is 2 and mine is 3.
        if (!AppConfigManager.getInstance().isGroupBuyHidden()) {
            // 团购
            fragments.add(new GroupBuyHomeFragment());
            mTabEntities.add(new TabEntity("生活优惠", R.mipmap.icon_home_tab_groupbuy_selected, R.mipmap.icon_home_tab_groupbuy));
        }

        fragments.add(HomeMaterialFragment.newInstance(0, false));
        mTabEntities.add(new TabEntity("素材圈", R.mipmap.icon_home_tab_material_selected, R.mipmap.icon_home_tab_material));

        fragments.add(new HomeMineFragment());
        mTabEntities.add(new TabEntity("我的", R.mipmap.icon_home_tab_mine_selected, R.mipmap.icon_home_tab_mine));

        tabNames = new String[mTabEntities.size()];

        BaseFragmentPagerAdapter3 myAdapter = new BaseFragmentPagerAdapter3(getSupportFragmentManager(), fragments, tabNames);
        homeViewpager.setAdapter(myAdapter);
        // A limit equal to the page count keeps every page alive once it has been created, so
        // switching tabs does not rebuild them.
        homeViewpager.setOffscreenPageLimit(fragments.size());
        homeViewpager.setSmoothScroll(false);

        tabMain.setTabData(mTabEntities);
        tabMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //切换tab动画
                animateTabIcon(position);
                // Recorded before the pager moves so that onActivityResult sees the new position.
                currentTabIndex = position;
                homeViewpager.setCurrentItem(position);
                onPageSelected(position);
            }

            @Override
            public void onTabReselect(int position) {
                //双击刷新首页
                if (ClickUtils.isDoubleClick()) {
                    // Scrolls the home fragment back whichever tab was reselected, and only when
                    // ClickUtils judges the tap a double click.
                    if (homePageFragment != null) {
                        homePageFragment.gotoFirstPage(0);
                    }
                }

                // 切换tab动画
                animateTabIcon(position);
            }

            @Override
            public boolean beforeTabSelect(int position) {
                // 部分界面需要登录,判断是否需要登录
                BasePageFragment fragment = (BasePageFragment) fragments.get(position);
                if (fragment.isHomeTabNeedLogin()) {
                    if (UserManager.getInstance().isLogin()) {
                        return true;
                    } else {
                        PageManager.gotoLogin(mContext);
                        return false;
                    }
                } else {
                    return true;
                }
            }
        });
    }

    AnimatorSet tabIconAnimator;

    // Tab动画
    private void animateTabIcon(int position) {
        // Cancelling the previous set stops an earlier pulse before the next starts when tabs are
        // tapped quickly.
        if (tabIconAnimator != null) {
            tabIconAnimator.cancel();
        }
        ImageView iconImageView = tabMain.getIconView(position);

        float scale = 1.0f;
        float scaleBig = 1.4f;
        tabIconAnimator = new AnimatorSet();

        // Each axis goes from 1.0 to 1.4 and back to 1.0 within the shared 200 ms, so the icon
        // pulses and ends at its normal size.
        ObjectAnimator objAnimator1 = ObjectAnimator.ofFloat(iconImageView, "scaleX", scale, scaleBig, scale);
        ObjectAnimator objAnimator2 = ObjectAnimator.ofFloat(iconImageView, "scaleY", scale, scaleBig, scale);

        tabIconAnimator.setDuration(200);
        tabIconAnimator.play(objAnimator1).with(objAnimator2);
        tabIconAnimator.start();
    }

    /**
     * Takes Object so one subscriber sees every posted type; only EventBusBean and ScanCodeBean
     * are acted on and anything else is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEvent(Object eventBean) {
        if (eventBean instanceof EventBusBean) {
            EventBusBean eventBusBean = (EventBusBean) eventBean;

            switch (eventBusBean.getType()) {
                // Logout returns to the first tab and clears the image-search link, so the
                // cached-link guard in checkTbSearchImage no longer blocks a request for the next
                // user.
                case "login_out":
                    // 用户退出登录
                    setCurrentPage(HOME_TAB);

                    // 重置搜图分享商品链接
                    TBSearchImgUtil.pendingSearchUrl = "";
                    TBSearchImgUtil.stopFloatService(this);

                    // 清除订单统计信息
                    StatisticsManager.onLogout();
                    break;
                case "login":
                    // 用户登录成功
                    CbPushManager.getInstance().bindAccount(BaseApplication.getInstance());
                    StatisticsManager.onLogin(UserManager.getInstance().getUserInfo());
                    break;
                case "EVENT_PUSH_TURN":
                    // The cast assumes the sender placed a PushBean in the event for this type;
                    // the switch event below likewise must carry a Boolean or the cast fails.
                    PushBean pushBean = (PushBean) eventBusBean.getObject();
                    PageManager.openPush(mContext, pushBean);
                    break;
                case "EVENT_SEARCH_TB_SWITCH":
                    // 淘宝搜图开关状态发生变化
                    boolean status = (boolean) eventBusBean.getObject();
                    checkTbSearchImage(status);
                    break;
            }
        } else if (eventBean instanceof ScanCodeBean) {
            //扫描返回的内容
            String content = ((ScanCodeBean) eventBean).getContent();
            if (!TextUtils.isEmpty(content)) {
                handleScanContent(content);
            } else {
                ToastUtils.show(mContext, "扫码结果为空");
            }
        }
    }

    //处理扫码内容
    private void handleScanContent(String content) {
        // A scan result is dropped without any message when no user is logged in.
        if (UserManager.getInstance().isLogin()) {

            RequestManager.restoreShortUrl(content, "", new SimpleHttpCallback<RestoreShortUrlEntity>(mContext) {
                @Override
                public void success(RestoreShortUrlEntity entity) {
                    super.success(entity);
                    // The server resolves the scanned short link to a shop; without a shop id
                    // nothing opens, and the shop name becomes the page title.
                    String shopId = entity.getShop_id();
                    String shopName = entity.getShop_name();
                    if (TextUtils.isEmpty(shopId)) {
                        ToastUtils.show(HomeActivity.this.mContext, "商家Id不存在");
                        return;
                    }
                    WebUrlHostUtils.getShopUrl(HomeActivity.this.mContext, shopId, new BaseWebUrlHostUtils.GetH5UrlListener() {
                        @Override
                        public void onGetUrl(String shopUrl) {
                            //跳转H5打开
                            PageManager.openH5Page(HomeActivity.this.mContext, shopUrl, shopName);
                        }
                    });
                }

                @Override
                public void error(int code, String msg) {
                    // Errors are left to the base callback's handling; nothing else happens here.
                    super.error(code, msg);

                }
            });
        }
    }

    @Override
    protected void initData() {
        showActivityDialogs();

        // 应用升级
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread one second after initData, with this activity passed to
                // the update check.
                AppUpdateManager.getInstance().checkUpdate(HomeActivity.this);
                AppUnionAdManager.showDelayedHomeAd(mContext);
            }
        }, 1000);

        initPush();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Falls back to the home tab when the extra is missing or not a number. For example "3"
        // selects material when the group-buy tab is shown and mine when it is hidden.
        int pageIndex = StringUtils.parseInt(intent.getStringExtra(INDEX_KEY), HOME_TAB);
        // The view may not be bound yet when an intent arrives; setCurrentPage itself ignores
        // positions out of range.
        if (homeViewpager != null) {
            setCurrentPage(pageIndex);
        }

        initPush();
    }

    /**
     * 推送
     */
    private void initPush() {
        // Checks only when a push is waiting, whereas onResume calls checkPush every time.
        if (PushManager.getInstance().hasPendingPush()) {
            PushManager.getInstance().checkPush(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);

        if (tabIconAnimator != null) {
            tabIconAnimator.cancel();
        }
    }

    // 切换页面
    private void setCurrentPage(int pageIndex) {
        // An out-of-range position, such as 4 when only four tabs exist, is logged and ignored
        // rather than clamped.
        if (pageIndex >= 0 && pageIndex < fragments.size()) {
            tabMain.setCurrentTab(pageIndex);
        } else {
            LogUtils.debug("页码错误，pageIndex = " + pageIndex);
        }
    }

    public void onPageSelected(int position) {
        // Hot-list pages get status bar style 4 and every other tab style 3, as set in initView.
        if (fragments.get(position) instanceof DouQuanPageFragment || fragments.get(position) instanceof HomeHotListFragment2) {
            setStatusBarStyle(4);
        } else {
            setStatusBarStyle(3);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Marks the first resume after creation for the random-code check in onResume.
        super.onCreate(savedInstanceState);

        // 验证随机码
        pendingRandCodeCheck = true;

        // 美团联盟
        MeituanUtils.updateCityListCache(mContext);
    }

    @Override
    protected void onRestart() {
        // Returning from the background also arms one random-code check for the next onResume.
        super.onRestart();

        // 验证随机码
        pendingRandCodeCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause under the same TAG.
        StatisticsManager.onPageStart(mContext, TAG);

        // 检测推送
        PushManager.getInstance().checkPush(this);

        // 验证随机码
        if (!pendingRandCodeCheck) {
            return;
        }

        LocalRandCodeUtils.checkRandCode(mContext, new LocalRandCodeUtils.RandCodeResultListener() {
            @Override
            public void onResult(final String url) {
                // Cleared before opening so the next resume does not open the same page again; if
                // no result arrives the flag stays set and the check repeats.
                pendingRandCodeCheck = false;

                // 跳转到指定H5页面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Opens 200 ms later on the main thread with an empty title.
                        PageManager.openH5Page(mContext, url, "");
                    }
                }, 200);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // A first back press only shows a hint; a second press that ClickUtils treats as a double
        // press exits the whole app rather than finishing this activity.
        if (ClickUtils.isDoubleBackClick()) {
            ActivityManager.getInstance().exitApp();
        } else {
            ToastUtils.show(mContext, "再次返回退出");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, TAG);
    }

    /**
     * Assigned in initTabs and read by the reselect handler.
     */
    HomePageFragment homePageFragment;

    private void showActivityDialogs() {
        // Show counts are stored per image per day, keyed by the image value plus the current
        // date, so they start from zero each day.
        RequestManager.active(1, new SimpleHttpCallback<ActivityListEntity>(mContext) {
            @Override
            public void success(final ActivityListEntity admAdv) {
                List<ActivityListEntity.ActivityInfo> activityInfoList = admAdv.getList();
                if (activityInfoList == null) {
                    activityInfoList = new ArrayList<>();
                }
                for (int i = 0; i < activityInfoList.size(); i++) {
                    ActivityListEntity.ActivityInfo activityInfo = activityInfoList.get(i);
                    // With active_num 2, the first two launches of a day show the dialog and store
                    // 1 then 2; on the third, the stored 2 reaches the limit.
                    int activeNum = activityInfo.getActive_num();
                    int clickNum = SPManager.getInstance().getInt(activityInfo.getImage() + DateUtils.getCurrentDate(), 0);
                    // The return ends the whole loop, so entries after this one in the list are
                    // not reached on this call.
                    if (clickNum >= activeNum) {
                        //超过最大展示数,跳出
                        return;
                    }
                    DialogManager.getInstance(HomeActivity.this.mContext).showActivityDialog(activityInfo, new DialogManager.OnAdClickListener() {
                        @Override
                        public void onAdClick(ActivityListEntity.ActivityInfo activityInfo) {
                            RouteInfoBean extendsX = activityInfo.getExtendsX();
                            if (extendsX != null) {
                                PageManager.openRoute(HomeActivity.this.mContext, extendsX);
                            }

                        }
                    });
                    // The count rises when the dialog is shown, not when it is clicked.
                    SPManager.getInstance().putInt(activityInfo.getImage() + DateUtils.getCurrentDate(), clickNum + 1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to the share SDK and the update manager before any fragment sees it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        AppUpdateManager.getInstance().onActivityResult(requestCode, resultCode);

        // 将结果传给当前的H5页面
        if (fragments != null && fragments.size() > currentTabIndex) {
            Fragment activeFragment = fragments.get(currentTabIndex);
            if (activeFragment instanceof ApiLinkH5Frgment) {
                activeFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /****************************************************************加载欢迎页广告位********************************************************/

    private void loadSplashAd() {
        RequestManager.getSplash(new SimpleHttpCallback<SplashADEntity>(mContext) {
            @Override
            public void success(SplashADEntity splashADEntity) {
                super.success(splashADEntity);
                // The entity is cached as a one-element list under the key "SplashADEntity".
                final List<SplashADEntity> splashList = new ArrayList<>();
                splashList.add(splashADEntity);
                // With neither image set, the entry is cached at once, so the cache records that
                // no ad exists.
                if (TextUtils.isEmpty(splashADEntity.getImage()) && TextUtils.isEmpty(splashADEntity.getLaunch_image())) {
                    //背景图和启动图全部为空，则说明无开屏广告
                    DataCacheUtils.saveCache(HomeActivity.this.mContext, splashList, "SplashADEntity");
                    return;
                } else {
                    // The new ImageView only drives the download. The entry is cached only once
                    // the image has loaded, so a failed load leaves the earlier cache unchanged.
                    ImageLoader.loadImageWithListener(HomeActivity.this.mContext, new ImageView(HomeActivity.this.mContext), AdCheckUtil.getSplashImageUrl(HomeActivity.this.mContext, splashADEntity), 0, 0, new ImageLoader.ImageLoadListener() {
                        @Override
                        public void onLoadComplete(ImageView imageView, String imgUrl, Bitmap loadedImg) {
                            DataCacheUtils.saveCache(HomeActivity.this.mContext, splashList, "SplashADEntity");
                        }

                        @Override
                        public void onLoadFailed(ImageView imageView, String imgUrl) {

                        }
                    });
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    // 检查推送通知开关状态
    private void checkPushNotice() {
        // Defaults to true; only Cancel in the prompt sets it false, which stops the prompt for
        // good. Confirm leaves it true, so the prompt returns on a later launch while
        // notifications stay off.
        boolean isShowOpenPushNotice = SPManager.getInstance().getBoolean("PUSH_NOTICE", true);
        if (!isShowOpenPushNotice) {
            return;
        }
        // 通知已开启则不提示
        if (NotificationUtils.isNotificationEnabled(mContext)) {
            return;
        }
        // 显示弹框提示
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shown one second after initView, only when the flag is still true and
                // notifications are off.
                DialogManager.getInstance(mContext).showPushEnableDialog(new DialogManager.OnClickListener() {
                    @Override
                    public void onClickCancel() {
                        // 点击取消回调
                        SPManager.getInstance().putBoolean("PUSH_NOTICE", false);
                    }

                    @Override
                    public void onClickConfirm() {
                        // 点击跳转开启通知设置
                        NotificationUtils.openNotificationSettings(mContext);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Records a successful beian check for this activity instance, so later switch-on events go
     * straight to the link request.
     */
    private boolean beianChecked = false;

    //检测淘宝链接
    private void checkTbSearchImage(boolean isOpen) {
        // Guards run in order: a switch turned off stops the float service; then a cached link, no
        // login, or no overlay permission each end the call without a request.
        if (!isOpen) {
            // 开关关闭,停止分享商品转链
            TBSearchImgUtil.stopFloatService(mContext);
            return;
        }

        if (!TextUtils.isEmpty(TBSearchImgUtil.pendingSearchUrl)) {//如果有缓存链接不做处理
            return;
        }

        // 判断是否登录
        if (!UserManager.getInstance().isLogin()) {
            return;
        }

        // 判断是否授权悬浮窗
        if (!TBSearchImgUtil.canDrawOverlays(mContext)) {
            return;
        }

        if (beianChecked) {
            // 请求搜图链接
            TBSearchImgUtil.requestSearchUrl(mContext, new TBSearchImgUtil.OnTbSearchListener() {
                @Override
                public void onResult(int num, String searchUrl) {
                    // The stored link blocks further requests until logout clears it. Overlay
                    // permission is checked again after the request returns, before the service
                    // starts.
                    TBSearchImgUtil.pendingSearchUrl = searchUrl;
                    if (TBSearchImgUtil.canDrawOverlays(mContext)) {
                        TBSearchImgUtil.startFloatService(mContext);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        } else {
            // isChecked returns false here, and the search-link request follows only from
            // onSuccess.
            CheckBeiAnUtils.getInstance().check(mContext, 1, new CheckBeiAnUtils.BeiAnListener() {
                @Override
                public void onStart() {

                }

                @Override
                public boolean isChecked() {
                    return false;
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess() {
                    beianChecked = true;
                    // 请求搜图链接
                    TBSearchImgUtil.requestSearchUrl(mContext, new TBSearchImgUtil.OnTbSearchListener() {
                        @Override
                        public void onResult(int num, String searchUrl) {
                            TBSearchImgUtil.pendingSearchUrl = searchUrl;
                            if (TBSearchImgUtil.canDrawOverlays(mContext)) {
                                TBSearchImgUtil.startFloatService(mContext);
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }
            });
        }

    }

    boolean pendingRandCodeCheck = false;

    private void handlePendingRoute() {
        // Each case opens its page, most of them after login through LoginCheckUtil; the search
        // page opens without login, and an unknown value matches no case.
        switch (CommonConstants.pendingRoutePage) {
            case "SharePage":
                //处理跳转进分享页
                LoginCheckUtil.needLogin(new LoginCheckUtil.LoginStateListener() {
                    @Override
                    public void onLogin() {
                        PageManager.gotoShare(mContext);
                    }
                });

                break;
            case "MyOrderPage":
                //会员订单
                LoginCheckUtil.needLogin(new LoginCheckUtil.LoginStateListener() {
                    @Override
                    public void onLogin() {
                        PageManager.startOrderList(mContext);
                    }
                });
                break;
            case "ElemePage":
                //饿了么
                LoginCheckUtil.needLogin(new LoginCheckUtil.LoginStateListener() {
                    @Override
                    public void onLogin() {
                        PageManager.openH5Page(HomeActivity.this.mContext, "http://promo.example/81/80/p781003488353fd#/pages/activities/zhuantiAct?id=20", "");
                    }
                });

                break;
            case "CommoditySearchPage":
                //直接搜索
                PageManager.startSearchPage(mContext);
                break;
            case "MeituanPage":
                /*美团*/
                LoginCheckUtil.needLogin(new LoginCheckUtil.LoginStateListener() {
                    @Override
                    public void onLogin() {
                        PageManager.gotoMeituan(mContext);
                    }
                });

                break;
            case "MoviePage":
                /*电影购票*/
                LoginCheckUtil.needLogin(new LoginCheckUtil.LoginStateListener() {
                    @Override
                    public void onLogin() {
                        PageManager.openMoviePage(mContext);
                    }
                });

                break;
            case "oneKeyLinkPage":
                LoginCheckUtil.needLogin(new LoginCheckUtil.LoginStateListener() {
                    @Override
                    public void onLogin() {
                        BaseWebUrlHostUtils.getOneKeyLinkUrl(mContext, new BaseWebUrlHostUtils.GetH5UrlListener() {
                            @Override
                            public void onGetUrl(String url) {
                                PageManager.openH5Page(mContext, url, "一键转链");
                            }
                        });
                    }
                });

                break;
        }
        // Cleared after the switch so the route runs only once, even if this activity is created
        // again.
        CommonConstants.pendingRoutePage = "";
    }

    private void checkBeianStatus() {
        // Reset before the request so that, until the server answers or if the request fails,
        // beian counts as needed.
        AppConstants.noNeedBeian = false;
        RequestManager.checkBeian(1, new SimpleHttpCallback<CheckBeianEntity>(mContext) {

            @Override
            public void success(CheckBeianEntity entity) {
                super.success(entity);
                // need_beian 1 gives false; any other value, such as 0, gives true.
                AppConstants.noNeedBeian = entity.getNeed_beian() == 1 ? false : true;
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
            }
        });
    }
}
