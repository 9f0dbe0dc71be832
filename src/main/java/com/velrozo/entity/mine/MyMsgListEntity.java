package com.velrozo.entity.mine;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.common.RouteInfoBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of messages (system, personal or goods); each may carry a route to open and a goods image.
 */
public class MyMsgListEntity extends BaseEntity {

    private List<MyMsgEntiry> rows;

    public List<MyMsgEntiry> getRows() {
        return rows;
    }

    public static class MyMsgEntiry {

        private String title;
        private String introduction;
        private String type_image;
        private String send_time_txt;
        /**
         * Read flag as an int; setIs_read lets the list mark a row read in place.
         */
        private int is_read;
        // "extends" is a Java keyword
        @SerializedName("extends")
        private ExtendsBean extendsX;

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getType_image() {
            return type_image;
        }

        public String getSend_time_txt() {
            return send_time_txt;
        }

        public int getIs_read() {
            return is_read;
        }

        /**
         * Changes only this object; nothing here tells the server.
         */
        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        /**
         * Null when a message has no "extends" object, because Gson leaves missing fields null.
         */
        public ExtendsBean getExtendsX() {
            return extendsX;
        }
    }

    /**
     * The message's route, with the goods image of a goods message.
     */
    public static class ExtendsBean extends RouteInfoBean {

        /**
         * Goods image of a goods message; the route fields come from RouteInfoBean.
         */
        private String image;

        public String getImage() {
            return image;
        }
    }
}
