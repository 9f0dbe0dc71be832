package com.velrozo.entity.material;

import com.belrovio.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 素材分类：一级分类及其子分类；hasgoods 为 2 的分类不显示"全部"页
 */
public class MaterialTypeEntity extends BaseEntity {

    private List<MaterialTypeInfo> list;

    public List<MaterialTypeInfo> getList() {
        return list;
    }

    /**
     * Serializable, so categories can go into an Intent or Bundle.
     */
    public static class MaterialTypeInfo implements Serializable {

        private String id;
        private String name;
        /**
         * A value of 2 hides the "all" page of this category, and any other value shows it.
         */
        private int hasgoods;
        private List<MaterialTypeInfo2> category;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getHasgoods() {
            return hasgoods;
        }

        public List<MaterialTypeInfo2> getCategory() {
            return category;
        }
    }

    /**
     * Same fields as MaterialTypeInfo but with no children, so the tree is two levels deep.
     */
    public static class MaterialTypeInfo2 implements Serializable {

        private String id;
        private String name;
        private int hasgoods;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getHasgoods() {
            return hasgoods;
        }
    }
}
