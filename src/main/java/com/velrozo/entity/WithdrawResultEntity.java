/*
 * Holds two String values, withdraw_first_kf_text and withdraw_first_kf_image, on top of
 * BaseEntity, each with a plain getter and setter; both stay null until set and are never checked
 * or converted here.
 */
package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

public class WithdrawResultEntity extends BaseEntity {

	private String withdraw_first_kf_text;
	private String withdraw_first_kf_image;
	
	public String getWithdraw_first_kf_text() {
		return withdraw_first_kf_text;
	}

	public void setWithdraw_first_kf_text(String withdraw_first_kf_text) {
		this.withdraw_first_kf_text = withdraw_first_kf_text;
	}

	public String getWithdraw_first_kf_image() {
		return withdraw_first_kf_image;
	}

	public void setWithdraw_first_kf_image(String withdraw_first_kf_image) {
		this.withdraw_first_kf_image = withdraw_first_kf_image;
	}

}
