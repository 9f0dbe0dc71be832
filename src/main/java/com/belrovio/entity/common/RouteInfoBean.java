package com.belrovio.entity.common;

import java.io.Serializable;
import java.util.Objects;

/**
 * A configured entry (banner, menu item, eye) and the page it opens: type ("native", "outlink"
 * …), page, ext_data and name; login 1 means the page needs a signed-in user.
 */
public class RouteInfoBean implements Serializable {

    private String type;
    private String page;
    private String ext_data;
    private String name;
    private String sub_name;
    private String image_full;
    private String focus_color;
    private String focus_other_color;
    private int login;

    public RouteInfoBean() {
    }

    /**
     * Leaves login 0 and the display fields null.
     */
    public RouteInfoBean(String type, String page, String ext_data, String name) {
        this.type = type;
        this.page = page;
        this.ext_data = ext_data;
        this.name = name;
    }

    public RouteInfoBean(String type, String page, String ext_data, String name, int login) {
        this(type, page, ext_data, name);
        this.login = login;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSub_name() {
        return sub_name;
    }

    public String getImage_full() {
        return image_full;
    }

    public void setImage_full(String image_full) {
        this.image_full = image_full;
    }

    public String getFocus_color() {
        return focus_color;
    }

    public String getFocus_other_color() {
        return focus_other_color;
    }

    public int getLogin() {
        return login;
    }

    /**
     * Two entries are the same when they open the same page (the custom eye list refuses
     * duplicates, also against entries read back from the cache).
     */
    @Override
    public boolean equals(Object o) {
        // Only type, page, ext_data and name are compared. Entries that differ only in sub_name,
        // image_full, colours or login count as duplicates.
        if (this == o) {
            return true;
        }
        // instanceof lets a subclass instance compare equal to a plain RouteInfoBean.
        if (!(o instanceof RouteInfoBean)) {
            return false;
        }
        RouteInfoBean other = (RouteInfoBean) o;
        return Objects.equals(type, other.type) && Objects.equals(page, other.page)
                && Objects.equals(ext_data, other.ext_data) && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals. Keep the two in step, or HashSet and HashMap
        // lookups stop finding equal entries.
        return Objects.hash(type, page, ext_data, name);
    }
}
