package com.velrozo.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.entity.common.RouteInfoBean;
import com.belrovio.manager.UserManager;
import com.velrozo.entity.AddressEntity;
import com.velrozo.entity.IntegralCommendityDetailEntity;
import com.velrozo.entity.IntegralExchangeListEntity;
import com.velrozo.entity.IntegralExchangePayEntity;
import com.velrozo.entity.IntegralUpgradeEquityEntity;
import com.velrozo.entity.PersonalShopEntity;
import com.velrozo.entity.home.DDQEntity;
import com.velrozo.ui.user.CountryChooseActivity;
import com.velrozo.ui.user.LoginBindPhoneActivity;
import com.velrozo.ui.user.LoginByPwdActivity;
import com.velrozo.ui.mine.activity.EditInfoActivity;
import com.velrozo.ui.mine.activity.PersonalConfigActivity;
import com.velrozo.ui.mine.activity.VideoCourseDetailActivity;
import com.velrozo.entity.WinningEntity;
import com.velrozo.ui.integral.IntegralActivity;
import com.velrozo.ui.integral.IntegralDetailActivity;
import com.velrozo.ui.integral.IntegralExchangeActivity;
import com.velrozo.ui.integral.IntegralFeatureActivity;
import com.velrozo.ui.integral.IntegralWithDrawListActivity;
import com.velrozo.ui.integral.NewAddAddressActivity;
import com.velrozo.ui.integral.SelectAddressActivity;
import com.velrozo.ui.integral.SubmitOrderActivity;
import com.velrozo.entity.comm.PushBean;
import com.velrozo.entity.home.HotRecommendEntity;
import com.velrozo.ui.homePage.activity.EditorsRecommendDetailsActivity;
import com.velrozo.ui.movie.MovieListActivity;
import com.velrozo.ui.groupBuy.activity.MeituanCheckCityActivity;
import com.velrozo.ui.groupBuy.activity.MeituanCheckLocationActivity;
import com.velrozo.ui.groupBuy.activity.MeituanShopDetailsActivity;
import com.velrozo.ui.robot.CopyDetailsActivity;
import com.velrozo.ui.robot.RechargeActivity;
import com.velrozo.ui.robot.RobotBuyActivity;
import com.velrozo.ui.robot.RobotSelectCommodityActivity;
import com.velrozo.ui.robot.RobotTimeSetActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转：有路由的页面按 ARouter 路径打开（greenChannel，应用没有拦截器）
 */
public class PageManager {

    /**
     * Every routed path is this prefix plus the page name, e.g. "SearchPage" becomes
     * "/android/SearchPage". Server routes of type native get the same prefix.
     */
    private static final String ROUTE_PREFIX = "/android/";
    /**
     * Tab index that openHotRecommendList hands to openHomePage.
     */
    private static final int HOME_TAB_HOT = 1;

    /**
     * greenChannel skips ARouter interceptors, so no route opened here passes through one.
     */
    private static Postcard build(String page) {
        return ARouter.getInstance().build(ROUTE_PREFIX + page).greenChannel();
    }

    private static void open(Context context, String page) {
        build(page).navigation(context);
    }

    /**
     * 打开没有路由的页面（按类名，页面分属各个模块）
     */
    private static void startPage(Context context, String className, Intent extras) {
        // setClassName changes and returns the caller's intent, so extras put on it beforehand go
        // along.
        Intent intent = extras.setClassName(context, className);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 服务端配置的跳转：outlink 打开网页，native 打开 "/android/" + page；login 为 1 时未登录先去登录
     */
    public static void openRoute(Context context, RouteInfoBean info) {
        // A null info or an empty page opens nothing.
        if (info == null || TextUtils.isEmpty(info.getPage())) {
            return;
        }
        // After login the requested page is not opened; the user has to tap again.
        if (info.getLogin() == 1 && !UserManager.getInstance().isLogin()) {
            gotoLogin(context);
            return;
        }
        // Any type other than outlink or native does nothing.
        if ("outlink".equals(info.getType())) {
            openH5Page(context, info.getPage(), info.getName());
        } else if ("native".equals(info.getType())) {
            // ext_data and name go to every native page as string extras, even when null.
            build(info.getPage())
                    .withString("ext_data", info.getExt_data())
                    .withString("name", info.getName())
                    .navigation(context);
        }
    }

    public static void openH5Page(Context context, String url, String title) {
        // title may be empty, as AlibcManager passes "".
        build("H5Page").withString("url", url).withString("title", title).navigation(context);
    }

    /**
     * 打开其他应用的链接（如 pinduoduo://），没有应用接收时不处理
     */
    public static void openUriScheme(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK is always set, so any context can start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the scheme, the tap is dropped after the trace is printed.
            e.printStackTrace();
        }
    }

