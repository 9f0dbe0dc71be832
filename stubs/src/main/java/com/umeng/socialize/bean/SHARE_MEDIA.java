// Part of the share SDK stand-in (a sign-in and share service, not served by any registry): the
// platforms its callers name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only WEIXIN here; Umeng's real enum lists many more platforms.
     */
    WEIXIN
}
