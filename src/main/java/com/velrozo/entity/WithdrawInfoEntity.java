/*
 * Carries withdrawal settings and account details as plain String fields with getters and setters,
 * on top of BaseEntity. Every value is a String, including amount-like ones such as credit and
 * withdraw_min and switch-like ones such as withdraw_tax_switch and withdraw_off, so callers must
 * parse them and check for null. Nothing here validates or converts a value.
 */
package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

public class WithdrawInfoEntity extends BaseEntity {

    private String id;
    private String openid;
    private String realname;
    /**
     * credit stays null until set; no numeric check is made, so a value such as "12.50" or an
     * empty string is stored exactly as given.
     */
    private String credit;

	private String withdraw_to;
	private String wx_realname;
	private String wx_nickname;
	private String withdraw_min;
	
	/**
	 * These accessors read and write withdraw_bei, whose field is declared further down; Java
	 * allows that, so moving either the field or the accessors does not change behavior.
	 */
	public String getWithdraw_bei() {
		return withdraw_bei;
	}
	public void setWithdraw_bei(String withdraw_bei) {
		this.withdraw_bei = withdraw_bei;
	}

	/**
	 * The tax fields are independent Strings; no code here ties withdraw_tax_proportion or
	 * withdraw_tax_cost to withdraw_tax_switch, so any rule linking them lives with the caller.
	 */
	private String withdraw_tax_switch;
	private String withdraw_tax_proportion;
	private String withdraw_tax_cost;   //提现手续费
	private String withdraw_off;
	private String withdraw_close_msg;//提现关闭默认消息
	private String withdraw_rule;//提现规则

	private String withdraw_bei;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getWithdraw_to() {
		return withdraw_to;
	}

	public void setWithdraw_to(String withdraw_to) {
		this.withdraw_to = withdraw_to;
	}

	public String getWx_realname() {
		return wx_realname;
	}

	public void setWx_realname(String wx_realname) {
		this.wx_realname = wx_realname;
	}

	public String getWithdraw_min() {
		return withdraw_min;
	}

	public void setWithdraw_min(String withdraw_min) {
		this.withdraw_min = withdraw_min;
	}

	public String getWithdraw_tax_switch() {
		return withdraw_tax_switch;
	}

	public void setWithdraw_tax_switch(String withdraw_tax_switch) {
		this.withdraw_tax_switch = withdraw_tax_switch;
	}

	public String getWithdraw_tax_proportion() {
		return withdraw_tax_proportion;
	}

	public void setWithdraw_tax_proportion(String withdraw_tax_proportion) {
		this.withdraw_tax_proportion = withdraw_tax_proportion;
	}

	public String getWithdraw_tax_cost() {
		return withdraw_tax_cost;
	}

	public void setWithdraw_tax_cost(String withdraw_tax_cost) {
		this.withdraw_tax_cost = withdraw_tax_cost;
	}

	public String getWithdraw_off() {
		return withdraw_off;
	}

	public void setWithdraw_off(String withdraw_off) {
		this.withdraw_off = withdraw_off;
	}

	public String getWithdraw_close_msg() {
		return withdraw_close_msg;
	}

	public void setWithdraw_close_msg(String withdraw_close_msg) {
		this.withdraw_close_msg = withdraw_close_msg;
	}

	public String getWithdraw_rule() {
		return withdraw_rule;
	}

	public void setWithdraw_rule(String withdraw_rule) {
		this.withdraw_rule = withdraw_rule;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getWx_nickname() {
		return wx_nickname;
	}

	public void setWx_nickname(String wx_nickname) {
		this.wx_nickname = wx_nickname;
	}
}
