package com.velrozo.entity.material;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.CommodityInfoBean;

import java.util.List;

/**
 * 一页素材：文案、配图和所推的商品（可为空）
 */
public class MaterialListEntity extends BaseEntity {

    private List<MaterialInfo> list;

    public List<MaterialInfo> getList() {
        return list;
    }

    public static class MaterialInfo {

        private String id;
        private String content;
        private List<String> images;
        /**
         * Null when the material recommends no goods, so check it before use.
         */
        private CommodityInfoBean goods;
        /**
         * Creation time as a String, as sent.
         */
        private String create_time;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }

        public CommodityInfoBean getGoods() {
            return goods;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
