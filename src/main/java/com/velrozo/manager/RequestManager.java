package com.velrozo.manager;

import android.text.TextUtils;

import com.belrovio.BaseApplication;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.velrozo.R;
import com.velrozo.entity.meituan.MeituanFilterInfoBean;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 接口请求：每个接口 POST 表单到 <api_host><接口名>，带上当前用户的 token，结果交给回调
 */
public class RequestManager {

    /**
     * One shared client serves every endpoint, so connections are pooled. A connect waits up to 15
     * s and a read up to 30 s before the callback gets a failure.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * 接口地址：系统属性 api.host 优先，否则取资源 api_host
     */
    private static String baseUrl() {
        // The host is read on every request, so setting the api.host property takes effect from
        // the next call.
        String host = System.getProperty("api.host");
        if (TextUtils.isEmpty(host)) {
            host = BaseApplication.getInstance().getString(R.string.api_host);
        }
        // Ensures a trailing slash before the endpoint name: host H becomes H/, and userInfo is
        // posted to H/userInfo. A host already ending in a slash is used as is.
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * @param fields 参数名和参数值交替排列；值为 File 时以文件上传
     */
    private static void post(String path, SimpleHttpCallback<?> callback, Object... fields) {
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder multipart = null;
        // Every body starts with the token, so endpoints without fields still send it. When no
        // token is held it goes out as an empty value.
        String token = UserManager.getInstance().getToken();
        form.add("token", token == null ? "" : token);
        // fields must hold name/value pairs. An odd count throws ArrayIndexOutOfBoundsException,
        // and a non-String name throws ClassCastException.
        for (int i = 0; i < fields.length; i += 2) {
            // A null value is not a File, so it falls through to the text branch.
            if (fields[i + 1] instanceof File) {
                File file = (File) fields[i + 1];
                // The file is sent as application/octet-stream under its own name, whatever its
                // type. OkHttp reads it only when the request is written, so it must still exist
                // then.
                multipart = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart((String) fields[i],
                        file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                // Null values become empty strings and others go through String.valueOf, e.g. page
                // 2 as "2" and a latitude of 30.5 as "30.5".
                form.add((String) fields[i], fields[i + 1] == null ? "" : String.valueOf(fields[i + 1]));
            }
        }
        // The form is built even for uploads, because its name/value pairs are then copied into
        // the multipart body.
        RequestBody body = form.build();
        if (multipart != null) {
            // With a file present, the token and every text field follow the file as plain parts,
            // and the request turns from url-encoded into multipart/form-data.
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                multipart.addFormDataPart(formBody.name(i), formBody.value(i));
            }
            body = multipart.build();
        }
        // This is asynchronous: OkHttp runs the call on its dispatcher and invokes the callback on
        // its own thread, not the caller's.
        CLIENT.newCall(new Request.Builder().url(baseUrl() + path).post(body).build()).enqueue(callback);
    }

    // 用户

    public static void getSmsCode(String mobile, String type, SimpleHttpCallback<?> callback) {
        post("getSmsCode", callback, "mobile", mobile, "type", type);
    }

    public static void loginByPhone(String mobile, String code, String wxInfo, String extraInfo, String inviteCode, SimpleHttpCallback<?> callback) {
        // A null wx_info, extra_info or invite_code is sent as an empty string, so all five fields
        // are always posted.
        post("loginByPhone", callback, "mobile", mobile, "code", code, "wx_info", wxInfo, "extra_info", extraInfo, "invite_code", inviteCode);
    }

    public static void loginByPwd(String countryCode, String mobile, String password, SimpleHttpCallback<?> callback) {
        post("loginByPwd", callback, "country_code", countryCode, "mobile", mobile, "password", password);
    }

    public static void wxLogin(String code, String extraInfo, String inviteCode, SimpleHttpCallback<?> callback) {
        post("wxLogin", callback, "code", code, "extra_info", extraInfo, "invite_code", inviteCode);
    }

    public static void bindMobile(String mobile, String code, SimpleHttpCallback<?> callback) {
        post("bindMobile", callback, "mobile", mobile, "code", code);
    }

    public static void mobilebindwx(String wxInfo, SimpleHttpCallback<?> callback) {
        post("mobilebindwx", callback, "wx_info", wxInfo);
    }

    public static void bindWxid(String wechatId, SimpleHttpCallback<?> callback) {
        post("bindWxid", callback, "wechat_id", wechatId);
    }

    /**
     * 应用配置（H5 路径、素材圈头像等），hash 未变时 hasdata 为 0
     */
    public static void appConfig(String hash, SimpleHttpCallback<?> callback) {
        post("appConfig", callback, "hash", hash);
    }

    public static void userInfo(SimpleHttpCallback<?> callback) {
        // With no fields the body carries only the token, so the user is identified by it alone.
        post("userInfo", callback);
    }

    public static void getUserCfg(SimpleHttpCallback<?> callback) {
        post("getUserCfg", callback);
    }

    public static void editUserInfo(String avatar, String nickname, SimpleHttpCallback<?> callback) {
        post("editUserInfo", callback, "avatar", avatar, "nickname", nickname);
    }

    public static void setDiyText(String diyText, SimpleHttpCallback<?> callback) {
        post("setDiyText", callback, "diy_text", diyText);
    }

    public static void userShopCfg(String action, String title, String shopWx, String shopQrcode, SimpleHttpCallback<?> callback) {
        post("userShopCfg", callback, "action", action, "title", title, "shop_wx", shopWx, "shop_qrcode", shopQrcode);
    }

    public static void upload(File file, String type, SimpleHttpCallback<?> callback) {
        // Passing a File here makes the whole request multipart, with the token and type as text
        // parts after the file.
        post("upload", callback, "file", file, "type", type);
    }

    public static void upgrate(SimpleHttpCallback<?> callback) {
        post("upgrate", callback);
    }

    public static void upgrateEquity(int type, SimpleHttpCallback<?> callback) {
        post("upgrateEquity", callback, "type", type);
    }

    // 应用配置、首页

    public static void getSplash(SimpleHttpCallback<?> callback) {
        post("getSplash", callback);
    }

    public static void checkBeian(int type, SimpleHttpCallback<?> callback) {
        post("checkBeian", callback, "type", type);
    }

    public static void active(int position, SimpleHttpCallback<?> callback) {
        post("active", callback, "position", position);
    }

    public static void restoreShortUrl(String content, String platform, SimpleHttpCallback<?> callback) {
        post("restoreShortUrl", callback, "content", content, "platform", platform);
    }

    public static void homePageConfig(String hash, SimpleHttpCallback<?> callback) {
        post("homePageConfig", callback, "hash", hash);
    }

    public static void nativeCenterCfg(String hash, SimpleHttpCallback<?> callback) {
        post("nativeCenterCfg", callback, "hash", hash);
    }

    public static void customAppcfg(String type, String hash, int page, SimpleHttpCallback<?> callback) {
        post("customAppcfg", callback, "type", type, "hash", hash, "page", page);
    }

    public static void slideCategory(String hash, SimpleHttpCallback<?> callback) {
        post("slideCategory", callback, "hash", hash);
    }

    public static void homeBroadcast(SimpleHttpCallback<?> callback) {
        post("homeBroadcast", callback);
    }

    public static void getSuperAdList(int page, int pageSize, SimpleHttpCallback<?> callback) {
        post("getSuperAdList", callback, "page", page, "page_size", pageSize);
    }

    public static void getAdList(int type, int position, int page, SimpleHttpCallback<?> callback) {
        post("getAdList", callback, "type", type, "position", position, "page", page);
    }

    public static void plateGoodsList(int plateId, int page, int pageSize, SimpleHttpCallback<?> callback) {
        post("plateGoodsList", callback, "plate_id", plateId, "page", page, "page_size", pageSize);
    }

    public static void getTrill(int catId, int page, SimpleHttpCallback<?> callback) {
        post("getTrill", callback, "cat_id", catId, "page", page);
    }

    public static void ddq(String ddqTime, SimpleHttpCallback<?> callback) {
        post("ddq", callback, "ddq_time", ddqTime);
    }

    public static void cinemaFilmList(int type, int page, int pageSize, SimpleHttpCallback<?> callback) {
        post("cinemaFilmList", callback, "type", type, "page", page, "page_size", pageSize);
    }

    public static void talentArticleDetails(String articleId, SimpleHttpCallback<?> callback) {
        post("talentArticleDetails", callback, "article_id", articleId);
    }

    // 商品

    public static void commodityClassify(String parentId, String level, String hash, SimpleHttpCallback<?> callback) {
        post("commodityClassify", callback, "parent_id", parentId, "level", level, "hash", hash);
    }

    public static void commodityClassifyCommodityList(String id, int page, int type, String originId, SimpleHttpCallback<?> callback) {
        post("commodityClassifyCommodityList", callback, "id", id, "page", page, "type", type, "origin_id", originId);
    }

    public static void commodityHotList(int rankType, String typeId, String requestId, int page, int pageSize, SimpleHttpCallback<?> callback) {
        post("commodityHotList", callback, "rank_type", rankType, "type_id", typeId, "request_id", requestId, "page", page, "page_size", pageSize);
    }

    public static void commodityVipList(int channelType, int sort, int page, int pageSize, String requestId, SimpleHttpCallback<?> callback) {
        post("commodityVipList", callback, "channel_type", channelType, "sort", sort, "page", page, "page_size", pageSize, "request_id", requestId);
    }

    public static void nightlyGoodsList(int page, int pageSize, int type, String originId, SimpleHttpCallback<?> callback) {
        post("nightlyGoodsList", callback, "page", page, "page_size", pageSize, "type", type, "origin_id", originId);
    }

    public static void getCate99(SimpleHttpCallback<?> callback) {
        post("getCate99", callback);
    }

    public static void getGoods99(int page, String originId, int catId, int pageSize, SimpleHttpCallback<?> callback) {
        post("getGoods99", callback, "page", page, "origin_id", originId, "cat_id", catId, "page_size", pageSize);
    }

    public static void getRobotSelectCommodityList(int page, SimpleHttpCallback<?> callback) {
        post("getRobotSelectCommodityList", callback, "page", page);
    }

    public static void getflashSaleTimeList(SimpleHttpCallback<?> callback) {
        post("getflashSaleTimeList", callback);
    }

    public static void getflashSaleList(int page, String typeId, SimpleHttpCallback<?> callback) {
        post("getflashSaleList", callback, "page", page, "type_id", typeId);
    }

    public static void getBrandChoiceType(String typeId, String requestId, int page, int pageSize, SimpleHttpCallback<?> callback) {
        post("getBrandChoiceType", callback, "type_id", typeId, "request_id", requestId, "page", page, "page_size", pageSize);
    }

    public static void getBrandChoiceTypeList(String typeId, String requestId, int page, SimpleHttpCallback<?> callback) {
        post("getBrandChoiceTypeList", callback, "type_id", typeId, "request_id", requestId, "page", page);
    }

    public static void getBrandChoiceTypeDetail(String brandId, SimpleHttpCallback<?> callback) {
        post("getBrandChoiceTypeDetail", callback, "brand_id", brandId);
    }

    public static void commodityDetail(String goodsId, SimpleHttpCallback<?> callback) {
        post("commodityDetail", callback, "goods_id", goodsId);
    }

    public static void commoditySharePics(String goodsId, int type, String couponId, int isDiy, SimpleHttpCallback<?> callback) {
        post("commoditySharePics", callback, "goods_id", goodsId, "type", type, "coupon_id", couponId, "is_diy", isDiy);
    }

    public static void shareDiyCfg(int type, SimpleHttpCallback<?> callback) {
        post("shareDiyCfg", callback, "type", type);
    }

    public static void getTaobaoUrl(String goodsId, String couponId, int needShortUrl, int needTpwd, int needShare, SimpleHttpCallback<?> callback) {
        post("getTaobaoUrl", callback, "goods_id", goodsId, "coupon_id", couponId, "need_short_url", needShortUrl, "need_tpwd", needTpwd, "need_share", needShare);
    }

    public static void getJingdongUrl(String goodsId, String couponUrl, SimpleHttpCallback<?> callback) {
        post("getJingdongUrl", callback, "goods_id", goodsId, "coupon_url", couponUrl);
    }

    public static void getPinduoduoUrl(String goodsId, String goodsSign, String pid, int searchId, String customParam, SimpleHttpCallback<?> callback) {
        post("getPinduoduoUrl", callback, "goods_id", goodsId, "goods_sign", goodsSign, "pid", pid, "search_id", searchId, "custom_param", customParam);
    }

    public static void getVipUrl(String goodsId, SimpleHttpCallback<?> callback) {
        post("getVipUrl", callback, "goods_id", goodsId);
    }

    public static void getDYUrl(String goodsId, SimpleHttpCallback<?> callback) {
        post("getDYUrl", callback, "goods_id", goodsId);
    }

    public static void getKsUrl(String goodsId, int type, SimpleHttpCallback<?> callback) {
        post("getKsUrl", callback, "goods_id", goodsId, "type", type);
    }

    // 饿了么、美团

    public static void elemaShopType(SimpleHttpCallback<?> callback) {
        post("elemaShopType", callback);
    }

    /**
     * This takes longitude before latitude, unlike the Meituan calls below. Both are doubles, so
     * swapped arguments compile without error.
     */
    public static void elemaShopList(String keyword, String materialId, String requestId, double longitude, double latitude, int page, int pageSize, SimpleHttpCallback<?> callback) {
        post("elemaShopList", callback, "keyword", keyword, "material_id", materialId, "request_id", requestId,
                "longitude", longitude, "latitude", latitude, "page", page, "page_size", pageSize);
    }

    public static void meituanGetProvinceCityList(int type, SimpleHttpCallback<?> callback) {
        post("meituanGetProvinceCityList", callback, "type", type);
    }

    public static void meituanGetCityCategoryList(int platformId, String cityId, String cat0Id, SimpleHttpCallback<?> callback) {
        post("meituanGetCityCategoryList", callback, "platform_id", platformId, "city_id", cityId, "cat0_id", cat0Id);
    }

    public static void meituanGetMtBusinessDistrictList(String cityId, int type, SimpleHttpCallback<?> callback) {
        post("meituanGetMtBusinessDistrictList", callback, "city_id", cityId, "type", type);
    }

    public static void meituanGetSecKillSession(int platformId, String cityId, SimpleHttpCallback<?> callback) {
        post("meituanGetSecKillSession", callback, "platform_id", platformId, "city_id", cityId);
    }

    /**
     * This takes latitude before longitude. Swapping the two doubles at the call site would not be
     * caught by the compiler.
     */
    public static void meituanGetSecKillList(int platformId, String cityId, String showId, int type, double latitude, double longitude, int page, SimpleHttpCallback<?> callback) {
        post("meituanGetSecKillList", callback, "platform_id", platformId, "city_id", cityId, "show_id", showId, "type", type,
                "latitude", latitude, "longitude", longitude, "page", page);
    }

    /**
     * 附近的团购店铺（分类、商圈或距离、排序、团购类型、价格区间与关键词筛选），按页
     */
    public static void meituanGetTeamBuyingShopList(int platformId, String cityId, String cat0Id, MeituanFilterInfoBean filter, double latitude, double longitude, int page, SimpleHttpCallback<?> callback) {
        // filter must not be null. Its getters supply the sub-category, district or radius, sort,
        // deal type, price bounds and keywords, and any null among them is sent as an empty
        // string.
        post("meituanGetTeamBuyingShopList", callback, "platform_id", platformId, "city_id", cityId, "cat0_id", cat0Id,
                "cat1_id", filter.getCat1_id(), "region_id", filter.getRegion_id(), "radii", filter.getRadii(), "sort_type", filter.getSort_type(),
                "deal_type", filter.getDeal_type(), "lower", filter.getLower(), "upper", filter.getUpper(), "key_words", filter.getKey_words(),
                "latitude", latitude, "longitude", longitude, "page", page);
    }

    public static void meituanGetTeamBuyingShopInfo(int platformId, String cat0Id, String shopId, double latitude, double longitude, SimpleHttpCallback<?> callback) {
        post("meituanGetTeamBuyingShopInfo", callback, "platform_id", platformId, "cat0_id", cat0Id, "shop_id", shopId,
                "latitude", latitude, "longitude", longitude);
    }

    // 积分

    public static void integralIndex(SimpleHttpCallback<?> callback) {
        post("integralIndex", callback);
    }

    public static void signList(SimpleHttpCallback<?> callback) {
        post("signList", callback);
    }

    public static void dayTask(int type, int stage, SimpleHttpCallback<?> callback) {
        post("dayTask", callback, "type", type, "stage", stage);
    }

    public static void taskList(int type, SimpleHttpCallback<?> callback) {
        post("taskList", callback, "type", type);
    }

    public static void mealCountDown(SimpleHttpCallback<?> callback) {
        post("mealCountDown", callback);
    }

    public static void waitScoreList(SimpleHttpCallback<?> callback) {
        post("waitScoreList", callback);
    }

    public static void checkWaitScore(int type, String scoreId, SimpleHttpCallback<?> callback) {
        post("checkWaitScore", callback, "type", type, "score_id", scoreId);
    }

    public static void getAutoScore(SimpleHttpCallback<?> callback) {
        post("getAutoScore", callback);
    }

    public static void getLevel(SimpleHttpCallback<?> callback) {
        post("getLevel", callback);
    }

    public static void explosiveGoods(SimpleHttpCallback<?> callback) {
        post("explosiveGoods", callback);
    }

    public static void plateCommodityClassifyList(String sectionId, int page, int pageSize, SimpleHttpCallback<?> callback) {
        post("plateCommodityClassifyList", callback, "section_id", sectionId, "page", page, "page_size", pageSize);
    }

    public static void scoreLog(int page, int type, SimpleHttpCallback<?> callback) {
        post("scoreLog", callback, "page", page, "type", type);
    }

    public static void scoreExchange(int type, SimpleHttpCallback<?> callback) {
        post("scoreExchange", callback, "type", type);
    }

    public static void scoreOrder(int page, String status, int pageSize, SimpleHttpCallback<?> callback) {
        post("scoreOrder", callback, "page", page, "status", status, "page_size", pageSize);
    }

    public static void scoreCashList(int page, String status, int pageSize, SimpleHttpCallback<?> callback) {
        post("scoreCashList", callback, "page", page, "status", status, "page_size", pageSize);
    }

    public static void integralGoodsList(int type, int page, SimpleHttpCallback<?> callback) {
        post("integralGoodsList", callback, "type", type, "page", page);
    }

    public static void goodsDetail(String goodsId, SimpleHttpCallback<?> callback) {
        post("goodsDetail", callback, "goods_id", goodsId);
    }

    public static void getPrizeDetail(String prizeId, SimpleHttpCallback<?> callback) {
        post("getPrizeDetail", callback, "prize_id", prizeId);
    }

    public static void prizeOrderList(int page, SimpleHttpCallback<?> callback) {
        post("prizeOrderList", callback, "page", page);
    }

    public static void receivePrize(String orderId, SimpleHttpCallback<?> callback) {
        post("receivePrize", callback, "order_id", orderId);
    }

    public static void payment(SimpleHttpCallback<?> callback) {
        post("payment", callback);
    }

    public static void createOrder(String goodsId, String color, String size, String payType, SimpleHttpCallback<?> callback) {
        post("createOrder", callback, "goods_id", goodsId, "color", color, "size", size, "pay_type", payType);
    }

    public static void orderPay(String orderId, SimpleHttpCallback<?> callback) {
        post("orderPay", callback, "order_id", orderId);
    }

    public static void getTrackInfo(SimpleHttpCallback<?> callback) {
        post("getTrackInfo", callback);
    }

    public static void saveTrack(String linkman, String linkPhone, String address, String zipCode, SimpleHttpCallback<?> callback) {
        post("saveTrack", callback, "linkman", linkman, "link_phone", linkPhone, "address", address, "zip_code", zipCode);
    }

    public static void getAreaList(int parentId, SimpleHttpCallback<?> callback) {
        post("getAreaList", callback, "parent_id", parentId);
    }

    // 我的

    public static void orderList(int source, int type, int page, int pageSize, int status, String orderSn, String month, SimpleHttpCallback<?> callback) {
        // order_sn and month are strings sent empty when null, so callers can leave them unset.
        // The int filters are always sent.
        post("orderList", callback, "source", source, "type", type, "page", page, "page_size", pageSize,
                "status", status, "order_sn", orderSn, "month", month);
    }

    public static void withdrawList(int page, SimpleHttpCallback<?> callback) {
        post("withdrawList", callback, "page", page);
    }

    /**
     * 提现信息：type 0 佣金，1 积分兑换的余额
     */
    public static void withdrawInfo(int type, SimpleHttpCallback<?> callback) {
        post("withdrawInfo", callback, "type", type);
    }

    public static void withdraw(int type, String amount, SimpleHttpCallback<?> callback) {
        // amount is a String, so it is sent exactly as given, with no number formatting.
        post("withdraw", callback, "type", type, "amount", amount);
    }

    public static void messageNoReadCount(SimpleHttpCallback<?> callback) {
        post("messageNoReadCount", callback);
    }

    public static void notice(int page, int type, SimpleHttpCallback<?> callback) {
        post("notice", callback, "page", page, "type", type);
    }

    public static void personalNews(int page, int type, SimpleHttpCallback<?> callback) {
        post("personalNews", callback, "page", page, "type", type);
    }

    public static void goodsMsg(int page, SimpleHttpCallback<?> callback) {
        post("goodsMsg", callback, "page", page);
    }

    public static void categoryList(SimpleHttpCallback<?> callback) {
        post("categoryList", callback);
    }

    public static void articleList(String categoryId, String tag, int page, int pageSize, SimpleHttpCallback<?> callback) {
        post("articleList", callback, "category_id", categoryId, "tag", tag, "page", page, "page_size", pageSize);
    }

    public static void articleDetail(String articleId, String tag, SimpleHttpCallback<?> callback) {
        post("articleDetail", callback, "article_id", articleId, "tag", tag);
    }

    public static void videoCourseList(int page, int pageSize, SimpleHttpCallback<?> callback) {
        post("videoCourseList", callback, "page", page, "page_size", pageSize);
    }

    // 商学院

    public static void collegeIndexBanner(SimpleHttpCallback<?> callback) {
        post("collegeIndexBanner", callback);
    }

    public static void collegeIndexList(SimpleHttpCallback<?> callback) {
        post("collegeIndexList", callback);
    }

    public static void collegeHotKeyList(SimpleHttpCallback<?> callback) {
        post("collegeHotKeyList", callback);
    }

    public static void collegeArticleList(String keyword, String typeId, String tag, String sort, int page, int pageSize, SimpleHttpCallback<?> callback) {
        post("collegeArticleList", callback, "keyword", keyword, "type_id", typeId, "tag", tag, "sort", sort, "page", page, "page_size", pageSize);
    }

    // 我的：粉丝、收益报表

    public static void fansList(int page, int pageSize, SimpleHttpCallback<?> callback) {
        post("fansList", callback, "page", page, "page_size", pageSize);
    }

    public static void incomeDetail(SimpleHttpCallback<?> callback) {
        post("incomeDetail", callback);
    }

    // 首页

    public static void searchGoods(String keyword, int page, int pageSize, SimpleHttpCallback<?> callback) {
        post("searchGoods", callback, "keyword", keyword, "page", page, "page_size", pageSize);
    }

    public static void materialType(SimpleHttpCallback<?> callback) {
        post("materialType", callback);
    }

    public static void materialList(String typeId, int hasgoods, int page, SimpleHttpCallback<?> callback) {
        post("materialList", callback, "type_id", typeId, "hasgoods", hasgoods, "page", page);
    }

    public static void tbSearchImgUrl(SimpleHttpCallback<?> callback) {
        post("tbSearchImgUrl", callback);
    }

    public static void checkRandCode(String code, SimpleHttpCallback<?> callback) {
        post("checkRandCode", callback, "code", code);
    }
}
