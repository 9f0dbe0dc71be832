/*
 * Bundles several result values on BaseEntity: Strings pwd, url, coupon_url, app_tutor_image and
 * app_tutor_wxid, plus ints is_collect and not_read, each behind a plain getter and setter with no
 * checks.
 */
package com.velrozo.entity.comm;

import com.belrovio.entity.BaseEntity;

public class CommonResultEntity extends BaseEntity {

	private String pwd;
	private String url;
	/**
	 * Held as int rather than boolean, so any value is accepted; a missing value reads as 0.
	 */
	private int is_collect;//是否收藏
	private String coupon_url;
	private String app_tutor_image;
	private String app_tutor_wxid;
	/**
	 * Also an int with no range check, reading 0 when unset, so a true count of zero looks the
	 * same as no value.
	 */
	private int not_read;

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getIs_collect() {
		return is_collect;
	}

	public void setIs_collect(int is_collect) {
		this.is_collect = is_collect;
	}

	public String getCoupon_url() {
		return coupon_url;
	}

	public void setCoupon_url(String coupon_url) {
		this.coupon_url = coupon_url;
	}

	public String getApp_tutor_image() {
		return app_tutor_image;
	}

	public void setApp_tutor_image(String app_tutor_image) {
		this.app_tutor_image = app_tutor_image;
	}

	public String getApp_tutor_wxid() {
		return app_tutor_wxid;
	}

	public void setApp_tutor_wxid(String app_tutor_wxid) {
		this.app_tutor_wxid = app_tutor_wxid;
	}

	public int getNot_read() {
		return not_read;
	}

	public void setNot_read(int not_read) {
		this.not_read = not_read;
	}
}
