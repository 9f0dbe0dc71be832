package com.belrovio.manager.appupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.pm.PackageInfoCompat;

import com.belrovio.BaseApplication;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.ToastUtils;

/**
 * 应用升级：更新服务发布的版本比当前安装的新时提示（每次启动最多一次），
 * 同意后由系统下载器下载安装包，下载完成的通知点开即安装；Android 8 起需先允许安装未知应用
 */
public class AppUpdateManager {

    private static final int REQUEST_INSTALL_PERMISSION = 0x71;
    private static AppUpdateManager instance;

    /**
     * Set once a dialog is shown and never reset, so there is at most one prompt per process.
     */
    private boolean prompted;
    /**
     * Release waiting for the "install unknown apps" setting. It is cleared as soon as the user
     * comes back.
     */
    private UpdateService.Release pendingRelease;

    public static synchronized AppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }

    /**
     * If no newer release is found, prompted stays false and a later call checks again.
     */
    public void checkUpdate(final Activity activity) {
        if (prompted) {
            return;
        }
        UpdateService.fetchLatestRelease(activity, new UpdateService.ReleaseCallback() {
            @Override
            public void onResult(final UpdateService.Release release) {
                // A release no newer than the installed versionCode shows nothing. Neither does a
                // finishing activity, which can no longer show a dialog.
                if (release == null || release.versionCode <= installedVersionCode(activity) || activity.isFinishing()) {
                    return;
                }
                prompted = true;
                new AlertDialog.Builder(activity)
                        .setTitle("发现新版本 " + release.versionName)
                        .setMessage(release.note)
                        .setNegativeButton("以后再说", null)
                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                install(activity, release);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * 从“安装未知应用”设置页返回：已允许则开始下载
     */
    public void onActivityResult(int requestCode, int resultCode) {
        // Must be forwarded from the activity's onActivityResult. resultCode is ignored; the
        // permission itself is checked again.
        if (requestCode != REQUEST_INSTALL_PERMISSION || pendingRelease == null) {
            return;
        }
        UpdateService.Release release = pendingRelease;
        // Cleared before use, so a repeated result cannot start a second download.
        pendingRelease = null;
        // Uses the application context, so nothing depends on the activity that opened the
        // settings page.
        Context context = BaseApplication.getInstance();
        if (canInstall(context)) {
            download(context, release);
        } else {
            ToastUtils.show(context, "未允许安装应用，无法更新");
        }
    }

    /**
     * Downloads at once when installs are allowed. Otherwise the release is kept and this
     * package's settings page is opened.
     */
    private void install(Activity activity, UpdateService.Release release) {
        if (canInstall(activity)) {
            download(activity.getApplicationContext(), release);
            return;
        }
        pendingRelease = release;
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName())), REQUEST_INSTALL_PERMISSION);
    }

    /**
     * Saved as update.apk in the app's external Downloads folder. The apk MIME type lets the
     * completion notification open the installer.
     */
    private void download(Context context, UpdateService.Release release) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(release.apkUrl))
                .setMimeType("application/vnd.android.package-archive")
                .setTitle(CommonUtils.getAppName(context) + " " + release.versionName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        ToastUtils.show(context, "正在下载新版本");
    }

    private static boolean canInstall(Context context) {
        // Before API 26 there is no per-app install permission to ask for.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Compares full long version codes. An unknown package counts as 0, so any release is newer.
     */
    private static long installedVersionCode(Context context) {
        try {
            return PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
