/*
 * Gathers three asynchronous results for sharing one product and hands the assembled
 * CommodityShareEntity to an OnShareListener: poster data from commoditySharePics, personalised
 * share text from shareDiyCfg, and a converted link or password from a request chosen by product
 * type. Each request callback sets its done flag on success and on error, stores what it received
 * in fields, then calls dispatchResult, which decides whether enough has arrived to report. The
 * entry point picks the mode: toShare runs all three requests, toShareUrlOrPwd only the link
 * request, toShareUrlOrPwdWithCfg the text and link requests. Nothing resets the mode flags, done
 * flags or stored results.
 */
package com.velrozo.util;

import android.content.Context;
import android.text.TextUtils;

import com.belrovio.entity.CommodityRadioConfigEntity;
import com.belrovio.entity.DYUrlEntity;
import com.belrovio.entity.KSUrlEntity;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommodityShareConfigUtil;
import com.belrovio.util.StringUtils;
import com.velrozo.entity.ShareDiyCfg;
import com.velrozo.entity.comm.CommonResultEntity;
import com.velrozo.entity.commodity.CommodityPinduoduoUrlEntity;
import com.velrozo.entity.commodity.CommodityShareEntity;
import com.velrozo.entity.commodity.CommodityTaobaoUrlEntity;
import com.velrozo.entity.commodity.VipshopUrlEntity;
import com.velrozo.manager.RequestManager;

//商品分享工具类
public class CommodityShareUtil {

    /**
     * The three done flags become true whether their request succeeds or fails, so they only mean
     * "answered". The full-share path in dispatchResult waits until all three are set.
     */
    private boolean picsDone;//图片是否已完成
    private boolean diyDone;//文案是否已完成
    private boolean urlDone;//转链是否已完成
    /**
     * The per-type link loaders fill shortUrl and tbkPwd; for type 25 only tbkPwd is set (from the
     * dy password), and for type 27 they hold the link url and share token.
     */
    private String shortUrl;//短链接
    private String tbkPwd;//口令
    private String minaShortLink;
    private Context context;
    /**
     * Only 1, 2, 3, 4, 9, 25 and 27 start a link request in loadUrlByType; with any other value
     * urlDone never becomes true and no dispatchResult branch matches, so the listener is never
     * called.
     */
    private int type;//商品类型
    private String goodsId;//商品Id
    private String couponId;
    private String materialId;
    /**
     * Starts as an empty string, so if shareDiyCfg fails the full-share path sees it empty and
     * reports 获取文案失败.
     */
    private String shareDiy = "";//个性化分享文案
    private String shareShortDiy = "";
    /**
     * For types 1, 2 and 27 in the config mode this text is preferred over shareShortDiy when it
     * is non-empty.
     */
    private String tbShareTxt = "";//个性化淘宝文案
    private String customParam;
    private String pid;
    /**
     * Only loadSharePics assigns a server response here; in the other two modes dispatchResult
     * creates an empty entity on demand and fills only the link fields.
     */
    private CommodityShareEntity shareEntity;

    private OnShareListener shareListener;
    /**
     * Mode flags set by the entry points; dispatchResult tests urlOrPwdMode first, then
     * withCfgMode, then falls through to the full-share check.
     */
    private boolean urlOrPwdMode = false;
    private boolean withCfgMode = false;


    /**
     * The ids are passed on to the requests: couponId goes to the poster and Taobao requests,
     * materialId to the JD request, pid and customParam to the Pinduoduo request.
     */
    public CommodityShareUtil(Context context, int type, String goodsId, String couponId, String materialId, String customParam, String pid) {
        this.context = context;
        this.type = type;
        this.goodsId = goodsId;
        this.couponId = couponId;
        this.materialId = materialId;
        this.customParam = customParam;
        this.pid = pid;
    }

