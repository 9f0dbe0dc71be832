package com.belrovio.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrovio.R;
import com.belrovio.model.net.callback.HttpResponseCode;

/**
 * Covers a page while it loads, when it has no data and when its request failed. The option
 * button of an error retries: it shows loading again and calls the reload listener; a screen may
 * give it another action after setErrorCode.
 */
public class EmptyView extends FrameLayout {

    private View progressView;
    private View errorLayout;
    private TextView messageView;
    private TextView optionButton;
    private OnReloadListener onReloadListener;

    private final OnClickListener reloadClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Loading shows before the listener runs, so a reload that fails at once can replace
            // it through setErrorCode.
            onLoading();
            if (onReloadListener != null) {
                onReloadListener.onReload();
            }
        }
    };

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_empty, this);
        progressView = findViewById(R.id.empty_progress);
        errorLayout = findViewById(R.id.empty_error_layout);
        messageView = findViewById(R.id.empty_message);
        optionButton = findViewById(R.id.empty_option);
        // Touches stop here instead of reaching the page below.
        setClickable(true);
    }

    public void onLoading() {
        setVisibility(VISIBLE);
        progressView.setVisibility(VISIBLE);
        // The progress and error parts are shown one at a time.
        errorLayout.setVisibility(GONE);
    }

    /**
     * 5007, 5010 (no articles) and 6007 mean no data, 6008 no location; any other code is a failed
     * request. msg, when given, is shown instead of the default text.
     */
    public void setErrorCode(int code, String msg) {
        String message;
        // Retry is the option for every failed request unless a case below changes it.
        String option = "重新加载";
        if (code == HttpResponseCode.BUSINESS_CODE_5007 || code == HttpResponseCode.BUSINESS_CODE_5010
                || code == HttpResponseCode.BUSINESS_CODE_6007) {
            message = "暂无数据";
            // No data has nothing to retry, so the button is hidden.
            option = null;
        } else if (code == HttpResponseCode.BUSINESS_CODE_6008) {
            message = "获取不到位置";
            option = "重新定位";
        } else if (code == HttpResponseCode.ERROR_NOT_CONNECTED || code == HttpResponseCode.ERROR_TIMEOUT) {
            message = "网络连接失败，请检查网络";
        } else {
            message = "加载失败";
        }
        // Text given by the caller wins over the default.
        messageView.setText(TextUtils.isEmpty(msg) ? message : msg);
        optionButton.setText(option);
        optionButton.setVisibility(option == null ? GONE : VISIBLE);
        // Reset on every call, so an action set through getOptionButton lasts only until the next
        // setErrorCode.
        optionButton.setOnClickListener(reloadClick);
        setVisibility(VISIBLE);
        progressView.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
    }

    public TextView getOptionButton() {
        return optionButton;
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public interface OnReloadListener {
        void onReload();
    }
}
