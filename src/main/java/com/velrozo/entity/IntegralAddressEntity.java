package com.velrozo.entity;

import com.belrovio.entity.BaseEntity;

/**
 * The user's delivery address; info is null when none is saved.
 */
public class IntegralAddressEntity extends BaseEntity {

    private InfoBean info;

    /**
     * Null when no address is saved, so check it before reading name, mobile or address.
     */
    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String name;
        private String mobile;
        private String address;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }
}
