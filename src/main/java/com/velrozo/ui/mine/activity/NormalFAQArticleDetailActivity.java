/*
 * Shows one FAQ article in a plain WebView. initView takes an optional title and the article id
 * and tag from the intent and configures the WebView. initData then requests the article. The
 * response's title replaces the title bar text, and its HTML body is wrapped in a full document
 * with a device-width viewport before loading.
 */
package com.velrozo.ui.mine.activity;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.entity.mine.FAQArticleDetailEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;

public class NormalFAQArticleDetailActivity extends BaseActivity {

    //文章ID
    private String articleId;
    //标签ID
    private String articleTag;

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.webview)
    WebView webview;

    public static final String INTENT_ID_KEY = "INTENT_ID";
    public static final String INTENT_TITLE_KEY = "INTENT_TITLE";
    public static final String INTENT_TAG_KEY = "INTENT_TAG";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_faqarticle_detail;
    }

    @Override
    protected void initView() {
        mytitlebar.setFinishActivity(this);
        String title = getIntent().getStringExtra(INTENT_TITLE_KEY);
        // An empty or missing title leaves the title bar unchanged until the article loads.
        if (!TextUtils.isEmpty(title)) {
            mytitlebar.setTitle(title);
        }

        articleId = StringUtils.safeString(getIntent().getStringExtra(INTENT_ID_KEY));
        articleTag = StringUtils.safeString(getIntent().getStringExtra(INTENT_TAG_KEY));

        WebSettings webSettings = webview.getSettings();
        webview.getSettings().setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        // Text zoom is fixed at 100 percent, so the system font size setting does not rescale the
        // article.
        webSettings.setTextZoom(100);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
    }

    @Override
    protected void initData() {
        loadArticle();
    }

    private void loadArticle() {
        RequestManager.articleDetail(articleId, articleTag, new SimpleHttpCallback<FAQArticleDetailEntity>(mContext) {
            @Override
            public void success(FAQArticleDetailEntity entity) {
                super.success(entity);
                mytitlebar.setTitle(entity.getTitle());
                String html = entity.getContent();
                // The content goes in as the format argument, so percent signs inside it are not
                // read as format codes, and a null content would render as the text null.
                html = String.format("<!DOCTYPE html>\n" +
                                        "<html lang=\"en\">\n" +
                                        "<head>\n" +
                                        "\t<meta charset=\"UTF-8\">\n" +
                                        "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                                        "</head>\n" +
                                        "<body>\n" +
                                        "%s" +
                                        "</body>\n" +
                                        "</html>"
                                , html);
                // With a null base URL the page loads as about:blank, so relative links and image
                // paths in the content do not resolve against the server.
                webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }

            @Override
            public void error(int code, String msg) {
                // Errors are left to the base callback, and the page stays blank.
                super.error(code, msg);
            }
        });

    }
}
