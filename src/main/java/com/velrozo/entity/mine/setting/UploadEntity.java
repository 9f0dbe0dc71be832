package com.velrozo.entity.mine.setting;

import com.belrovio.entity.BaseEntity;

/**
 * An uploaded file: the address it is served at.
 */
public class UploadEntity extends BaseEntity {

    /**
     * Address of the uploaded file, as returned.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