    public static void openHomePage(Context context) {
        // Opens tab 0.
        openHomePage(context, 0);
    }

    /**
     * 回到首页并切到第 tab 个页签（HomeActivity 在 onNewIntent 中读取 "index"）
     */
    public static void openHomePage(Context context, int tab) {
        // index goes as a String, not an int. CLEAR_TOP with SINGLE_TOP closes the pages above the
        // home page and reuses it instead of creating another.
        build("HomePage")
                .withString("index", String.valueOf(tab))
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(context);
    }

    /**
     * 热门推荐的更多：首页的热卖页签
     */
    public static void openHotRecommendList(Context context) {
        // There is no separate list page; this returns home and switches tab.
        openHomePage(context, HOME_TAB_HOT);
    }

    public static void gotoLogin(Context context) {
        open(context, "LoginPage");
    }

    public static void startInviteCodeActivity(Context context, String mobile, String code, String wxInfo, String key) {
        build("CustomInviteCodePage")
                .withString("mobile", mobile)
                .withString("code", code)
                .withString("wx_info", wxInfo)
                .withString("key", key)
                .navigation(context);
    }

    public static void startCommodityDetail(Context context, CommodityInfoBean commodity) {
        // A null commodity opens nothing.
        if (commodity == null) {
            return;
        }
        // The page gets the whole bean under "commodity_info" as well as origin_id and type.
        commodityDetail(commodity.getOrigin_id(), commodity.getType())
                .withSerializable("commodity_info", commodity)
                .navigation(context);
    }

    /**
     * 按平台类型和商品 id 打开详情（订单列表）
     */
    public static void startCommodityDetail(Context context, String originId, int type) {
        // Only origin_id and type are sent, with no bean.
        commodityDetail(originId, type).navigation(context);
    }

    private static Postcard commodityDetail(String originId, int type) {
        return build("CommodityDetailsPage").withString("origin_id", originId).withInt("type", type);
    }

    /**
     * 积分商品详情（source 0 兑换，1 领奖）
     */
    public static void startIntegralCommodityDetail(Context context, String commodityId, String winOrderId, int source) {
        // Keys keep the spelling "COMMONDITY_ID" and must match what the page reads.
        build("IntegralCommodityDetailPage")
                .withString("COMMONDITY_ID", commodityId)
                .withString("WIN_ORDER_ID", winOrderId)
                .withInt("KEY_SOURCE", source)
                .navigation(context);
    }

    public static void startSearchPage(Context context) {
        open(context, "SearchPage");
    }

    public static void startSearchPage(Context context, String keyword) {
        build("SearchPage").withString("keyword", keyword).navigation(context);
    }

    public static void openPlateCommodityPage(Context context, String plateName, String plateId) {
        build("CommodityPlatePage").withString("name", plateName).withString("ext_data", plateId).navigation(context);
    }

    public static void openClassifyPage(Context context, String name, String id) {
        build("ClassifyPage").withString("classify_name", name).withString("classify_id", id).navigation(context);
    }

    /**
     * 限时抢购：全部场次和选中的场次
     */
    public static void openLimitTimeBuyPage(Context context, List<DDQEntity.RoundsListBean> roundsList, int position) {
        if (roundsList == null || roundsList.isEmpty()) {
            return;
        }
        // An out-of-range position falls back to the first round. For example, with 3 rounds,
        // position 5 opens round 0.
        DDQEntity.RoundsListBean selected = roundsList.get(position >= 0 && position < roundsList.size() ? position : 0);
        // The list is copied because withParcelableArrayList takes only an ArrayList.
        build("TimeLimitBuyPage")
                .withParcelableArrayList("TAB_LIST", new ArrayList<>(roundsList))
                .withParcelable("TAB_INDEX", selected)
                .navigation(context);
    }

    public static void openDouQuanPage(Context context) {
        open(context, "DouQuanPage");
    }

    /**
     * 抖券视频页：列表已由调用方缓存，page 为已加载的页码，position 为点击的位置
     */
    public static void openDouQuanVideoPage(Context context, int page, int position, int catId) {
        // Only page, position and cat_id are sent; the videos come from the caller's cache.
        build("LiveRoomPage")
                .withInt("page", page)
                .withInt("position", position)
                .withInt("cat_id", catId)
                .navigation(context);
    }

    public static void gotoMeituan(Context context) {
        open(context, "MeituanGroupBuyPage");
    }

