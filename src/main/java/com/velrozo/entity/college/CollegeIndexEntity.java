package com.velrozo.entity.college;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * The college page: category icons and one section of articles per carousel entry.
 */
public class CollegeIndexEntity extends BaseEntity {

    private List<IconListBean> icon_list;
    /**
     * Null, not empty, when its key is missing.
     */
    private List<CarouselListBean> carousel_list;

    public List<IconListBean> getIcon_list() {
        return icon_list;
    }

    public List<CarouselListBean> getCarousel_list() {
        return carousel_list;
    }

    public static class IconListBean {

        private String id;
        private String title;
        private String image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }

    public static class CarouselListBean {

        private String id;
        private String title;
        /**
         * Reuses CollegeArticleInfoBean, so that class's fields must also match the article JSON
         * of this page.
         */
        private List<CollegeArticleInfoBean> article_list;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<CollegeArticleInfoBean> getArticle_list() {
            return article_list;
        }
    }
}
