package com.velrozo.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 淘宝链接的打开：装有淘宝时交给淘宝 App，否则在 App 内的 H5 页打开
 */
public class AlibcManager {

    private static final String TAOBAO_PACKAGE = "com.taobao.taobao";
    private final Context context;

    private AlibcManager(Context context) {
        this.context = context;
    }

    public static AlibcManager getInstance(Context context) {
        // Returns a new instance on every call, holding the given context.
        return new AlibcManager(context);
    }

    public void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // setPackage limits the intent to the Taobao app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(TAOBAO_PACKAGE);
        // Null when Taobao is not installed or cannot take this URL.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // NEW_TASK, because the context may not be an Activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            PageManager.openH5Page(context, url, "");
        }
    }
}
