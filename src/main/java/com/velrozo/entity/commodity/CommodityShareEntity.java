package com.velrozo.entity.commodity;

import com.belrovio.entity.BaseEntity;
import com.velrozo.entity.CommodityShareInfoBean;

import java.util.List;

/**
 * 商品分享：服务端生成的分享图片，加上分享文案、转链结果和商品信息
 */
public class CommodityShareEntity extends BaseEntity {

    private List<String> pics;
    private String share_diy;
    private String share_short_diy;
    /**
     * Unlike the other fields, shortUrl is camelCase, so Gson reads it only from a "shortUrl" key.
     */
    private String shortUrl;
    private String tbk_pwd;
    /**
     * Gson fills this only from a key spelled "commodityInfoBean"; otherwise it is set afterwards.
     */
    private CommodityShareInfoBean commodityInfoBean;

    public List<String> getPics() {
        return pics;
    }

    public String getShare_diy() {
        return share_diy;
    }

    /**
     * These setters let the share fields be filled in after the response is parsed.
     */
    public void setShare_diy(String share_diy) {
        this.share_diy = share_diy;
    }

    public void setShare_short_diy(String share_short_diy) {
        this.share_short_diy = share_short_diy;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getTbk_pwd() {
        return tbk_pwd;
    }

    public void setTbk_pwd(String tbk_pwd) {
        this.tbk_pwd = tbk_pwd;
    }

    public CommodityShareInfoBean getCommodityInfoBean() {
        return commodityInfoBean;
    }

    public void setCommodityInfoBean(CommodityShareInfoBean commodityInfoBean) {
        this.commodityInfoBean = commodityInfoBean;
    }
}
