package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * Films showing (is_publish 1) or coming soon.
 */
public class MovieListEntity extends BaseEntity {

    private List<MovieInfoBean> list;

    public List<MovieInfoBean> getList() {
        return list;
    }

    public static class MovieInfoBean {

        private String name;
        private String pic;
        /**
         * Kept as text, so a grade such as "8.5" is shown as sent, without rounding.
         */
        private String grade;
        /**
         * A missing is_publish reads 0, which is not 1.
         */
        private int is_publish;
        private String publish_date;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getGrade() {
            return grade;
        }

        public int getIs_publish() {
            return is_publish;
        }

        public String getPublish_date() {
            return publish_date;
        }
    }
}