    /**
     * The listener is stored before any request starts because every callback reaches it through
     * dispatchResult; the three requests may answer in any order since only the last one passes
     * the done-flag gate.
     */
    public void toShare(OnShareListener listener) {
        shareListener = listener;

        loadSharePics();
        loadDiyCfg(type);
        loadUrlByType();

    }

    /**
     * Only the link request runs, so dispatchResult reports on its single callback without
     * checking any done flag.
     */
    public void toShareUrlOrPwd(OnShareListener listener) {
        shareListener = listener;
        urlOrPwdMode = true;
        loadUrlByType();
    }

    /**
     * dispatchResult waits for both the text and the link callbacks in this mode, then reports
     * once.
     */
    public void toShareUrlOrPwdWithCfg(OnShareListener listener) {
        shareListener = listener;
        withCfgMode = true;
        loadDiyCfg(type);
        loadUrlByType();
    }

    //核验结果
    private void dispatchResult() {
        // In this mode there is just one pending request, so the first call is the report; each
        // type branch checks the link fields it needs and sends onFail("转链失败") if one is empty.
        if (urlOrPwdMode) {
            if (shareEntity == null) {
                shareEntity = new CommodityShareEntity();
            }
            // Example: a Taobao answer with a short_url but an empty tbk_pwd fails here, because
            // types 1 and 2 need both values.
            if (type == 1 || type == 2) {
                if (TextUtils.isEmpty(shortUrl) || TextUtils.isEmpty(tbkPwd)) {
                    if (shareListener != null) {
                        shareListener.onFail("转链失败");
                    }
                    return;
                }
                shareEntity.setShortUrl(shortUrl);
                shareEntity.setTbk_pwd(tbkPwd);

                if (shareListener != null) {
                    shareListener.onSuccess(shareEntity);
                }
            } else if (type == 3 || type == 4 || type == 9) {
                if (TextUtils.isEmpty(shortUrl)) {
                    if (shareListener != null) {
                        shareListener.onFail("转链失败");
                    }
                    return;
                }
                shareEntity.setShortUrl(shortUrl);
                if (shareListener != null) {
                    shareListener.onSuccess(shareEntity);
                }
            } else if (type == 25) {
                // Type 25 is checked only on the password, since loadDyUrl never sets shortUrl.
                if (TextUtils.isEmpty(tbkPwd)) {
                    if (shareListener != null) {
                        shareListener.onFail("转链失败");
                    }
                    return;
                }
                if (shareListener != null) {
                    shareEntity.setTbk_pwd(tbkPwd);
                    shareListener.onSuccess(shareEntity);
                }
            } else if (type == 27) {
                if (TextUtils.isEmpty(shortUrl) || TextUtils.isEmpty(tbkPwd)) {
                    if (shareListener != null) {
                        shareListener.onFail("转链失败");
                    }
                    return;
                }
                shareEntity.setShortUrl(shortUrl);
                shareEntity.setTbk_pwd(tbkPwd);
                if (shareListener != null) {
                    shareListener.onSuccess(shareEntity);
                }
            }
            return;
        }

        if (withCfgMode) {
            // Whichever of the two callbacks arrives first returns here; the second one finds both
            // flags set and produces the single report. Example: the link arrives first, diyDone
            // is still false, so nothing happens until the config answers.
            if (!diyDone || !urlDone) {
                return;
            }
            if (shareEntity == null) {
                shareEntity = new CommodityShareEntity();
            }
            if (type == 1 || type == 2) {
                if (TextUtils.isEmpty(shortUrl) || TextUtils.isEmpty(tbkPwd)) {
                    if (shareListener != null) {
                        shareListener.onFail("转链失败");
                    }
                    return;
                }
                shareEntity.setShortUrl(shortUrl);
                shareEntity.setTbk_pwd(tbkPwd);
                // tbShareTxt wins when present; otherwise the generic short text is used, which
                // stays "" if the config request failed.
                if (!TextUtils.isEmpty(tbShareTxt)) {
                    shareEntity.setShare_short_diy(tbShareTxt);
                } else {
                    shareEntity.setShare_short_diy(shareShortDiy);
                }

                if (shareListener != null) {
                    shareListener.onSuccess(shareEntity);
                }
            } else if (type == 3 || type == 4 || type == 9) {
                if (TextUtils.isEmpty(shortUrl)) {
                    if (shareListener != null) {
                        shareListener.onFail("转链失败");
                    }
                    return;
                }
                shareEntity.setShortUrl(shortUrl);
                // Types 3, 4 and 9 take only the generic short text; type 25 gets no text in this
                // mode.
                shareEntity.setShare_short_diy(shareShortDiy);
                if (shareListener != null) {
                    shareListener.onSuccess(shareEntity);
                }
            } else if (type == 25) {
                if (TextUtils.isEmpty(tbkPwd)) {
                    if (shareListener != null) {
                        shareListener.onFail("转链失败");
                    }
                    return;
                }
                if (shareListener != null) {
                    shareEntity.setTbk_pwd(tbkPwd);
                    shareListener.onSuccess(shareEntity);
                }
            } else if (type == 27) {
                if (TextUtils.isEmpty(shortUrl) || TextUtils.isEmpty(tbkPwd)) {
                    if (shareListener != null) {
                        shareListener.onFail("转链失败");
                    }
                    return;
                }
                shareEntity.setShortUrl(shortUrl);
                shareEntity.setTbk_pwd(tbkPwd);
                if (!TextUtils.isEmpty(tbShareTxt)) {
                    shareEntity.setShare_short_diy(tbShareTxt);
                } else {
                    shareEntity.setShare_short_diy(shareShortDiy);
                }
                if (shareListener != null) {
                    shareListener.onSuccess(shareEntity);
                }
            }
            return;
        }


        // Full-share path checks in a fixed order: poster, then text, then link. shareEntity is
        // still null here only when the poster request failed, since that is the only place it is
        // assigned in this mode.
        if (picsDone && diyDone && urlDone) {
            if (shareEntity == null) {
                if (shareListener != null) {
                    shareListener.onFail("生成海报失败");
                }
                return;
            }
            // The text request's error path leaves shareDiy at "", so a failed config ends the
            // share here even if the poster and link arrived.
            if (TextUtils.isEmpty(shareDiy)) {
                if (shareListener != null) {
                    shareListener.onFail("获取文案失败");
                }
                return;
            }

            if (type == 1 || type == 2) {
                if (TextUtils.isEmpty(shortUrl) || TextUtils.isEmpty(tbkPwd)) {
                    if (shareListener != null) {
                        shareListener.onFail("转链失败");
                    }
                    return;
                }
                shareEntity.setShare_diy(shareDiy);
                shareEntity.setShortUrl(shortUrl);
                shareEntity.setTbk_pwd(tbkPwd);
                shareEntity.setShare_short_diy(shareShortDiy);
                if (shareListener != null) {
                    shareListener.onSuccess(shareEntity);
                }
            } else if (type == 3 || type == 4 || type == 9) {
                if (TextUtils.isEmpty(shortUrl)) {
                    if (shareListener != null) {
                        shareListener.onFail("转链失败");
                    }
                    return;
                }
                shareEntity.setShare_diy(shareDiy);
                shareEntity.setShortUrl(shortUrl);
                if (shareListener != null) {
                    shareListener.onSuccess(shareEntity);
                }
            } else if (type == 25) {
                if (TextUtils.isEmpty(tbkPwd)) {
                    if (shareListener != null) {
                        shareListener.onFail("转链失败");
                    }
                    return;
                }
                shareEntity.setTbk_pwd(tbkPwd);
                shareEntity.setShare_diy(shareDiy);
                if (shareListener != null) {
                    shareListener.onSuccess(shareEntity);
                }
            } else if (type == 27) {
                if (TextUtils.isEmpty(shortUrl) || TextUtils.isEmpty(tbkPwd)) {
                    if (shareListener != null) {
                        shareListener.onFail("转链失败");
                    }
                    return;
                }
                shareEntity.setShare_diy(shareDiy);
                shareEntity.setShortUrl(shortUrl);
                shareEntity.setTbk_pwd(tbkPwd);
                shareEntity.setShare_short_diy(shareShortDiy);
                if (shareListener != null) {
                    shareListener.onSuccess(shareEntity);
                }
            }
        }
    }

