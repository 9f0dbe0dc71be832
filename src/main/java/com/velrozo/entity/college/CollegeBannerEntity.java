package com.velrozo.entity.college;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * Banners at the top of the college page.
 */
public class CollegeBannerEntity extends BaseEntity {

    private List<CoBannerBean> list;

    public List<CoBannerBean> getList() {
        return list;
    }

    public static class CoBannerBean {

        private String title;
        private String image;
        /**
         * 2: opens the article sa_id; otherwise the article list of category sc_id.
         */
        private int type;
        /**
         * Both ids are kept as the strings sent; either may be null.
         */
        private String sa_id;
        private String sc_id;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public int getType() {
            return type;
        }

        public String getSa_id() {
            return sa_id;
        }

        public String getSc_id() {
            return sc_id;
        }
    }
}
