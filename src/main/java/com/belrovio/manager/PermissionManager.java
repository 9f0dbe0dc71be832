package com.belrovio.manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrovio.util.ToastUtils;

/**
 * 运行时权限：检查与申请（申请需要 FragmentActivity，结果由一个不可见的 Fragment 接收）
 */
public class PermissionManager {

    /**
     * Tag under which the invisible request fragment is added to the activity.
     */
    private static final String FRAGMENT_TAG = "permission_request";
    /**
     * RequestFragment handles only results that carry this code.
     */
    private static final int REQUEST_CODE = 0x70;

    private final Context context;

    private PermissionManager(Context context) {
        this.context = context;
    }

    /**
     * Returns a new manager on every call; nothing is shared between calls.
     */
    public static PermissionManager getInstance(Context context) {
        return new PermissionManager(context);
    }

    /**
     * True for an empty array. Stops at the first permission that is not granted.
     */
    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 拍照与读取相册
     */
    public void requestPhotoPermission(PermissionResultListener listener) {
        // From API 33, reading images needs READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE.
        String storage = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        requestPermissions(new String[]{Manifest.permission.CAMERA, storage}, listener);
    }

    /**
     * When all permissions are already granted, the listener runs at once. Without a
     * FragmentActivity context nothing is requested and the listener is never called.
     */
    private void requestPermissions(String[] permissions, PermissionResultListener listener) {
        if (hasPermissions(permissions)) {
            listener.onPermissionGranted();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        // The fragment is attached synchronously with commitNow, because requestPermissions throws
        // on a fragment that is not attached.
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    public interface PermissionResultListener {
        void onPermissionGranted();
    }

    public static class RequestFragment extends Fragment {

        private PermissionResultListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result, as from an interrupted request, counts as not granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted && listener != null) {
                listener.onPermissionGranted();
            } else if (!granted) {
                ToastUtils.show(getContext(), "请在设置中开启相关权限");
            }
            // The fragment removes itself after one answer, so every request adds a fresh one.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
