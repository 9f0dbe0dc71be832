package com.belrovio.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipBoardUtil {

    public static void copyText(Context context, String text) {
        copyText(context, text, false);
    }

    /**
     * @param showToast whether to tell the user with a "复制成功" toast
     */
    public static void copyText(Context context, String text, boolean showToast) {
        // Null when there is no clipboard service; then nothing is copied and no toast is shown.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // "text" is the clip's label. Null text goes through StringUtils.safeString.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", StringUtils.safeString(text)));
        if (showToast) {
            ToastUtils.show(context, "复制成功");
        }
    }
}