    public static void openMeituanSeckillPage(Context context) {
        open(context, "MeituanSeckillPage");
    }

    public static void gotoShare(Context context) {
        open(context, "InviteSharePage");
    }

    public static void startOrderList(Context context) {
        open(context, "OrderListPage");
    }

    public static void openSettingPage(Context context) {
        open(context, "SettingPage");
    }

    public static void openUserLevelPage(Context context) {
        open(context, "UpgradePage");
    }

    /**
     * 消息页，index 为打开时的页签
     */
    public static void openMessagePage(Context context, int index) {
        build("MsgPage").withInt("index", index).navigation(context);
    }

    /**
     * 提现：type 0 余额，1 奖励
     */
    public static void openWithdrawPage(Context context, int type, String amount) {
        // amount stays a String.
        build("WithdrawMoneyPage").withInt("type", type).withString("amount", amount).navigation(context);
    }

    /**
     * 文章页：按标签（用户协议等）打开
     */
    public static void startArticleActivity(Context context, String tag) {
        // Opened by class name; the next overload opens the same page by title and id.
        startPage(context, "com.velrozo.ui.mine.activity.NormalFAQArticleDetailActivity", new Intent().putExtra("INTENT_TAG", tag));
    }

    public static void startArticleActivity(Context context, String title, String articleId) {
        startPage(context, "com.velrozo.ui.mine.activity.NormalFAQArticleDetailActivity",
                new Intent().putExtra("INTENT_TITLE", title).putExtra("INTENT_ID", articleId));
    }

    /**
     * 积分余额（兑换/提现）页
     */
    public static void openBalancePage(Context context) {
        startPage(context, "com.velrozo.ui.integral.IntegralWithDrawActivity", new Intent());
    }

    public static void openElemaPage(Context context) {
        startPage(context, "com.velrozo.ui.groupBuy.activity.ElemaActivity", new Intent());
    }

    public static void startUpgradeEquity(Context context, IntegralUpgradeEquityEntity entity) {
        startPage(context, "com.velrozo.ui.mine.activity.IntegralUpgradeActivity", new Intent().putExtra("INTENT_UPGRADE_ENTITY", entity));
    }

    // 登录

    public static void startLoginByPwdPage(Context context) {
        // context must be an Activity here, because no NEW_TASK flag is added.
        context.startActivity(new Intent(context, LoginByPwdActivity.class));
    }

    public static void startBindPhonePage(Context context, String wxInfo) {
        // context must be an Activity, as above; wxInfo goes under LoginBindPhoneActivity.WX_INFO.
        context.startActivity(new Intent(context, LoginBindPhoneActivity.class).putExtra(LoginBindPhoneActivity.WX_INFO, wxInfo));
    }

