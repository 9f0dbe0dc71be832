package com.velrozo.entity.college;

/**
 * One college article; times are Unix seconds.
 */
public class CollegeArticleInfoBean {

    private String id;
    private String title;
    private String image;
    private int look_amount;
    private int like_amount;
    private int share_amount;
    /**
     * An int flag; it is 0 when the key is absent.
     */
    private int top_switch;
    /**
     * Seconds, not milliseconds: multiply by 1000 before passing to new Date(). For example,
     * 1600000000 becomes 1600000000000.
     */
    private long createtime;
    private long updatetime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getLook_amount() {
        return look_amount;
    }

    public int getLike_amount() {
        return like_amount;
    }

    public int getShare_amount() {
        return share_amount;
    }

    public int getTop_switch() {
        return top_switch;
    }

    public long getCreatetime() {
        return createtime;
    }

    public long getUpdatetime() {
        return updatetime;
    }
}
