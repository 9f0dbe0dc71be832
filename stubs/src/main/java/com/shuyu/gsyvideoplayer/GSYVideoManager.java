// Stand-in for the video player library's manager (a media player, not served by any registry):
// no video plays here, so there is nothing to pause or release.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    public static void onPause() {
    }

    public static void releaseAllVideos() {
    }
}
