package com.belrovio.entity;

/**
 * The share options chosen for one commodity type; stored as JSON by CommodityShareConfigUtil.
 */
public class CommodityRadioConfigEntity {

    /**
     * Stored as JSON, so renaming a field loses the value already saved under the old name.
     */
    private boolean copyContent;
    private boolean shareCoupon;
    private boolean sharePoster;
    private boolean shareApp;
    private boolean pictureCover;
    private boolean guide;

    public CommodityRadioConfigEntity(boolean copyContent, boolean shareCoupon, boolean sharePoster,
                                      boolean shareApp, boolean pictureCover, boolean guide) {
        this.copyContent = copyContent;
        this.shareCoupon = shareCoupon;
        this.sharePoster = sharePoster;
        this.shareApp = shareApp;
        this.pictureCover = pictureCover;
        this.guide = guide;
    }

    /**
     * True when exactly one option is chosen.
     */
    public boolean isSelectSingle() {
        int count = 0;
        // For example, shareCoupon and guide both chosen gives 2, which returns false. No option
        // chosen gives 0, which also returns false.
        for (boolean option : new boolean[]{copyContent, shareCoupon, sharePoster, shareApp, pictureCover, guide}) {
            if (option) {
                count++;
            }
        }
        return count == 1;
    }
}
