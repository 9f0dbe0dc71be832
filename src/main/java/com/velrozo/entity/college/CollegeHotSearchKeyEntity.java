/*
 * Holds hot search keyword entries as a list of CollegeHotKeyBean, each carrying a keyword String
 * and an int is_top.
 */
package com.velrozo.entity.college;

import com.belrovio.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollegeHotSearchKeyEntity extends BaseEntity {


    /**
     * Gson reads and writes this list under the JSON key "data", so renaming the field leaves that
     * key unchanged.
     */
    @SerializedName("data")
    private List<CollegeHotKeyBean> list;

    public List<CollegeHotKeyBean> getList() {
        return list;
    }

    public void setList(List<CollegeHotKeyBean> list) {
        this.list = list;
    }

    public static class CollegeHotKeyBean {

        private String hot_keyword;
        /**
         * Left at 0 when never set.
         */
        private int is_top;

        public int getIs_top() {
            return is_top;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public String getHot_keyword() {
            return hot_keyword;
        }

        public void setHot_keyword(String hot_keyword) {
            this.hot_keyword = hot_keyword;
        }
    }
}
