/*
 * Takes one commodity and either opens its share page (loadFields) or sends the user to the
 * commodity's platform page (jump). On the jump path a coupon dialog stays up for at least
 * MIN_DELAY_MS first. jump picks a branch by commodityType, shows the dialog, and fetches the
 * platform link unless this instance already holds it. It then opens the link once the rest of the
 * delay since startTime has passed. The dialogShowing flag is cleared by the dialog's onDismiss,
 * and the taobao, pinduoduo and vipshop openers use it to cancel the jump when the user has closed
 * the dialog. Fetched links stay in fields, so fetchTaobaoUrl, jumpToJingdong and jumpToVipshop
 * skip the request on a later jump() of the same instance.
 */
package com.velrozo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.velrozo.ui.BaseActivity;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.manager.DialogManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.AppCheckUtils;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrozo.entity.CommodityShareInfoBean;
import com.velrozo.entity.comm.CommonResultEntity;
import com.velrozo.entity.commodity.CommodityPinduoduoUrlEntity;
import com.velrozo.entity.commodity.CommodityShareEntity;
import com.velrozo.entity.commodity.CommodityTaobaoUrlEntity;
import com.velrozo.entity.commodity.VipshopUrlEntity;
import com.velrozo.manager.AlibcManager;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;

/**
 * 商品跳转工具类
 * 功能：分享商品、跳转各平台商品详情页，跳转前弹窗至少展示2秒
 */
public class CommodityJumpUtils {

    // 跳转前弹窗的最短展示时间
    private static final long MIN_DELAY_MS = 2000;

    String shareBrokerage;
    String customParam;
    String goodsSign;

    /**
     * Used for requests and toasts, and for the loading dialog only when it is a BaseActivity.
     */
    Context context;
    CommodityInfoBean commodityInfo;

    //跳转参数
    int commodityType;
    String originId;
    String couponId;
    String couponLink;
    String imageUrl;
    String title;

    //弹窗数据
    String brokeragePrice = "";
    String couponPrice = "";
    /**
     * Set at the start of jump(). Each delay is MIN_DELAY_MS minus the time since then, so the
     * wait includes the link fetch rather than starting after it.
     */
    long startTime;

    //弹窗
    DialogManager dialogManager;

    //淘宝参数
    String taobaoClickUrl = "";
    /**
     * Set by the first successful check and reported back through the listener's isChecked on
     * later jump() calls of this instance.
     */
    private boolean beiAnChecked = false;

    //京东参数
    String jdUrl = "";
    private boolean jdInstalled;

    //拼多多参数
    String pddUrl;

    String extraInfo = "";

    //唯品会bean
    VipshopUrlEntity.VipUrlInfo vipUrlInfo;

    // 是否由类型1003转换而来（京东页面用开普勒打开）
    boolean isSpecialType = false;
    // 弹窗是否仍在展示
    boolean dialogShowing = false;

    /**
     * Copies the ids and prices out of the bean up front, so commodityInfo must be non-null. Type
     * 1003 becomes type 3 with isSpecialType set, so it takes the type-3 branch in jump(), while
     * showCouponDialog and openKeplerPage still tell it apart.
     */
    public CommodityJumpUtils(Context context, CommodityInfoBean commodityInfo) {
        this.context = context;
        this.commodityInfo = commodityInfo;
        this.commodityType = commodityInfo.getType();
        this.originId = commodityInfo.getOrigin_id();
        this.brokeragePrice = commodityInfo.getBrokerage_price();
        this.couponPrice = commodityInfo.getCoupon_price();
        this.extraInfo = "";
        this.taobaoClickUrl = "";
        this.couponId = commodityInfo.getCoupon_id();
        this.couponLink = commodityInfo.getCoupon_link();
        this.goodsSign = commodityInfo.getGoods_sign();
        this.customParam = commodityInfo.getCustom();
        this.jdUrl = "";
        this.pddUrl = "";

        // 类型1003按类型3处理，并标记为特殊类型
        if (commodityType == 1003) {
            commodityType = 3;
            isSpecialType = true;
        }
    }

