package com.flyco.tablayout;

/**
 * A tab of TwoLineSlidingTabLayout: a title and a second line below it, e.g. a time and its status.
 */
public class TwoLineEntity {

    private String title;
    private String subTitle;

    /**
     * subTitle is the second line under title, e.g. a session's status beneath its time.
     */
    public TwoLineEntity(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
