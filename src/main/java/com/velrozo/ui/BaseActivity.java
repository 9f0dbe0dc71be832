package com.velrozo.ui;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belrovio.manager.PermissionManager;

import com.belrovio.util.CommonUtils;
import com.velrozo.manager.PageManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * App 页面基类：布局、ButterKnife 绑定、加载框、状态栏样式，以及剪贴板的一键搜索提示
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    /**
     * 下一次加载第一页时是否显示加载框（由页面设置，显示后清除）
     */
    protected boolean needShowProgress;
    /**
     * 已提示过的剪贴板文字，同一段文字只提示一次
     */
    private static String handledClipText;
    private boolean clipCheckEnabled = true;
    private Rect anchorRect;
    /**
     * 第一页首次加载前为 true：页面只在这一次显示加载框
     */
    protected boolean isFirstLoading = true;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView/initData so subclasses can use it there.
        mContext = this;
        setContentView(getLayoutId());
        // Bound after setContentView so the views exist, and before initView, which uses them.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        dismissProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 剪贴板只在窗口获得焦点后可读
        if (hasFocus) {
            checkClipboard();
        }
    }

    /**
     * 是否在本页提示剪贴板里的文字，登录等页面返回 false
     */
    protected boolean isShowClip() {
        return true;
    }

    /**
     * 本页是否立即检查剪贴板；为 false 时等到 setAnchorRect 给出提示位置后再检查
     */
    protected void setPageFlag(boolean checkClipNow) {
        clipCheckEnabled = checkClipNow;
    }

    /**
     * 一键搜索提示显示在该区域上方
     */
    protected void setAnchorRect(Rect rect) {
        anchorRect = rect;
        clipCheckEnabled = true;
        // Checks at once, since focus may already have arrived while checking was off.
        checkClipboard();
    }

    private void checkClipboard() {
        // No popup on a page that opts out or is closing.
        if (!clipCheckEnabled || !isShowClip() || isFinishing()) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        // Only the first item's text is read; clips without text are ignored.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        final String text = clip.getItemAt(0).getText().toString().trim();
        if (TextUtils.isEmpty(text) || text.equals(handledClipText)) {
            return;
        }
        // Recorded before showing. The field is static, so the same text is not offered again on
        // any other page either.
        handledClipText = text;
        showClipSearch(text);
    }

    private void showClipSearch(final String text) {
        int padding = CommonUtils.dp2px(this, 12);
        TextView content = new TextView(this);
        content.setText("搜索：" + text);
        content.setTextColor(Color.WHITE);
        content.setBackgroundColor(0xE6333333);
        content.setPadding(padding, padding, padding, padding);
        content.setMaxLines(2);
        content.setEllipsize(TextUtils.TruncateAt.END);
        // Focusable together with outside-touchable lets a tap outside dismiss it.
        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                PageManager.startSearchPage(mContext, text);
            }
        });
        View root = getWindow().getDecorView();
        if (anchorRect == null) {
            popup.showAtLocation(root, Gravity.CENTER, 0, 0);
        } else {
            // Measured unconstrained to get its height, so the popup's bottom sits on
            // anchorRect.top. Top 400 and height 120 give y 280.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popup.showAtLocation(root, Gravity.NO_GRAVITY, anchorRect.left, anchorRect.top - content.getMeasuredHeight());
        }
    }

    public void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        // Created once and reused for later shows.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public PermissionManager getPermissionManager() {
        return PermissionManager.getInstance(this);
    }

    /**
     * 1：白底深色状态栏；3：透明沉浸、浅色文字；4：透明沉浸、深色文字
     */
    protected void setStatusBarStyle(int style) {
        // Below M the light status bar flag is unavailable, so no style is applied at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Any other style value only sets LAYOUT_STABLE and leaves the bar color unchanged.
        if (style == 1) {
            window.setStatusBarColor(Color.WHITE);
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (style == 3 || style == 4) {
            window.setStatusBarColor(Color.TRANSPARENT);
            // Lets content draw under the transparent status bar.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (style == 4) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
