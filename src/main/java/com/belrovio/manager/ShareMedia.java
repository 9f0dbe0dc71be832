package com.belrovio.manager;

/**
 * 分享渠道
 */
public enum ShareMedia {
    /**
     * Each constant is one place a share can be sent to.
     */
    WEIXIN_FRIENDS,
    WEIXIN_MOMENTS,
    QQ,
    SYSTEM_OS,
    COPY_TEXT,
    SAVE_LOCAL
}
