// Part of the video player stand-in: the display type of the video picture; no picture is drawn here.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static void setShowType(int showType) {
    }
}
