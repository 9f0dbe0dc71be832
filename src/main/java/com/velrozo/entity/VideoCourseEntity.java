package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * A page of video courses.
 */
public class VideoCourseEntity extends BaseEntity {

    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    /**
     * Several entities have a nested DataBean; refer to this one as VideoCourseEntity.DataBean.
     */
    public static class DataBean {

        private String title;
        private String describe;
        private String image_full;
        /**
         * The image and page links are used as given; nothing here joins them to a base.
         */
        private String url_full;

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getImage_full() {
            return image_full;
        }

        public String getUrl_full() {
            return url_full;
        }
    }
}
