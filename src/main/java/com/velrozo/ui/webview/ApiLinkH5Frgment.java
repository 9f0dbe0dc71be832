package com.velrozo.ui.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.belrovio.base.BasePageFragment;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.velrozo.R;
import com.velrozo.ui.webview.widget.CommWebView;

/**
 * 网页：加载参数中的 url，首次可见时加载；网页选择文件的结果经 onActivityResult 交回网页
 */
public class ApiLinkH5Frgment extends BasePageFragment {

    private static final String KEY_URL = "url";
    private static final int REQUEST_FILE_CHOOSER = 101;

    private CommWebView webView;
    private ValueCallback<Uri[]> filePathCallback;

    public static ApiLinkH5Frgment newInstance(String url) {
        ApiLinkH5Frgment fragment = new ApiLinkH5Frgment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_api_link_h5;
    }

    @Override
    protected void initView(View view) {
        webView = view.findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles are forwarded only when the host is ApiLinkH5Activity.
                if (getActivity() instanceof ApiLinkH5Activity) {
                    ((ApiLinkH5Activity) getActivity()).setPageTitle(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // The page waits on each callback until it receives a value. Answering the earlier
                // one with null reports it as cancelled before the new one takes its place.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                try {
                    startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    // No app can pick files, so the callback is dropped and false is returned,
                    // letting the WebView end the request itself.
                    filePathCallback = null;
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyInitData() {
        // Runs when the fragment first becomes visible. Missing arguments load "".
        webView.loadUrl(getArguments() == null ? "" : getArguments().getString(KEY_URL, ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallback != null) {
            // Cancel, or a result without data, gives the page null. Only data.getData() is read,
            // so at most one file is returned.
            Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            // Cleared so a later result is not delivered to a callback that already has its
            // answer.
            filePathCallback = null;
        }
    }

    /**
     * 网页可以后退时后退并返回 true
     */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the view is torn down.
        webView.destroy();
        super.onDestroyView();
    }
}
