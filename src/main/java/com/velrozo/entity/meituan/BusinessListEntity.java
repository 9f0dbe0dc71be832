package com.velrozo.entity.meituan;

import com.belrovio.entity.BaseEntity;

import java.util.List;
import java.util.Map;

/**
 * Districts of a city and, by district id, their business areas.
 */
public class BusinessListEntity extends BaseEntity {

    private List<DistrictInfosBean> district_infos;
    /**
     * The key is a district id from district_infos as a String, and the value is that district's
     * business areas, typed as DistrictInfosBean too.
     */
    private Map<String, List<DistrictInfosBean>> district_to_region_maps;

    public List<DistrictInfosBean> getDistrict_infos() {
        return district_infos;
    }

    public Map<String, List<DistrictInfosBean>> getDistrict_to_region_maps() {
        return district_to_region_maps;
    }

    public static class DistrictInfosBean {

        private String id;
        private String name;

        /**
         * Lets entries be built in code as well as parsed.
         */
        public DistrictInfosBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
