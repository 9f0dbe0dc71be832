package com.belrovio.manager.appupdate;

import android.content.Context;

/**
 * Stand-in for the app-update service, which no registry serves: it publishes no release, so it
 * answers null and AppUpdateManager offers no update.
 */
public class UpdateService {

    public static void fetchLatestRelease(Context context, ReleaseCallback callback) {
        callback.onResult(null);
    }

    public static class Release {
        public long versionCode;
        public String versionName;
        public String note;
        public String apkUrl;
    }

    public interface ReleaseCallback {
        void onResult(Release release);
    }
}
