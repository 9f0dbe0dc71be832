package com.belrovio.entity;

import java.io.Serializable;

/**
 * Common part of every API answer: the status code (see HttpResponseCode) and its message.
 */
public class BaseEntity implements Serializable {

    /**
     * 0 when the key is missing from the answer, because an int field keeps its default.
     */
    private int rsp_code;
    private String rsp_msg;

    public int getRsp_code() {
        return rsp_code;
    }

    public String getRsp_msg() {
        return rsp_msg;
    }
}