    //加载分享图片
    private void loadSharePics() {
        // On success the response becomes the entity that dispatchResult later fills with text and
        // link fields; on error it stays null, which the full-share path reports as 生成海报失败.
        RequestManager.commoditySharePics(goodsId, type, couponId, 0, new SimpleHttpCallback<CommodityShareEntity>(context) {
            @Override
            public void success(CommodityShareEntity shareEntity) {
                super.success(shareEntity);
                picsDone = true;
                // The outer-class qualifier is needed because the callback parameter has the same
                // name as the field.
                CommodityShareUtil.this.shareEntity = shareEntity;
                dispatchResult();
            }

            @Override
            public void error(int code, String msg) {
                // Still marks the request as answered so dispatchResult can run its checks and
                // report the failure instead of waiting forever.
                picsDone = true;
                //加载失败
                dispatchResult();
            }
        });
    }

    //加载个性化配置
    private void loadDiyCfg(int type) {
        // Type 2 is mapped to 1 so both Taobao types request the same share configuration; the
        // type field itself is left unchanged.
        int newType = type;
        if (newType == 2) {
            newType = 1;
        }
        RequestManager.shareDiyCfg(newType, new SimpleHttpCallback<ShareDiyCfg>(context) {
            @Override
            public void success(ShareDiyCfg shareDiyCfg) {
                super.success(shareDiyCfg);
                diyDone = true;
                shareDiy = StringUtils.safeString(shareDiyCfg.getDiy());
                shareShortDiy = StringUtils.safeString(shareDiyCfg.getShort_diy());
                tbShareTxt = StringUtils.safeString(shareDiyCfg.getTb_share_material_txt());
                dispatchResult();
            }

            @Override
            public void error(int code, String msg) {
                // On error the three texts keep their current values, which are the "" defaults
                // for a fresh instance.
                diyDone = true;
                dispatchResult();
            }
        });
    }

