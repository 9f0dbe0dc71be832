package com.velrozo.entity.college;

/**
 * One keyword of the college search history (kept by DataCacheUtils, newest first).
 */
public class CollegeSearchHistoryBean {

    private String key;

    public String getKey() {
        return key;
    }

    /**
     * Has a setter, so entries can be built in code as well as parsed.
     */
    public void setKey(String key) {
        this.key = key;
    }
}
