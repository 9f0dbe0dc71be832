package com.belrovio.entity.app;

import com.belrovio.entity.BaseEntity;

import java.util.List;

/**
 * The header modules of the group-buy page; hasdata 1 means the hash changed and index holds the
 * new layout.
 */
public class GroupBuyPageConfigEntity extends BaseEntity {

    private int hasdata;
    private String hash;
    /**
     * The list is typed with the subclass Index, so margin, side_margin and module_extends are
     * filled in as well. Inside this class, the name Index shadows HomePageConfigEntity.Index.
     */
    private List<Index> index;

    public int getHasdata() {
        return hasdata;
    }

    public String getHash() {
        return hash;
    }

    public List<Index> getIndex() {
        return index;
    }

    /**
     * A home-page module with its outer margin, side margin and extension tag.
     */
    public static class Index extends HomePageConfigEntity.Index {

        private int margin;
        private int side_margin;
        private String module_extends;

        public int getMargin() {
            return margin;
        }

        public int getSide_margin() {
            return side_margin;
        }

        public String getModule_extends() {
            return module_extends;
        }
    }
}
