/*
 * Fills a caller-supplied map with the activity routes of the "android" group: 44 entries, each
 * keyed by a mixed-case path string and valued by a RouteMeta that names the activity class to
 * open. The class keeps no state of its own, so each call to loadInto writes the same 44 entries
 * into whatever map it is handed. Lookups through that map succeed only for keys spelled exactly
 * as below, capital letters included. The entries are written in ASCII order of their keys, which
 * puts every upper-case letter ahead of any lower-case one.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velrozo.ui.HomeActivity;
import com.velrozo.ui.activity.act.JuhuasuanActivity;
import com.velrozo.ui.activity.act.OverNightActivity;
import com.velrozo.ui.activity.act.PinkageActActivity;
import com.velrozo.ui.activity.act.TaoQiangGouActivity;
import com.velrozo.ui.brandChoice.BrandChoiceActivity;
import com.velrozo.ui.brandChoice.FlashSaleActivity;
import com.velrozo.ui.brandChoice.TimeLimitBuyActivity;
import com.velrozo.ui.brandChoice.VipshopActivity;
import com.velrozo.ui.classify.HomeClassifyActivity;
import com.velrozo.ui.classify.PlateCommodityTypeActivity;
import com.velrozo.ui.douyin.DouQuanListActivity;
import com.velrozo.ui.douyin.LiveRoomActivity;
import com.velrozo.ui.groupBuy.GroupBuyHomeActivity;
import com.velrozo.ui.groupBuy.activity.MeituanSeckillActivity;
import com.velrozo.ui.homePage.activity.CommodityDetailsActivity;
import com.velrozo.ui.homePage.activity.CommoditySearchActivity;
import com.velrozo.ui.homePage.activity.CustomEyeEditActivity;
import com.velrozo.ui.homePage.activity.FeatureActivity;
import com.velrozo.ui.integral.IntegralCommodityDetailActivity;
import com.velrozo.ui.integral.MineUpgradeActivity;
import com.velrozo.ui.integral.WinningListActivity;
import com.velrozo.ui.material.HomeMaterialActivity;
import com.velrozo.ui.mine.activity.AboutUsActivity;
import com.velrozo.ui.mine.activity.EarningsActivity;
import com.velrozo.ui.mine.activity.EditPayPwdActivity;
import com.velrozo.ui.mine.activity.FAQActivity;
import com.velrozo.ui.mine.activity.FindOrderActivity;
import com.velrozo.ui.mine.activity.InviteFriendsActivity;
import com.velrozo.ui.mine.activity.MsgActivity;
import com.velrozo.ui.mine.activity.MyCollectActivity;
import com.velrozo.ui.mine.activity.MyFansActivity;
import com.velrozo.ui.mine.activity.MyFootprintActivity;
import com.velrozo.ui.mine.activity.OfficialNoticeActivity;
import com.velrozo.ui.mine.activity.OrderListActivity;
import com.velrozo.ui.mine.activity.SettingActivity;
import com.velrozo.ui.mine.activity.VideoCourseActivity;
import com.velrozo.ui.mine.activity.WithDrawActivity;
import com.velrozo.ui.tbsearchimg.TBSearchImgActivity;
import com.velrozo.ui.user.CustomInviteCodeActivity;
import com.velrozo.ui.user.LoginActivity;
import com.velrozo.ui.user.ServiceWechatActivity;
import com.velrozo.ui.webview.AlibcBeianActivity;
import com.velrozo.ui.webview.ApiLinkH5Activity;

import java.util.Map;

/**
 * Registers the activity routes of the "android" group. */
