/*
 * Carries configuration values on BaseEntity: three ints (custom_invite_code_level,
 * custom_invite_code_open, user_self_can) and four Strings, each with a plain getter and setter.
 */
package com.velrozo.entity.comm;

import com.belrovio.entity.BaseEntity;

public class UserCfgEntity extends BaseEntity {

    /**
     * condition_total_commission is a String, unlike the int fields, so comparing it with a number
     * needs parsing by the caller; it stays null until set.
     */
    private String condition_total_commission;
    private int custom_invite_code_level;
    /**
     * Nothing restricts these int values to a range, and each reads 0 when unset, so a stored 0
     * cannot be told apart from a missing one.
     */
    private int custom_invite_code_open;
    private String custom_rule_description;
    private int user_self_can;
    /**
     * wechat_bg_image and wechat_num are stored as given, with no format check.
     */
    private String wechat_bg_image;
    private String wechat_num;

    public String getWechat_num() {
        return wechat_num;
    }

    public void setWechat_num(String wechat_num) {
        this.wechat_num = wechat_num;
    }

    public String getWechat_bg_image() {
        return wechat_bg_image;
    }

    public void setWechat_bg_image(String wechat_bg_image) {
        this.wechat_bg_image = wechat_bg_image;
    }

    public int getCustom_invite_code_open() {
        return custom_invite_code_open;
    }

    public void setCustom_invite_code_open(int custom_invite_code_open) {
        this.custom_invite_code_open = custom_invite_code_open;
    }

    public int getCustom_invite_code_level() {
        return custom_invite_code_level;
    }

    public void setCustom_invite_code_level(int custom_invite_code_level) {
        this.custom_invite_code_level = custom_invite_code_level;
    }

    public String getCondition_total_commission() {
        return condition_total_commission;
    }

    public void setCondition_total_commission(String condition_total_commission) {
        this.condition_total_commission = condition_total_commission;
    }

    public String getCustom_rule_description() {
        return custom_rule_description;
    }

    public void setCustom_rule_description(String custom_rule_description) {
        this.custom_rule_description = custom_rule_description;
    }

    public int getUser_self_can() {
        return user_self_can;
    }

    public void setUser_self_can(int user_self_can) {
        this.user_self_can = user_self_can;
    }
}
