/*
 * Screen that shows a single FAQ article in a web view. initView sets a provisional title from
 * EXTRA_TITLE and reads the article id and tag from the intent. initData requests the article. On
 * success, the title bar takes the server's title, and the article body is wrapped in a minimal
 * HTML page and loaded into CommWebView.
 */
package com.velrozo.ui.mine.activity;

import android.text.TextUtils;

import butterknife.BindView;

import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.entity.mine.FAQArticleDetailEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.webview.widget.CommWebView;

public class FAQArticleDetailActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.webview)
    CommWebView webview;

    private String articleId;
    private String articleTag;

    /**
     * Intent extra keys: the caller supplies the id and tag used for the request, plus an optional
     * title shown until the article loads.
     */
    public static final String EXTRA_ID = "INTENT_ID";
    public static final String EXTRA_TAG = "INTENT_TAG";
    public static final String EXTRA_TITLE = "INTENT_TITLE";


    @Override
    protected void initView() {
        mytitlebar.setFinishActivity(this);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // An empty or missing title leaves the layout's title in place until the server reply sets
        // one.
        if (!TextUtils.isEmpty(title)) {
            mytitlebar.setTitle(title);
        }
        articleId = StringUtils.safeString(getIntent().getStringExtra(EXTRA_ID));
        articleTag = StringUtils.safeString(getIntent().getStringExtra(EXTRA_TAG));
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
                // The body is inserted as is at the %s slot of a page that declares UTF-8 and a
                // device-width viewport, so the content is laid out to the screen width.
                String webText = String.format("<!DOCTYPE html>\n" +
                        "<html lang=\"en\">\n" +
                        "<head>\n" +
                        "\t<meta charset=\"UTF-8\">\n" +
                        "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                        "</head>\n" +
                        "<body>\n" +
                        "%s" +
                        "</body>\n" +
                        "</html>", entity.getContent());

                // A null base URL gives relative links and resources in the content no base to
                // resolve against. The markup is read as UTF-8 HTML.
                webview.loadDataWithBaseURL(null, webText, "text/html", "UTF-8", null);
            }

            @Override
            public void error(int code, String msg) {
                // Errors go only to the base callback, so the screen keeps its current title and
                // the web view stays unloaded.
                super.error(code, msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faqarticle_detail;
    }
}