    /**
     * Refreshes the share-related fields from the bean and starts the share flow; this path uses
     * neither the coupon dialog nor startTime.
     */
    public void loadFields() {
        title = commodityInfo.getTitle();
        imageUrl = commodityInfo.getImage();
        shareBrokerage = commodityInfo.getBrokerage_price();
        customParam = commodityInfo.getCustom();
        goodsSign = commodityInfo.getGoods_sign();

        shareCommodity();
    }

    /**
     * 获取分享信息并打开分享页
     */
    private void shareCommodity() {
        // The loading dialog shown here is hidden again in both onSuccess and onFail.
        showLoading();
        CommodityShareUtil shareUtil = new CommodityShareUtil(context, commodityType, originId, couponId, couponLink, customParam, goodsSign);
        shareUtil.toShare(new CommodityShareUtil.OnShareListener() {
            @Override
            public void onSuccess(CommodityShareEntity commodityShareEntity) {
                hideLoading();
                commodityShareEntity.setCommodityInfoBean(CommodityShareInfoBean.copyByCommodityInfoBean(commodityInfo));
                PageManager.startCommodityShareActivity(context, commodityShareEntity, "");
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.show(context, msg);
                hideLoading();
            }
        });
    }

    /**
     * 跳转对应平台
     */
    public void jump() {
        startTime = System.currentTimeMillis();
        switch (commodityType) {
            case 1:
            case 2:
                // 检查备案
                CheckBeiAnUtils.getInstance().check(context, commodityType, new CheckBeiAnUtils.BeiAnListener() {
                    @Override
                    public boolean isChecked() {
                        return beiAnChecked;
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess() {
                        // Only a successful check opens the coupon dialog and fetches the link;
                        // onStart and onFinish just drive the loading dialog around the check.
                        showCouponDialog();
                        beiAnChecked = true;
                        fetchTaobaoUrl();
                    }
                });
                break;
            case 3:
            case 1003: // 也走京东跳转
                showCouponDialog();
                jumpToJingdong();
                break;
            case 4:
                if (!TextUtils.isEmpty(pddUrl) && jdInstalled) {
                    // URL 已缓存时直接跳转
                    showCouponDialog();
                    jumpToPinduoduo();
                } else {
                    // 正常流程：先显示弹窗再获取链接
                    showCouponDialog();
                    // needToast=true makes a failed fetch show a toast before the dialog is
                    // dismissed.
                    fetchPinduoduoUrl(true);
                }
                break;
            case 9:
                showCouponDialog();
                jumpToVipshop();
                break;
        }
    }

    //---------------------------------------公共方法-------------------------------------------------
    public void showLoading() {
        // Only a BaseActivity context can show the loading dialog; other contexts skip it
        // silently.
        if (context != null && context instanceof BaseActivity) {
            ((BaseActivity) context).showProgressDialog();
        }
    }

    public void hideLoading() {
        // Mirrors showLoading: only a BaseActivity context has a progress dialog to dismiss.
        if (context != null && context instanceof BaseActivity) {
            ((BaseActivity) context).dismissProgressDialog();
        }
    }

    /**
     * 展示统一弹窗
     */
    private void showCouponDialog() {
        // dialogShowing is raised before the dialog opens and lowered only by its onDismiss
        // callback, so a delayed opener can tell whether the user closed the dialog during the
        // wait.
        dialogShowing = true;
        dialogManager = DialogManager.getInstance(context);
        // A converted type-1003 commodity asks for the 1003 dialog variant even though
        // commodityType now holds 3.
        int dialogType = isSpecialType ? 1003 : commodityType;
        dialogManager.showCouponLinkDialog(dialogType, brokeragePrice, couponPrice, new DialogManager.CouponLinkDialogListener() {
            @Override
            public void onDismiss() {
                dialogShowing = false;
            }
        });
    }

    //---------------------------------------淘宝-------------------------------------------------

    /**
     * 处理延迟计算和跳转逻辑
     */
    private void openTaobaoAfterDelay() {
        // 距离调用 jump() 已经过去的时间
        long elapsedTime = System.currentTimeMillis() - startTime;
        // 剩余延迟时间：2000ms 减去已消耗时间
        long remainingDelay = MIN_DELAY_MS - elapsedTime;

        // Example: jump() at t=0 and a link ready at t=1200 give remainingDelay=800, so the open
        // is posted 800 ms later. A link ready at t=2500 gives -500 and opens at once if the
        // dialog is still showing.
        if (remainingDelay <= 0) {
            // 已满2000ms：弹窗仍在时立即跳转
            if (!dialogShowing) {
                return;
            }
            openTaobaoUrl(taobaoClickUrl);
        } else {
            // 未满2000ms：延迟剩余时间后，弹窗仍在时跳转
            new Handler().postDelayed(() -> {
                // The posted task runs on the Looper of the thread that created the Handler; the
                // dialog is checked again because it may have closed during the wait.
                if (dialogShowing) {
                    openTaobaoUrl(taobaoClickUrl);
                }
            }, remainingDelay);
        }
    }

    /**
     * 跳转淘宝并关闭弹窗
     */
    private void openTaobaoUrl(String url) {
        AlibcManager.getInstance(context).openUrl(url);
        dismissDialog();
    }

    /**
     * 获取淘宝链接的逻辑
     */
    private void fetchTaobaoUrl() {
        // A link kept from an earlier jump() skips the request; an empty or null link forces a
        // fresh fetch.
        if (!TextUtils.isEmpty(taobaoClickUrl)) {
            // 链接已获取，直接按延迟逻辑跳转
            openTaobaoAfterDelay();
            return;
        }

        RequestManager.getTaobaoUrl(originId, couponId, 1, 0, 0,
                new SimpleHttpCallback<CommodityTaobaoUrlEntity>(context) {
                    @Override
                    public void success(CommodityTaobaoUrlEntity commodityTaobaoUrlEntity) {
                        super.success(commodityTaobaoUrlEntity);
                        hideLoading();
                        hideLoading();
                        // 保存URL，供后续复用
                        taobaoClickUrl = commodityTaobaoUrlEntity.getCoupon_click_url();
                        // 按延迟逻辑跳转
                        openTaobaoAfterDelay();
                    }

                    @Override
                    public void error(int code, String msg) {
                        super.error(code, msg);
                        ToastUtils.show(context, StringUtils.safeString(msg));
                        // On failure taobaoClickUrl stays empty, so the next jump() requests it
                        // again.
                        dismissDialog();
                    }
                });
    }

    private void dismissDialog() {
        if (dialogManager != null) {
            dialogManager.dismiss();
        }
    }

    //---------------------------------------京东-----------------------------------------
    /**
     * 跳转京东（含延迟计算）
     */
    private void jumpToJingdong() {
        if (TextUtils.isEmpty(jdUrl)) {
            // After storing a non-empty jdUrl, fetchJingdongUrl calls back into this method, so
            // the delay branch then runs with the fetch time already counted.
            fetchJingdongUrl();
        } else {
            // 时间差计算：确保跳转前显示时长足够（与淘宝逻辑一致）
            long elapsedTime = System.currentTimeMillis() - startTime;
            long remainingDelay = MIN_DELAY_MS - elapsedTime;

            if (remainingDelay <= 0) {
                openJdPage(); // 直接跳转
            } else {
                // 延迟剩余时间后跳转
                new Handler().postDelayed(this::openJdPage, remainingDelay);
            }
        }
    }

    /**
     * 执行京东页面跳转
     */
    private void openJdPage() {
        // 京东尝试使用开普勒SDK打开
        if (openKeplerPage()) {
            dismissDialog();
            return;
        }
        // Reached only for commodities that are not converted type-1003 ones, because
        // openKeplerPage returns true for each of those whatever the SDK later reports.
        PageManager.openH5Page(context, jdUrl, "");
        dismissDialog();
    }

    /**
     * 尝试使用开普勒SDK打开京东页面
     */
    private boolean openKeplerPage() {
        // If reading the app name throws, the attach parameters after it are not set, and the SDK
        // call still runs with whatever was added.
        if (isSpecialType) {
            KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
            String appName = "";
            try {
                appName = CommonUtils.getAppName(context);
                keplerAttachParameter.putKeplerAttachParameter("appName", appName);
                keplerAttachParameter.putKeplerAttachParameter("appSchema", "backSdkYOUR_KEPLER_APP_KEY://");// backSdk + appKey + ://
                keplerAttachParameter.putKeplerAttachParameter("appBundleId", "com.example.app");
            } catch (Exception e) {
            }

            KeplerApiManager.getWebViewService().openAppWebViewPageJX(context, jdUrl, keplerAttachParameter, new OpenAppAction() {
                @Override
                public void onStatus(int i, String s) {
                    // A non-empty status message from the SDK triggers a mini-program launch
                    // through IWXAPI, with jdUrl appended to the path as is, without URL encoding.
                    if (!TextUtils.isEmpty(s)) {
                        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "gh_d227644b6f7c"; // 填小程序原始id
                        req.path = "pages/union/proxy/proxy?spreadUrl=" + jdUrl;  // 拉起小程序页面的路径
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
                        api.sendReq(req);
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 获取京东链接
     */
    private void fetchJingdongUrl() {
        RequestManager.getJingdongUrl(originId, couponLink, new SimpleHttpCallback<CommonResultEntity>(context) {
            @Override
            public void success(CommonResultEntity commonResultEntity) {
                super.success(commonResultEntity);
                // A success with an empty url is handled like an error: a toast, a dismissed
                // dialog, and jdUrl left empty for the next try.
                jdUrl = commonResultEntity.getUrl();
                if (!TextUtils.isEmpty(jdUrl)) {
                    jumpToJingdong();
                } else {
                    ToastUtils.show(context, "转链失败");
                    dismissDialog();
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                ToastUtils.show(context, "转链失败");
                dismissDialog();

            }
        });
    }

    //---------------------------------------拼多多-----------------------------------------
    /**
     * 跳转拼多多
     */
    private void jumpToPinduoduo() {
        if (TextUtils.isEmpty(pddUrl)) {
            fetchPinduoduoUrl(true);
        } else {
            // 时间差计算：确保跳转前显示时长足够（与淘宝逻辑一致）
            long elapsedTime = System.currentTimeMillis() - startTime;
            long remainingDelay = MIN_DELAY_MS - elapsedTime;

            if (remainingDelay <= 0) {
                // 直接跳转PDD（URL已缓存）
                openPinduoduoPage();
            } else {
                // 延迟剩余时间后跳转
                new Handler().postDelayed(this::openPinduoduoPage, remainingDelay);
            }
        }
    }

    /**
     * 执行拼多多页面跳转
     */
    private void openPinduoduoPage() {
        // Closing the dialog before this runs cancels the jump, both for the immediate call and
        // for the posted one.
        if (!dialogShowing) {
            return;
        }
        if (AppCheckUtils.isAppInstalled(context, AppCheckUtils.PackNameValue.PDD)) {

            // Only the query part of pddUrl carries over to the app scheme. A url ending in
            // ?a=1&b=2 gives the scheme ?a=1&b=2, a url with no ? gives no query, and text after a
            // second ? is dropped.
            String[] split = pddUrl.split("\\?");

            String s = "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html" + (split.length > 1 ? "?" + split[1] : "");

            PageManager.openUriScheme(context, s);
        } else {
            PageManager.openH5Page(context, pddUrl, "");
        }
        dismissDialog();
    }

    /**
     * 获取拼多多链接
     */
    private void fetchPinduoduoUrl(boolean needToast) {
        RequestManager.getPinduoduoUrl(originId, goodsSign, "", 1, customParam,
                new SimpleHttpCallback<CommodityPinduoduoUrlEntity>(context) {
                    @Override
                    public void success(CommodityPinduoduoUrlEntity commodityPinduoduoUrlEntity) {
                        super.success(commodityPinduoduoUrlEntity);
                        hideLoading();
                        // The web-view url is stored on the instance, and jumpToPinduoduo then
                        // waits out what is left of MIN_DELAY_MS before opening.
                        pddUrl = commodityPinduoduoUrlEntity.getUrl().getWe_app_web_view_url(); // 缓存URL
                        jumpToPinduoduo(); // 跳转
                    }

                    @Override
                    public void error(int code, String msg) {
                        super.error(code, msg);
                        // needToast only controls the toast; the dialog is dismissed either way.
                        if (needToast) {
                            ToastUtils.show(context, "转链失败");
                        }
                        dismissDialog();

                    }
                });
    }

    //---------------------------------------唯品会-----------------------------------------
    /**
     * 跳转唯品会
     */
    private void jumpToVipshop() {
        // Only a later jump() on this instance, with vipUrlInfo already held, takes the delay
        // branch below.
        if (vipUrlInfo == null) {
            fetchVipUrl(true);
        } else {
            // 时间差计算：确保跳转前显示时长足够（与淘宝逻辑一致）
            long elapsedTime = System.currentTimeMillis() - startTime;
            long remainingDelay = MIN_DELAY_MS - elapsedTime;

            if (remainingDelay <= 0) {
                // 直接跳转唯品会
                openVipshopPage();
            } else {
                // 延迟剩余时间后跳转
                new Handler().postDelayed(this::openVipshopPage, remainingDelay);
            }
        }
    }

    /**
     * 执行唯品会页面跳转
     */
    private void openVipshopPage() {
        // 弹窗已关闭时不再跳转
        if (!dialogShowing) {
            return;
        }
        if (AppCheckUtils.isAppInstalled(context, AppCheckUtils.PackNameValue.Vipshop)) {
            // 安装app时，直接使用deeplink链接跳转
            String deeplinkUrl = vipUrlInfo.getDeeplinkUrl();
            // The deeplink goes out as an ACTION_VIEW intent, and FLAG_ACTIVITY_NEW_TASK lets it
            // start from a context that is not an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            String longUrl = vipUrlInfo.getLongUrl();
            // With no longUrl, a toast is shown and the method returns before dismissDialog, so
            // the dialog stays open.
            if (TextUtils.isEmpty(longUrl)) {
                ToastUtils.show(context, "唯品会详情不存在");
                return;
            }
            // 未安装app时，使用longUrl链接
            PageManager.openH5Page(context, longUrl, "商品详情");
        }
        dismissDialog();
    }

    /**
     * 获取唯品会链接
     */
    private void fetchVipUrl(boolean needToast) {
        RequestManager.getVipUrl(originId, new SimpleHttpCallback<VipshopUrlEntity>(context) {
            @Override
            public void success(VipshopUrlEntity vipshopUrlEntity) {
                super.success(vipshopUrlEntity);
                hideLoading();
                vipshopUrlEntity.getUrlInfo();
                // The url info is stored for a later jump(), but this call opens the page at once,
                // without waiting out the remaining delay.
                vipUrlInfo = vipshopUrlEntity.getUrlInfo(); // 缓存URL信息
                openVipshopPage(); // 执行跳转
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                if (needToast) {
                    ToastUtils.show(context, "转链失败");
                }
                // On failure vipUrlInfo stays null, so the next jump() fetches again.
                dismissDialog();

            }
        });
    }
}
