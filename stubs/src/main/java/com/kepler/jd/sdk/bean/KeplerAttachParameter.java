// Part of the JD (Kepler) SDK stand-in: the extra parameters handed over with a page to open.
package com.kepler.jd.sdk.bean;

import java.util.HashMap;
import java.util.Map;

public class KeplerAttachParameter {

    private final Map<String, String> parameters = new HashMap<>();

    public void putKeplerAttachParameter(String key, String value) {
        parameters.put(key, value);
    }
}
