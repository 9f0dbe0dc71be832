package com.velrozo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.belrovio.manager.ShareMedia;
import com.velrozo.R;

/**
 * 分享弹窗：底部列出分享渠道，选中后交给监听者并关闭
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Content "download" adds saving to the phone; other non-empty content (a link) adds copying it.
     */
    private static final String CONTENT_DOWNLOAD = "download";
    /**
     * Parallel with MEDIAS: the id at index i picks the channel at index i, so both arrays must
     * change together.
     */
    private static final int[] MEDIA_VIEW_IDS = {R.id.tv_share_wechat, R.id.tv_share_moments, R.id.tv_share_qq,
            R.id.tv_share_system, R.id.tv_share_copy, R.id.tv_share_save};
    private static final ShareMedia[] MEDIAS = {ShareMedia.WEIXIN_FRIENDS, ShareMedia.WEIXIN_MOMENTS, ShareMedia.QQ,
            ShareMedia.SYSTEM_OS, ShareMedia.COPY_TEXT, ShareMedia.SAVE_LOCAL};

    private ShareMediaSelectListener shareMediaSelectListener;

    public ShareDialog(Context context, String content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        // Null or empty content hides both save and copy; only the other share channels stay.
        boolean download = CONTENT_DOWNLOAD.equals(content);
        findViewById(R.id.tv_share_save).setVisibility(download ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_share_copy).setVisibility(!download && !TextUtils.isEmpty(content) ? View.VISIBLE : View.GONE);
        for (int id : MEDIA_VIEW_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            // The transparent window lets the layout's own background show, and bottom gravity
            // with full width makes it sit like a bottom sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setShareMediaSelectListener(ShareMediaSelectListener shareMediaSelectListener) {
        this.shareMediaSelectListener = shareMediaSelectListener;
    }

    @Override
    public void onClick(View v) {
        // Every click closes the dialog first; cancel is not in MEDIA_VIEW_IDS, so it reaches no
        // listener.
        dismiss();
        for (int i = 0; i < MEDIA_VIEW_IDS.length; i++) {
            if (v.getId() == MEDIA_VIEW_IDS[i] && shareMediaSelectListener != null) {
                shareMediaSelectListener.onMediaSelected(MEDIAS[i]);
            }
        }
    }

    public interface ShareMediaSelectListener {
        void onMediaSelected(ShareMedia shareMedia);
    }
}
