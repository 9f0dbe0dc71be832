package com.velrozo.entity.mine;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * A page of articles (FAQ answers, official notices); strip_content is the content without markup.
 */
public class FAQArticleEntity extends BaseEntity {

    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean {

        private String id;
        private String title;
        /**
         * Plain text for list previews; the full article comes as HTML in FAQArticleDetailEntity.
         */
        private String strip_content;
        /**
         * A String, as sent.
         */
        private String createtime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStrip_content() {
            return strip_content;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
