package com.velrozo.entity.mine;

import com.belrovio.entity.BaseEntity;

/**
 * One article: its title and HTML content.
 */
public class FAQArticleDetailEntity extends BaseEntity {

    private String title;
    /**
     * HTML, not plain text.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
