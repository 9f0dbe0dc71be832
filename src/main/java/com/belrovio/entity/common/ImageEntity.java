package com.belrovio.entity.common;

/**
 * One picture of an image pager with the route it opens.
 */
public class ImageEntity {

    /**
     * The route fields use the same names as RouteInfoBean.
     */
    private String url;
    private String type;
    private String page;
    private String ext_data;
    private String page_name;
    private int login;

    public ImageEntity() {
    }

    /**
     * Builds an image with only a url. type, page, ext_data and page_name stay null, and login
     * stays 0.
     */
    public ImageEntity(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getExt_data() {
        return ext_data;
    }

    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }
}
