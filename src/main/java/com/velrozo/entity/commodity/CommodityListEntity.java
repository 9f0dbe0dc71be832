package com.velrozo.entity.commodity;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.CommodityInfoBean;

import java.util.List;

/**
 * Commodities of a plate (sector) with the plate's name and pictures.
 */
public class CommodityListEntity extends BaseEntity {

    private Sector_infoBean sector_info;
    private List<CommodityInfoBean> list;

    public Sector_infoBean getSector_info() {
        return sector_info;
    }

    public List<CommodityInfoBean> getList() {
        return list;
    }

    /**
     * Gson maps by field name, so renaming sector_info breaks parsing unless a SerializedName is
     * added.
     */
    public static class Sector_infoBean {

        private String name;
        private String sector_icon;
        private String sector_img_hor;

        public String getName() {
            return name;
        }

        public String getSector_icon() {
            return sector_icon;
        }

        public String getSector_img_hor() {
            return sector_img_hor;
        }
    }
}
