package com.belrovio.entity.common;

import com.belrovio.entity.BaseEntity;

public class LinkConvertEntity extends BaseEntity {

    private int convert_type;
    private String content;
    private int taobao_need_beian;
    private String taobao_beian_url;

    public int getConvert_type() {
        return convert_type;
    }

    public void setConvert_type(int convert_type) {
        this.convert_type = convert_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTaobao_need_beian() {
        return taobao_need_beian;
    }

    public void setTaobao_need_beian(int taobao_need_beian) {
        this.taobao_need_beian = taobao_need_beian;
    }

    public String getTaobao_beian_url() {
        return taobao_beian_url;
    }

    public void setTaobao_beian_url(String taobao_beian_url) {
        this.taobao_beian_url = taobao_beian_url;
    }
}
