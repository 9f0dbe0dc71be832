package com.belrovio.act.tbsearchimg;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrovio.entity.BaseEntity;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;

/**
 * 淘宝搜图：向服务端要搜图页的地址，在 H5 页打开；开关打开时用悬浮按钮（在其他页面之上）打开它
 */
public class TBSearchImgUtil {

    /**
     * 已取到、由悬浮按钮打开的搜图地址
     */
    public static String pendingSearchUrl = "";
    /**
     * The one button currently added to the window manager, or null. It stops a second button from
     * being added.
     */
    private static View floatView;

    public interface OnTbSearchListener {
        void onResult(int num, String searchUrl);

        void onFailure();
    }

    /**
     * Before API 23 (M), overlay permission is granted at install, so only newer systems need the
     * runtime check.
     */
    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * num：本用户取搜图地址的次数
     */
    public static void requestSearchUrl(Context context, final OnTbSearchListener listener) {
        // An empty or missing url is reported as a failure, the same as a request error. Each
        // answer calls exactly one of onResult and onFailure.
        RequestManager.tbSearchImgUrl(new SimpleHttpCallback<SearchUrlEntity>(context) {
            @Override
            public void success(SearchUrlEntity entity) {
                super.success(entity);
                if (entity.url == null || entity.url.isEmpty()) {
                    listener.onFailure();
                } else {
                    listener.onResult(entity.num, entity.url);
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                listener.onFailure();
            }
        });
    }

    /**
     * Does nothing while a button is already showing. The button holds the application context, so
     * it can outlive the activity that started it.
     */
    public static void startFloatService(final Context context) {
        if (floatView != null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        TextView button = new TextView(appContext);
        button.setText("搜图");
        button.setGravity(Gravity.CENTER);
        button.setTextColor(0xFFFFFFFF);
        button.setBackgroundColor(0xFFFF5000);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is read at click time, so a newer pendingSearchUrl is used without
                // adding the button again.
                PageManager.openH5Page(appContext, pendingSearchUrl, "淘宝搜图");
            }
        });
        // Converts 48 dp to pixels. For example, a density of 3.0 gives a square of 144 px.
        int size = (int) (48 * appContext.getResources().getDisplayMetrics().density);
        // TYPE_PHONE cannot be used by apps from Android O on, so TYPE_APPLICATION_OVERLAY is used
        // there. FLAG_NOT_FOCUSABLE leaves key input with the window underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        windowManager(appContext).addView(button, params);
        floatView = button;
    }

    /**
     * Does nothing when no button is showing. Clearing floatView lets a later start add the button
     * again.
     */
    public static void stopFloatService(Context context) {
        if (floatView != null) {
            windowManager(context.getApplicationContext()).removeView(floatView);
            floatView = null;
        }
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static class SearchUrlEntity extends BaseEntity {
        private int num;
        private String url;
    }
}
