package com.velrozo.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.velrozo.entity.comm.CommonResultEntity;
import com.velrozo.manager.RequestManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 口令：H5 活动页让用户复制的 "#口令#"，回到应用时交给服务端换成要打开的 H5 地址；同一口令只处理一次
 */
public class LocalRandCodeUtils {

    /**
     * 6 to 16 letters or digits between two # signs, e.g. "#Ab12cd#" gives "Ab12cd".
     */
    private static final Pattern RAND_CODE = Pattern.compile("#([A-Za-z0-9]{6,16})#");
    /**
     * Static, so it lasts for the process. Only the most recent code is remembered.
     */
    private static String handledCode;

    public interface RandCodeResultListener {
        void onResult(String url);
    }

    public static void checkRandCode(Context context, final RandCodeResultListener listener) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        // Only the text of the first clip item is checked.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        Matcher matcher = RAND_CODE.matcher(clip.getItemAt(0).getText());
        // find takes the first match in the text. The same code as last time is skipped.
        if (!matcher.find() || matcher.group(1).equals(handledCode)) {
            return;
        }
        // Recorded before the request, so the same code is not sent again even if this request
        // fails.
        handledCode = matcher.group(1);
        RequestManager.checkRandCode(handledCode, new SimpleHttpCallback<CommonResultEntity>(context) {
            @Override
            public void success(CommonResultEntity entity) {
                super.success(entity);
                // An empty url means there is nothing to open, and the listener is not called.
                if (!TextUtils.isEmpty(entity.getUrl())) {
                    listener.onResult(entity.getUrl());
                }
            }
        });
    }
}
