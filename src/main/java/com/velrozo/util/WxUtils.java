package com.velrozo.util;

import com.belrovio.util.JsonUtils;
import com.belrovio.util.StringUtils;

import java.util.Map;

/**
 * 微信授权返回的用户信息
 */
public class WxUtils {

    /**
     * 交给服务端（登录、绑定）的微信用户信息：授权返回的全部字段，JSON
     */
    public static String getWxUserInfo(Map<String, String> data) {
        // A null map gives "" rather than JSON.
        return data == null ? "" : JsonUtils.toJson(data);
    }

    public static String getUnionId(Map<String, String> data) {
        // A null map gives "".
        return data == null ? "" : StringUtils.safeString(data.get("unionid"));
    }
}
