package com.velrozo.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.belrovio.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 分享图片下载：把图片逐张下载到本地，可同时存入系统相册；全部成功后在主线程回调本地路径
 */
public class SharePicUtils {

    private static SharePicUtils instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so downloads from successive calls run one after another.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private SharePicUtils(Context context) {
        // Keeps the application context, so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized SharePicUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SharePicUtils(context);
        }
        return instance;
    }

    /**
     * 下载失败时提示“图片下载失败”，不回调 onSuccess
     */
    public void downloadPics(final List<String> urls, final boolean saveToAlbum, final PicDownSuccessListener listener) {
        // Called on the caller's thread before any download starts.
        listener.onStart(urls.size());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                try {
                    // Stops at the first failure. Files saved so far stay on disk, but no paths
                    // are reported.
                    for (String url : urls) {
                        File file = download(url);
                        if (saveToAlbum) {
                            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                        }
                        paths.add(file.getAbsolutePath());
                    }
                } catch (IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(context, "图片下载失败");
                        }
                    });
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(paths);
                    }
                });
            }
        });
    }

    private File download(String url) throws IOException {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share");
        // mkdirs can fail even when another caller has just created the folder, so isDirectory is
        // checked first.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Named after the url's hash in unsigned hex, e.g. hash -1 gives "ffffffff.jpg". The same
        // url always maps to the same file and overwrites it.
        File file = new File(dir, Integer.toHexString(url.hashCode()) + ".jpg");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Disconnects even when reading or writing fails.
            connection.disconnect();
        }
        return file;
    }

    public interface PicDownSuccessListener {
        void onStart(int imgCount);

        void onSuccess(List<String> paths);
    }
}
