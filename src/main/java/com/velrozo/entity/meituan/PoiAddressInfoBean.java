package com.velrozo.entity.meituan;

/**
 * A place found by the address search, with the keyword it was found by (BD-09 coordinates).
 */
public class PoiAddressInfoBean {

    /**
     * The search keyword that found this place.
     */
    private String keyword;
    private String name;
    private String address;
    /**
     * BD-09, not WGS-84 or GCJ-02, so convert before using it with a map in those systems.
     */
    private double lat;
    private double lon;

    /**
     * Built in code from search results; there are no setters.
     */
    public PoiAddressInfoBean(String keyword, String name, String address, double lat, double lon) {
        this.keyword = keyword;
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lon = lon;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