    //根据商品类型加载对应的转链地址
    private void loadUrlByType() {
        // Each case starts exactly one link request, whose callbacks set urlDone and call
        // dispatchResult.
        switch (type) {
            case 1:
            case 2:
                //淘宝
                loadTaobaoUrl();
                break;
            case 3:
                //京东
                loadJingdongUrl();
                break;
            case 4:
                //拼多多
                CommodityRadioConfigEntity radioConfig = CommodityShareConfigUtil.getRadioConfig(4);
                // Without a stored radio config the Pinduoduo request uses search id 0; with one,
                // a single selection gives 0 and a non-single selection gives 1.
                if (radioConfig == null) {
                    loadPinduoduoUrl(0);
                } else {
                    int searchId = 0;
                    if (!radioConfig.isSelectSingle()) {
                        searchId = 1;
                    }
                    loadPinduoduoUrl(searchId);
                }

                break;
            case 9:
                //唯品会
                loadVipUrl();
                break;
            case 25:
                loadDyUrl();
                break;
            case 27:
                //快手
                loadKsUrl();
                break;
        }
    }

    /**
     * Type 25 only yields a password, which is stored in tbkPwd; shortUrl stays unset, matching
     * the type-25 checks that look at tbkPwd alone.
     */
    private void loadDyUrl() {
        RequestManager.getDYUrl(goodsId, new SimpleHttpCallback<DYUrlEntity>(context) {

            @Override
            public void success(DYUrlEntity entity) {
                super.success(entity);
                urlDone = true;
                tbkPwd = entity.getDy_password();
                dispatchResult();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                urlDone = true;
                dispatchResult();
            }
        });
    }