public class ARouter$$Group$$android implements IRouteGroup {
  /**
   * Called with the map that will hold the group's routes; the map must be non-null and accept
   * puts, or the first put throws. Map.put replaces an entry already stored under the same key, so
   * calling this twice leaves the same 44 entries rather than duplicates. No key repeats inside
   * this method, so no entry here overwrites another.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every build call has the same shape: route type ACTIVITY, the target class, the path in
    // lower case, the group name "android", a null parameter-type map, priority -1, and a final
    // int equal to Integer.MIN_VALUE in all 44 entries. Here a lookup of "/android/AboutUsPage"
    // yields AboutUsActivity, while the RouteMeta records "/android/aboutuspage" as its path; the
    // two strings differ only in case.
    atlas.put("/android/AboutUsPage", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/android/aboutuspage", "android", null, -1, -2147483648));
    atlas.put("/android/BrandChoicePage", RouteMeta.build(RouteType.ACTIVITY, BrandChoiceActivity.class, "/android/brandchoicepage", "android", null, -1, -2147483648));
    atlas.put("/android/ClassifyPage", RouteMeta.build(RouteType.ACTIVITY, HomeClassifyActivity.class, "/android/classifypage", "android", null, -1, -2147483648));
    atlas.put("/android/CollectPage", RouteMeta.build(RouteType.ACTIVITY, MyCollectActivity.class, "/android/collectpage", "android", null, -1, -2147483648));
    atlas.put("/android/CommodityDetailsPage", RouteMeta.build(RouteType.ACTIVITY, CommodityDetailsActivity.class, "/android/commoditydetailspage", "android", null, -1, -2147483648));
    atlas.put("/android/CommodityPlatePage", RouteMeta.build(RouteType.ACTIVITY, PlateCommodityTypeActivity.class, "/android/commodityplatepage", "android", null, -1, -2147483648));
    atlas.put("/android/CustomInviteCodePage", RouteMeta.build(RouteType.ACTIVITY, CustomInviteCodeActivity.class, "/android/custominvitecodepage", "android", null, -1, -2147483648));
    atlas.put("/android/DouQuanPage", RouteMeta.build(RouteType.ACTIVITY, DouQuanListActivity.class, "/android/douquanpage", "android", null, -1, -2147483648));
    atlas.put("/android/EarningsReportPage", RouteMeta.build(RouteType.ACTIVITY, EarningsActivity.class, "/android/earningsreportpage", "android", null, -1, -2147483648));
    atlas.put("/android/EditPayPwdPage", RouteMeta.build(RouteType.ACTIVITY, EditPayPwdActivity.class, "/android/editpaypwdpage", "android", null, -1, -2147483648));
    atlas.put("/android/EyeCollectEditPage", RouteMeta.build(RouteType.ACTIVITY, CustomEyeEditActivity.class, "/android/eyecollecteditpage", "android", null, -1, -2147483648));
    atlas.put("/android/FAQPage", RouteMeta.build(RouteType.ACTIVITY, FAQActivity.class, "/android/faqpage", "android", null, -1, -2147483648));
    atlas.put("/android/FansListPage", RouteMeta.build(RouteType.ACTIVITY, MyFansActivity.class, "/android/fanslistpage", "android", null, -1, -2147483648));
    atlas.put("/android/FeaturePage", RouteMeta.build(RouteType.ACTIVITY, FeatureActivity.class, "/android/featurepage", "android", null, -1, -2147483648));
    atlas.put("/android/FindOrderPage", RouteMeta.build(RouteType.ACTIVITY, FindOrderActivity.class, "/android/findorderpage", "android", null, -1, -2147483648));
    atlas.put("/android/FlashSalePage", RouteMeta.build(RouteType.ACTIVITY, FlashSaleActivity.class, "/android/flashsalepage", "android", null, -1, -2147483648));
    atlas.put("/android/FootprintPage", RouteMeta.build(RouteType.ACTIVITY, MyFootprintActivity.class, "/android/footprintpage", "android", null, -1, -2147483648));
    // The key is "/android/H5Page" while the class is ApiLinkH5Activity; lookups go by the key, so
    // a caller asks for H5Page to reach this activity.
    atlas.put("/android/H5Page", RouteMeta.build(RouteType.ACTIVITY, ApiLinkH5Activity.class, "/android/h5page", "android", null, -1, -2147483648));
    // The key is "/android/HomePage" and the stored path "/android/homepage"; its priority stays
    // -1 like every other entry, so nothing in this table ranks the home screen above the rest.
    atlas.put("/android/HomePage", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/android/homepage", "android", null, -1, -2147483648));
    atlas.put("/android/IntegralCommodityDetailPage", RouteMeta.build(RouteType.ACTIVITY, IntegralCommodityDetailActivity.class, "/android/integralcommoditydetailpage", "android", null, -1, -2147483648));
    atlas.put("/android/InviteSharePage", RouteMeta.build(RouteType.ACTIVITY, InviteFriendsActivity.class, "/android/invitesharepage", "android", null, -1, -2147483648));
    atlas.put("/android/JuhuasuanPage", RouteMeta.build(RouteType.ACTIVITY, JuhuasuanActivity.class, "/android/juhuasuanpage", "android", null, -1, -2147483648));
    atlas.put("/android/LiveRoomPage", RouteMeta.build(RouteType.ACTIVITY, LiveRoomActivity.class, "/android/liveroompage", "android", null, -1, -2147483648));
    atlas.put("/android/LoginPage", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/android/loginpage", "android", null, -1, -2147483648));
    atlas.put("/android/MaterialPage", RouteMeta.build(RouteType.ACTIVITY, HomeMaterialActivity.class, "/android/materialpage", "android", null, -1, -2147483648));
    // This key and the next share the "Meituan" prefix but lead to classes in different packages,
    // GroupBuyHomeActivity here and MeituanSeckillActivity next.
    atlas.put("/android/MeituanGroupBuyPage", RouteMeta.build(RouteType.ACTIVITY, GroupBuyHomeActivity.class, "/android/meituangroupbuypage", "android", null, -1, -2147483648));
    atlas.put("/android/MeituanSeckillPage", RouteMeta.build(RouteType.ACTIVITY, MeituanSeckillActivity.class, "/android/meituanseckillpage", "android", null, -1, -2147483648));
    atlas.put("/android/MsgPage", RouteMeta.build(RouteType.ACTIVITY, MsgActivity.class, "/android/msgpage", "android", null, -1, -2147483648));
    atlas.put("/android/OfficialNoticePage", RouteMeta.build(RouteType.ACTIVITY, OfficialNoticeActivity.class, "/android/officialnoticepage", "android", null, -1, -2147483648));
    atlas.put("/android/OrderListPage", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/android/orderlistpage", "android", null, -1, -2147483648));
    atlas.put("/android/OverNightPage", RouteMeta.build(RouteType.ACTIVITY, OverNightActivity.class, "/android/overnightpage", "android", null, -1, -2147483648));
    atlas.put("/android/PinkagePage", RouteMeta.build(RouteType.ACTIVITY, PinkageActActivity.class, "/android/pinkagepage", "android", null, -1, -2147483648));
    atlas.put("/android/SearchPage", RouteMeta.build(RouteType.ACTIVITY, CommoditySearchActivity.class, "/android/searchpage", "android", null, -1, -2147483648));
    atlas.put("/android/ServiceWechatPage", RouteMeta.build(RouteType.ACTIVITY, ServiceWechatActivity.class, "/android/servicewechatpage", "android", null, -1, -2147483648));
    atlas.put("/android/SettingPage", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/android/settingpage", "android", null, -1, -2147483648));
    // The key "/android/ShoppingCartPage" opens AlibcBeianActivity from the webview package;
    // callers must use the key, not the class name, to reach it.
    atlas.put("/android/ShoppingCartPage", RouteMeta.build(RouteType.ACTIVITY, AlibcBeianActivity.class, "/android/shoppingcartpage", "android", null, -1, -2147483648));
    // "/android/TBSearchImgPage" comes before "/android/TaoQiangGouPage" because the capital B
    // sorts ahead of the lower-case a in ASCII. Since no key repeats, the order of puts does not
    // change which class a key finds.
    atlas.put("/android/TBSearchImgPage", RouteMeta.build(RouteType.ACTIVITY, TBSearchImgActivity.class, "/android/tbsearchimgpage", "android", null, -1, -2147483648));
    atlas.put("/android/TaoQiangGouPage", RouteMeta.build(RouteType.ACTIVITY, TaoQiangGouActivity.class, "/android/taoqianggoupage", "android", null, -1, -2147483648));
    atlas.put("/android/TimeLimitBuyPage", RouteMeta.build(RouteType.ACTIVITY, TimeLimitBuyActivity.class, "/android/timelimitbuypage", "android", null, -1, -2147483648));
    atlas.put("/android/UpgradePage", RouteMeta.build(RouteType.ACTIVITY, MineUpgradeActivity.class, "/android/upgradepage", "android", null, -1, -2147483648));
    atlas.put("/android/VideoCoursePage", RouteMeta.build(RouteType.ACTIVITY, VideoCourseActivity.class, "/android/videocoursepage", "android", null, -1, -2147483648));
    // The key reads "VipshipPage" while the class is VipshopActivity; a caller must use the key
    // exactly as written here, so "/android/VipshopPage" would not find this entry.
    atlas.put("/android/VipshipPage", RouteMeta.build(RouteType.ACTIVITY, VipshopActivity.class, "/android/vipshippage", "android", null, -1, -2147483648));
    atlas.put("/android/WinningPage", RouteMeta.build(RouteType.ACTIVITY, WinningListActivity.class, "/android/winningpage", "android", null, -1, -2147483648));
    // Last of the 44 entries; adding a route means one more put of the same shape, with a key not
    // used above, since a repeated key would replace the earlier entry.
    atlas.put("/android/WithdrawMoneyPage", RouteMeta.build(RouteType.ACTIVITY, WithDrawActivity.class, "/android/withdrawmoneypage", "android", null, -1, -2147483648));
  }
}
