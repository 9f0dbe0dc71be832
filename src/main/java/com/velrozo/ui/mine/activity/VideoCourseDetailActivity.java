/*
 * Plays one video full screen with the GSY player. The URL comes from the intent extra under
 * VIDEO_URL_KEY, and playback starts at once in initView. Player state follows the activity
 * lifecycle: it pauses in onPause, resumes in onResume, and every player is released in onDestroy.
 * The player's back button calls onBackPressed, which first removes the player's callbacks before
 * leaving.
 */
package com.velrozo.ui.mine.activity;

import android.view.View;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velrozo.R;
import com.velrozo.ui.BaseActivity;

public class VideoCourseDetailActivity extends BaseActivity {

    @BindView(R.id.gsy_video_player)
    StandardGSYVideoPlayer gsyVideoPlayer;

    /**
     * The intent key under which callers pass the video URL; it is read only in initView.
     */
    public static final String VIDEO_URL_KEY = "INTENT_VIDEO_URL";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_course_detail;
    }

    @Override
    protected void initView() {
        setStatusBarStyle(4);

        // GSYVideoType.setShowType sets a static value, so it affects every GSY player in the
        // process, not just this one.
        GSYVideoType.setShowType(4);
        // A missing extra yields null, which goes to setUp unchanged.
        String videoUrl = getIntent().getStringExtra(VIDEO_URL_KEY);
        gsyVideoPlayer.setUp(videoUrl, true, "");
        gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        gsyVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // The fullscreen button is hidden, while the title and back button are shown.
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        gsyVideoPlayer.setIsTouchWiget(true);
        gsyVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the player's back button through onBackPressed so the callback removal
                // below runs on that path too.
                onBackPressed();
            }
        });
        gsyVideoPlayer.startPlayLogic();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses on leaving the foreground and picks up again in onResume.
        gsyVideoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        gsyVideoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all GSY players through the global manager, not just this activity's player.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Callbacks are removed before the activity finishes, so no player callback runs during
        // teardown.
        gsyVideoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }
}
