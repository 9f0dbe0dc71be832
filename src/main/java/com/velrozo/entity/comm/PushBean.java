package com.velrozo.entity.comm;

import java.io.Serializable;

/**
 * 推送消息：标题、内容和点开后打开的页面（与服务端配置的跳转同样的 type/page/ext_data）
 */
public class PushBean implements Serializable {

    /**
     * Serializable, so a push can be put in an Intent extra; all its fields are Strings.
     */
    private String title;
    private String content;
    private String type;
    private String page;
    private String ext_data;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getPage() {
        return page;
    }

    public String getExt_data() {
        return ext_data;
    }
}
