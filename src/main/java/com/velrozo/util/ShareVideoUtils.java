package com.velrozo.util;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.belrovio.manager.ShareMedia;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.ToastUtils;
import com.velrozo.manager.ShareManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 视频分享：保存到本地时下载到手机的视频目录，其他渠道分享视频链接
 */
public class ShareVideoUtils {

    private static ShareVideoUtils instance;
    /**
     * One client serves every download of this singleton.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized ShareVideoUtils getInstance() {
        if (instance == null) {
            instance = new ShareVideoUtils();
        }
        return instance;
    }

    public void shareVideo(ShareMedia media, Activity activity, String videoUrl) {
        if (media == ShareMedia.SAVE_LOCAL) {
            saveVideo(activity, videoUrl);
        } else {
            // Other channels get the video link with the app name as title, not the file.
            ShareManager.share(activity, media, CommonUtils.getAppName(activity), "", videoUrl, "");
        }
    }

    private void saveVideo(final Activity activity, String videoUrl) {
        ToastUtils.show(activity, "开始下载视频");
        // Named like the share pictures: "video_" plus the url's hash in hex. The same url
        // overwrites the same file.
        final File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "video_" + Integer.toHexString(videoUrl.hashCode()) + ".mp4");
        client.newCall(new Request.Builder().url(videoUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showResult(activity, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The file is created before the status is checked. That is why a failure here
                // deletes it.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    // Scanning makes the saved video show up in media apps.
                    MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, null);
                    showResult(activity, file);
                } catch (IOException e) {
                    file.delete();
                    showResult(activity, null);
                }
            }
        });
    }

    private static void showResult(final Activity activity, final File file) {
        // OkHttp calls back on a background thread, so the toast is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(activity, file == null ? "视频下载失败" : "视频已保存至" + file.getPath());
            }
        });
    }
}
