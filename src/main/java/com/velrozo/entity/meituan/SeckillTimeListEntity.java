package com.velrozo.entity.meituan;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * The seckill sessions of a city in time order; timestamps are in seconds.
 */
public class SeckillTimeListEntity extends BaseEntity {

    private List<TimeBean> list;

    public List<TimeBean> getList() {
        return list;
    }

    public static class TimeBean {

        private String show_id;
        /**
         * In seconds, so multiply by 1000 for Java milliseconds, e.g. 90 becomes 90000.
         */
        private long start_time_timestamp;
        private long end_time_timestamp;

        public String getShow_id() {
            return show_id;
        }

        public long getStart_time_timestamp() {
            return start_time_timestamp;
        }

        public long getEnd_time_timestamp() {
            return end_time_timestamp;
        }
    }
}
