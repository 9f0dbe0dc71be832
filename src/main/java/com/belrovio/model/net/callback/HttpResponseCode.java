package com.belrovio.model.net.callback;

/**
 * Api返回的状态码
 */

public class HttpResponseCode {
    public static final int HTTP_OK = 200; // 成功
    public static final int HTTP_NOT_FOUND = 404; // 服务器找不到请求的网页
    public static final int HTTP_SERVER_ERROR = 500; // http服务器错误
    public static final int HTTP_SERVICE_UNAVAILABLE = 503; // 服务器超负载或者被暂停维护
    public static final int ERROR_MINUS_11 = -11;
    public static final int ERROR_MINUS_2 = -2;
    public static final int ERROR_MINUS_3 = -3;
    public static final int ERROR_TIMEOUT = -1001;
    public static final int ERROR_NOT_CONNECTED = -1006;
    public static final int CODE_ZERO = 0;
    public static final int HTTP_UNAUTHORIZED = 401; // 未授权
    public static final int BUSINESS_CODE_5001 = 5001;
    public static final int BUSINESS_CODE_5002 = 5002;
    public static final int BUSINESS_CODE_5003 = 5003;
    public static final int BUSINESS_CODE_5004 = 5004;
    public static final int BUSINESS_CODE_5005 = 5005;
    public static final int BUSINESS_CODE_5006 = 5006;


    public static final int BUSINESS_CODE_5007 = 5007;

    public static final int BUSINESS_CODE_5008 = 5008;
    public static final int BUSINESS_CODE_5009 = 5009;
    public static final int BUSINESS_CODE_5010 = 5010;
    public static final int BUSINESS_CODE_5011 = 5011;

    public static final int BUSINESS_CODE_6007 = 6007;
    public static final int BUSINESS_CODE_6008 = 6008;
}
