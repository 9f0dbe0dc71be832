package com.velrozo.entity.mine.fans;

/**
 * One fan: profile, join time, WeChat id, referrer's nickname and agent level.
 */
public class FansItem {

    private String avatar;
    private String nickname;
    /**
     * Join time as a String, as sent.
     */
    private String createtime;
    private String wxid;
    /**
     * Nickname of the referrer, not of this fan.
     */
    private String p_nickname;
    private String agent_level_txt;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getWxid() {
        return wxid;
    }

    public String getP_nickname() {
        return p_nickname;
    }

    public String getAgent_level_txt() {
        return agent_level_txt;
    }
}