    /**
     * 选中的国家和地区以 "COUNTRY_INFO"（CountryEntity.CountryInfo）返回给 context 的 onActivityResult
     */
    public static void startCountryChooseForResult(Context context, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, CountryChooseActivity.class), requestCode);
    }

    // college（商学院）

    public static void openCollegeSearch(Context context) {
        // The name comes from the class itself, so renaming the activity keeps this call in step.
        startPage(context, com.velrozo.ui.college.activity.CollegeSearchActivity.class.getName(), new Intent());
    }

    public static void openCollegeSearchResult(Context context, String key) {
        startPage(context, com.velrozo.ui.college.activity.CollegeSearchResultActivity.class.getName(),
                new Intent().putExtra(com.velrozo.ui.college.activity.CollegeSearchResultActivity.EXTRA_SEARCH_KEY, key));
    }

    /**
     * 商学院分类文章列表
     */
    public static void startCollegeListPage(Context context, String title, String typeId) {
        startPage(context, com.velrozo.ui.college.activity.CollegeTypeListActivity.class.getName(), new Intent()
                .putExtra(com.velrozo.ui.college.activity.CollegeTypeListActivity.EXTRA_TYPE_NAME, title)
                .putExtra(com.velrozo.ui.college.activity.CollegeTypeListActivity.EXTRA_TYPE_ID, typeId));
    }

    // 商品

    /**
     * 商品分享页，title 为空时用默认标题
     */
    public static void startCommodityShareActivity(Context context, com.velrozo.entity.commodity.CommodityShareEntity shareEntity, String title) {
        startPage(context, "com.velrozo.ui.homePage.activity.CommodityShareActivity",
                new Intent().putExtra("share_entity", shareEntity).putExtra("title", title));
    }

    // 我的

    /**
     * 商城信息配置；从页面打开时以请求码 100 返回保存后的配置
     */
    public static void openPersonalConfig(Context context, PersonalShopEntity.DataBean shopData) {
        // One intent serves both branches; its component is already PersonalConfigActivity.
        Intent intent = new Intent(context, PersonalConfigActivity.class).putExtra(PersonalConfigActivity.PERSONAL_ENTITY_KEY, shopData);
        // Only an Activity can receive the result; from other contexts the page opens without
        // returning one.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            // startPage sets the same class again and adds NEW_TASK.
            startPage(context, PersonalConfigActivity.class.getName(), intent);
        }
    }

    /**
     * 修改个人信息：type 0 昵称，1 微信号
     */
    public static void openUserInfoPage(Context context, int type) {
        startPage(context, EditInfoActivity.class.getName(), new Intent().putExtra(EditInfoActivity.EXTRA_TYPE, type));
    }

    public static void openVideoDetail(Context context, String videoUrl) {
        startPage(context, VideoCourseDetailActivity.class.getName(), new Intent().putExtra(VideoCourseDetailActivity.VIDEO_URL_KEY, videoUrl));
    }

    // 积分商城

    private static final int REQUEST_CITY_PICKER = 100;

    /**
     * 积分商品详情：兑换列表中的商品（兑换）
     */
    public static void startIntegralCommodityDetail(Context context, IntegralExchangeListEntity.ListBean commodity) {
        // source is fixed at 0 (exchange), and the list bean is sent instead of an id.
        build("IntegralCommodityDetailPage")
                .withSerializable("COMMONDITY_BEAN", commodity)
                .withInt("KEY_SOURCE", 0)
                .navigation(context);
    }

    /**
     * 积分商品详情：中奖记录中的奖品（领奖）
     */
    public static void startIntegralCommodityDetail(Context context, WinningEntity.ListBean winning) {
        // source is fixed at 1 (prize), and the winning record is sent as the bean.
        build("IntegralCommodityDetailPage")
                .withSerializable("WIN_ORDER_BEAN", winning)
                .withInt("KEY_SOURCE", 1)
                .navigation(context);
    }

    /**
     * detail must not be null, since getId() is called on it.
     */
    public static void startIntegralCommodityDetail(Context context, IntegralCommendityDetailEntity detail, String winOrderId, int source) {
        // Sends the detail bean and its id together.
        build("IntegralCommodityDetailPage")
                .withSerializable("COMMONDITY_DETAIL_BEAN", detail)
                .withString("COMMONDITY_ID", detail.getId())
                .withString("WIN_ORDER_ID", winOrderId)
                .withInt("KEY_SOURCE", source)
                .navigation(context);
    }

    /**
     * 确认兑换订单：colorPos、sizePos 为 -1 时未选规格；source 1 为领奖（orderId 为中奖订单）
     */
    public static void openIntegralExchangePage(Context context, IntegralCommendityDetailEntity detail, int colorPos, int sizePos,
                                                String orderId, int source) {
        startPage(context, SubmitOrderActivity.class.getName(), new Intent()
                .putExtra(SubmitOrderActivity.INTENT_DETAIL_BEAN_KEY, detail)
                .putExtra(SubmitOrderActivity.INTENT_COLOR_POS_KEY, colorPos)
                .putExtra(SubmitOrderActivity.INTENT_SIZE_POS_KEY, sizePos)
                .putExtra(SubmitOrderActivity.ORDER_ID_KEY, orderId)
                .putExtra(SubmitOrderActivity.KEY_SOURCE_KEY, source));
    }

    /**
     * 兑换记录；payEntity 不为空时先去支付该订单
     */
    public static void openExchangePayPage(Context context, IntegralExchangePayEntity payEntity) {
        startPage(context, IntegralWithDrawListActivity.class.getName(),
                new Intent().putExtra(IntegralWithDrawListActivity.INTENT_DATA, payEntity));
    }

    public static void openIntegralDetail(Context context) {
        startPage(context, IntegralDetailActivity.class.getName(), new Intent());
    }

    public static void openIntegralShop(Context context) {
        startPage(context, IntegralExchangeActivity.class.getName(), new Intent());
    }

    public static void openRecommendList(Context context, String sectionId) {
        startPage(context, IntegralFeatureActivity.class.getName(),
                new Intent().putExtra(IntegralFeatureActivity.EXTRA_SECTION_ID, sectionId));
    }

    /**
     * 升级任务：积分任务页
     */
    public static void openUpgradeTaskPage(Context context) {
        startPage(context, IntegralActivity.class.getName(), new Intent());
    }

    public static void openAddAddressPage(Context context) {
        startPage(context, NewAddAddressActivity.class.getName(), new Intent());
    }

    /**
     * 带着选好的地区回到填写地址页（已打开时复用该页）
     */
    public static void openAddAddressPage(Context context, AddressEntity.ListBean area) {
        // If the add-address page is already in the stack, the pages above it close and it
        // receives the area in onNewIntent instead of opening a second copy.
        startPage(context, NewAddAddressActivity.class.getName(), new Intent()
                .putExtra(NewAddAddressActivity.INTENT_ADDRESS_ENTITY, area)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * 选择省市区，结果（requestCode 100）交回调用页
     */
    public static void openCityPicker(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, SelectAddressActivity.class), REQUEST_CITY_PICKER);
    }

    // 首页

    /**
     * 热门推荐（编辑推荐文章）的详情
     */
    public static void openHotRecommendDetail(Context context, HotRecommendEntity.ListBean article) {
        // A null article opens nothing.
        if (article == null) {
            return;
        }
        // The list item's id, title and banner go as extras.
        startPage(context, EditorsRecommendDetailsActivity.class.getName(), new Intent()
                .putExtra(EditorsRecommendDetailsActivity.EXTRA_ARTICLE_ID, article.getId())
                .putExtra(EditorsRecommendDetailsActivity.EXTRA_ARTICLE_TITLE, article.getTitle())
                .putExtra(EditorsRecommendDetailsActivity.EXTRA_ARTICLE_BANNER, article.getBanner()));
    }

    /**
     * 电影票：热映与即将上映的影片
     */
    public static void openMoviePage(Context context) {
        startPage(context, MovieListActivity.class.getName(), new Intent());
    }

    /**
     * 推送点开后打开推送指定的页面
     */
    public static void openPush(Context context, PushBean push) {
        // A null push does nothing; otherwise openRoute's login and type rules apply to it.
        if (push != null) {
            openRoute(context, new RouteInfoBean(push.getType(), push.getPage(), push.getExt_data(), push.getTitle()));
        }
    }

    // 团购

    /**
     * 美团城市选择：选中的城市以 "event_city_choose" 事件发出
     */
    public static void goToMeituanCityChoose(Context context) {
        startPage(context, MeituanCheckCityActivity.class.getName(), new Intent());
    }

    /**
     * 美团定位地址：选城市、搜地址或重新定位，改变后发出 "meituan_location_change" 事件
     */
    public static void openMeituanCityPage(Context context) {
        startPage(context, MeituanCheckLocationActivity.class.getName(), new Intent());
    }

    public static void openMeituanShopPage(Context context, String shopId, String cat0Id, String shopPic) {
        // shop id, cat0 id and picture, as found in MeituanGoodsListEntity items;
        // SeckillTabListEntity items carry the shop id and cat0 id.
        startPage(context, MeituanShopDetailsActivity.class.getName(), new Intent()
                .putExtra(MeituanShopDetailsActivity.EXTRA_SHOP_ID, shopId)
                .putExtra(MeituanShopDetailsActivity.EXTRA_CAT0_ID, cat0Id)
                .putExtra(MeituanShopDetailsActivity.EXTRA_SHOP_PIC, shopPic));
    }

    // 机器人

    public static void openRechargePage(Context context) {
        startPage(context, RechargeActivity.class.getName(), new Intent());
    }

    public static void openRobotBuyPage(Context context) {
        startPage(context, RobotBuyActivity.class.getName(), new Intent());
    }

    /**
     * 选择商品：微信群与朋友圈两个列表
     */
    public static void openSelectCommodityPage(Context context) {
        startPage(context, RobotSelectCommodityActivity.class.getName(), new Intent());
    }

    public static void openTimeSettingPage(Context context) {
        startPage(context, RobotTimeSetActivity.class.getName(), new Intent());
    }

    /**
     * 已选商品的文案详情
     */
    public static void openRobotCommodityPage(Context context) {
        startPage(context, CopyDetailsActivity.class.getName(), new Intent());
    }

    // 品牌特卖

    public static void startBrandDetail(Context context, String brandId) {
        startPage(context, com.velrozo.ui.brandChoice.BrandDivisionActivity.class.getName(),
                new Intent().putExtra(com.velrozo.ui.brandChoice.BrandDivisionActivity.EXTRA_BRAND_ID, brandId));
    }

    public static void startMoreBrands(Context context) {
        startPage(context, com.velrozo.ui.brandChoice.BrandChoiceMoreTypeActivity.class.getName(), new Intent());
    }
}
