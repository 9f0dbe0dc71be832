package com.velrozo.entity.home;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.CommodityInfoBean;

import java.util.List;

/**
 * 编辑推荐（达人文章）详情：正文 HTML、作者、阅读数和文中推荐的商品
 */
public class EditorsRecommendDetailsEntity extends BaseEntity {

    /**
     * HTML, not plain text, so it needs an HTML view or parser to show.
     */
    private String article;
    private String head_img;
    private String talent_name;
    /**
     * Read count arrives as a String and is shown as sent.
     */
    private String readtimes;
    /**
     * Goods named in the article, as CommodityInfoBean.
     */
    private List<CommodityInfoBean> items;

    public String getArticle() {
        return article;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getTalent_name() {
        return talent_name;
    }

    public String getReadtimes() {
        return readtimes;
    }

    public List<CommodityInfoBean> getItems() {
        return items;
    }
}