    /**
     * Kuaishou returns both a link and a share token; type 27 checks in dispatchResult need both
     * to be non-empty.
     */
    private void loadKsUrl() {
        RequestManager.getKsUrl(goodsId, 0, new SimpleHttpCallback<KSUrlEntity>(context) {

            @Override
            public void success(KSUrlEntity entity) {
                super.success(entity);
                urlDone = true;
                shortUrl = entity.getLinkUrl();
                tbkPwd = entity.getShareToken();
                minaShortLink = entity.getMinaShortLink();
                dispatchResult();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                urlDone = true;
                dispatchResult();
            }
        });
    }

    //拉取淘宝转链地址
    private void loadTaobaoUrl() {
        // The JD, Pinduoduo and Vipshop loaders below follow the same shape: mark urlDone, copy
        // the short link, dispatch; only this Taobao one also fills tbkPwd.
        RequestManager.getTaobaoUrl(goodsId, couponId, 1, 0, 0, new SimpleHttpCallback<CommodityTaobaoUrlEntity>(context) {

            @Override
            public void success(CommodityTaobaoUrlEntity taobaoUrlEntity) {
                super.success(taobaoUrlEntity);
                urlDone = true;
                shortUrl = taobaoUrlEntity.getShort_url();
                tbkPwd = taobaoUrlEntity.getTbk_pwd();
                dispatchResult();
            }

            @Override
            public void error(int code, String msg) {
                urlDone = true;
                dispatchResult();
            }
        });
    }

    //拉取京东转链地址
    private void loadJingdongUrl() {
        // The JD link is requested with materialId and read from the generic url field of the
        // result.
        RequestManager.getJingdongUrl(goodsId, materialId, new SimpleHttpCallback<CommonResultEntity>(context) {

            @Override
            public void success(CommonResultEntity urlEntity) {
                super.success(urlEntity);
                urlDone = true;
                shortUrl = urlEntity.getUrl();
                dispatchResult();
            }

            @Override
            public void error(int code, String msg) {
                urlDone = true;
                dispatchResult();
            }
        });
    }

    //拉取拼多多转链地址
    private void loadPinduoduoUrl(int searchId) {
        // The search id chosen in loadUrlByType is passed through; customParam and pid come
        // straight from the constructor.
        RequestManager.getPinduoduoUrl(goodsId, pid, "", searchId, customParam, new SimpleHttpCallback<CommodityPinduoduoUrlEntity>(context) {

            @Override
            public void success(CommodityPinduoduoUrlEntity pddUrlEntity) {
                super.success(pddUrlEntity);
                urlDone = true;
                // A missing url object leaves shortUrl unset, like the urlInfo check in
                // loadVipUrl.
                if (pddUrlEntity.getUrl() != null) {
                    shortUrl = pddUrlEntity.getUrl().getShort_url();
                }
                dispatchResult();
            }

            @Override
            public void error(int code, String msg) {
                urlDone = true;
                dispatchResult();
            }
        });
    }

    /**
     * Vipshop nests its link in an url-info object.
     */
    private void loadVipUrl() {
        RequestManager.getVipUrl(goodsId, new SimpleHttpCallback<VipshopUrlEntity>(context) {

            @Override
            public void success(VipshopUrlEntity urlEntity) {
                super.success(urlEntity);
                urlDone = true;
                VipshopUrlEntity.VipUrlInfo vipUrl = urlEntity.getUrlInfo();
                // If that object is missing, shortUrl stays unset and dispatchResult reports 转链失败
                // for type 9.
                if (vipUrl != null) {
                    shortUrl = vipUrl.getUrl();
                }
                dispatchResult();
            }

            @Override
            public void error(int code, String msg) {
                urlDone = true;
                dispatchResult();
            }
        });
    }


    /**
     * For a supported type on a fresh instance, one entry-point call reaches at most one of these
     * methods, because only the last expected callback gets past the done-flag checks.
     */
    public interface OnShareListener {
        void onSuccess(CommodityShareEntity shareEntity);

        void onFail(String errMsg);
    }
}
