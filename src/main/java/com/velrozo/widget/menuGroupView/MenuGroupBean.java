package com.velrozo.widget.menuGroupView;

/**
 * One menu entry: a name and icon with the route it opens. In a two-row column the bottom* fields hold
 * the entry shown under it.
 */
public class MenuGroupBean {
    /**
     * The grid and scrolling views below read only the name, sub name, image and route fields.
     */
    private String id;
    private String name;
    /**
     * Shown only where the horizontal view is asked for sub names; the plain grid never shows it.
     */
    private String subName;
    private String imageUrl;
    private int iconResId;
    /**
     * type, page, extData, pageName and login are what a click turns into a RouteInfoBean when no
     * listener is set.
     */
    private String type;
    private String page;
    private String pageName;
    private String extData;
    private int login;
    /**
     * A column shows its bottom cell only when bottomName or bottomImageUrl is non-empty; with
     * both empty the bottom route fields are never used.
     */
    private String bottomName;
    private String bottomSubName;
    private String bottomImageUrl;
    /**
     * Bottom route fields feed the route of the bottom cell the same way the top ones feed the top
     * cell.
     */
    private String bottomType;
    private String bottomPage;
    private String bottomPageName;
    private String bottomExtData;
    private int bottomLogin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIconResId() {
        return iconResId;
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

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public String getBottomName() {
        return bottomName;
    }

    public void setBottomName(String bottomName) {
        this.bottomName = bottomName;
    }

    public String getBottomSubName() {
        return bottomSubName;
    }

    public void setBottomSubName(String bottomSubName) {
        this.bottomSubName = bottomSubName;
    }

    public String getBottomImageUrl() {
        return bottomImageUrl;
    }

    public void setBottomImageUrl(String bottomImageUrl) {
        this.bottomImageUrl = bottomImageUrl;
    }

    public String getBottomType() {
        return bottomType;
    }

    public void setBottomType(String bottomType) {
        this.bottomType = bottomType;
    }

    public String getBottomPage() {
        return bottomPage;
    }

    public void setBottomPage(String bottomPage) {
        this.bottomPage = bottomPage;
    }

    public String getBottomPageName() {
        return bottomPageName;
    }

    public void setBottomPageName(String bottomPageName) {
        this.bottomPageName = bottomPageName;
    }

    public String getBottomExtData() {
        return bottomExtData;
    }

    public void setBottomExtData(String bottomExtData) {
        this.bottomExtData = bottomExtData;
    }

    public int getBottomLogin() {
        return bottomLogin;
    }

    public void setBottomLogin(int bottomLogin) {
        this.bottomLogin = bottomLogin;
    }
}
