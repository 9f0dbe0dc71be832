/*
 * Holds an int is_subdivision, three subdivision Strings and two picture Strings, detail_pics and
 * imgs, on top of BaseEntity, each with a plain getter and setter.
 */
package com.velrozo.entity.commodity;

import com.belrovio.entity.BaseEntity;

public class RankGoodsDetailEntity extends BaseEntity {

    /**
     * int with no range check, reading 0 when unset; the subdivision Strings are stored whether or
     * not it is set.
     */
    private int is_subdivision;
    private String subdivision_name;
    private String subdivision_id;
    /**
     * Held as a String, so ordering by it compares text unless the caller parses it; for example
     * "10" sorts before "9".
     */
    private String subdivision_rank;
    /**
     * Each is a single String; this class does no splitting or parsing of its contents.
     */
    private String detail_pics;
    private String imgs;

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getDetail_pics() {
        return detail_pics;
    }

    public void setDetail_pics(String detail_pics) {
        this.detail_pics = detail_pics;
    }

    public int getIs_subdivision() {
        return is_subdivision;
    }

    public void setIs_subdivision(int is_subdivision) {
        this.is_subdivision = is_subdivision;
    }

    public String getSubdivision_name() {
        return subdivision_name;
    }

    public void setSubdivision_name(String subdivision_name) {
        this.subdivision_name = subdivision_name;
    }

    public String getSubdivision_id() {
        return subdivision_id;
    }

    public void setSubdivision_id(String subdivision_id) {
        this.subdivision_id = subdivision_id;
    }

    public String getSubdivision_rank() {
        return subdivision_rank;
    }

    public void setSubdivision_rank(String subdivision_rank) {
        this.subdivision_rank = subdivision_rank;
    }
}
