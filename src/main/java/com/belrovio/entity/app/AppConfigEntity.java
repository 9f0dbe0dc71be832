package com.belrovio.entity.app;

import com.belrovio.entity.BaseEntity;

public class AppConfigEntity extends BaseEntity {

    private String app_downurl_android; // apk下载路径
    private String app_tencenturl;
    private int is_android_audit_version;
    private String loading_style;
    private String app_logo_image;
    private String loading_image;
    private String material_image;
    private String material_nickname;
    private int hasdata;
    private String hash;

    private String h5_url_path; // H5路径

    public String getApp_downurl_android() {
        return app_downurl_android;
    }

    public void setApp_downurl_android(String app_downurl_android) {
        this.app_downurl_android = app_downurl_android;
    }

    public String getApp_tencenturl() {
        return app_tencenturl;
    }

    public void setApp_tencenturl(String app_tencenturl) {
        this.app_tencenturl = app_tencenturl;
    }

    public int getIs_android_audit_version() {
        return is_android_audit_version;
    }

    public void setIs_android_audit_version(int is_android_audit_version) {
        this.is_android_audit_version = is_android_audit_version;
    }

    public String getLoading_style() {
        return loading_style;
    }

    public void setLoading_style(String loading_style) {
        this.loading_style = loading_style;
    }

    public String getApp_logo_image() {
        return app_logo_image;
    }

    public void setApp_logo_image(String app_logo_image) {
        this.app_logo_image = app_logo_image;
    }

    public String getLoading_image() {
        return loading_image;
    }

    public void setLoading_image(String loading_image) {
        this.loading_image = loading_image;
    }

    public String getMaterial_image() {
        return material_image;
    }

    public void setMaterial_image(String material_image) {
        this.material_image = material_image;
    }

    public String getMaterial_nickname() {
        return material_nickname;
    }

    public void setMaterial_nickname(String material_nickname) {
        this.material_nickname = material_nickname;
    }

    public int getHasdata() {
        return hasdata;
    }

    public void setHasdata(int hasdata) {
        this.hasdata = hasdata;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getH5_url_path() {
        return h5_url_path;
    }

    public void setH5_url_path(String h5_url_path) {
        this.h5_url_path = h5_url_path;
    }
}
