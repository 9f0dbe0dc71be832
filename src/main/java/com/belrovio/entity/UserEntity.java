package com.belrovio.entity;

import java.io.Serializable;

/**
 * Answer of login and user info requests: the user and what the login still needs.
 */
public class UserEntity extends BaseEntity {

    /**
     * Int flags, also 0 when the key is missing.
     */
    private int need_invite_code;
    private int need_mobile_login;
    private String key;
    private String token;
    private UserInfo userinfo;

    public int getNeed_invite_code() {
        return need_invite_code;
    }

    public int getNeed_mobile_login() {
        return need_mobile_login;
    }

    public String getKey() {
        return key;
    }

    public String getToken() {
        return token;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Must stay Serializable. UserEntity is Serializable through BaseEntity, and serializing it
     * throws NotSerializableException if a field's type is not.
     */
    public static class UserInfo implements Serializable {

        private String mobile;
        private String nickname;
        private String avatar;
        private String wechat_id;
        private String invite_code;
        private String custom_invite_code;
        private String diy_text;
        /**
         * A long here, while score_money stays the string that was sent.
         */
        private long score;
        private String score_money;
        private String level_name;
        private String next_level;
        private String upgrade_right_text;
        private String upgrade_rate_text;
        /**
         * credit, credit_total and the yg_ amounts are strings as sent, so they must be parsed
         * before adding or comparing.
         */
        private String credit;
        private String credit_total;
        private String withdraw_msg;
        private String yg_today;
        private String yg_yesterday;
        private String yg_thismonth;
        private String yg_lastmonth;

        public String getMobile() {
            return mobile;
        }

        /**
         * Only mobile, nickname, wechat_id and diy_text can be changed after parsing.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getWechat_id() {
            return wechat_id;
        }

        public void setWechat_id(String wechat_id) {
            this.wechat_id = wechat_id;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public String getCustom_invite_code() {
            return custom_invite_code;
        }

        public String getDiy_text() {
            return diy_text;
        }

        public void setDiy_text(String diy_text) {
            this.diy_text = diy_text;
        }

        public long getScore() {
            return score;
        }

        public String getScore_money() {
            return score_money;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getNext_level() {
            return next_level;
        }

        public String getUpgrade_right_text() {
            return upgrade_right_text;
        }

        public String getUpgrade_rate_text() {
            return upgrade_rate_text;
        }

        public String getCredit() {
            return credit;
        }

        public String getCredit_total() {
            return credit_total;
        }

        public String getWithdraw_msg() {
            return withdraw_msg;
        }

        public String getYg_today() {
            return yg_today;
        }

        public String getYg_yesterday() {
            return yg_yesterday;
        }

        public String getYg_thismonth() {
            return yg_thismonth;
        }

        public String getYg_lastmonth() {
            return yg_lastmonth;
        }
    }
}
