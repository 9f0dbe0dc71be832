package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's prizes: goods (type 1) with their claim status (3: to claim), or points.
 */
public class WinningEntity extends BaseEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * ListBean and ScoreprizeBean are Serializable, so a prize can be handed on in an Intent
     * extra. Any new field must be Serializable too.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String prize_id;
        private int type;
        /**
         * An absent status reads 0.
         */
        private int status;
        private String track_sn;
        private String createtime;
        /**
         * May be null when the JSON lacks it. Its image list may be empty, so check it before
         * taking the first picture.
         */
        private ScoreprizeBean scoreprize;

        public String getId() {
            return id;
        }

        public String getPrize_id() {
            return prize_id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getTrack_sn() {
            return track_sn;
        }

        public String getCreatetime() {
            return createtime;
        }

        public ScoreprizeBean getScoreprize() {
            return scoreprize;
        }

        public static class ScoreprizeBean implements Serializable {

            private String title;
            private List<String> image;

            public String getTitle() {
                return title;
            }

            public List<String> getImage() {
                return image;
            }
        }
    }
}
