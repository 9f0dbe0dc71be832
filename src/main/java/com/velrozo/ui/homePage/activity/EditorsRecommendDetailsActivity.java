/*
 * Shows one article's details. The id, title and banner arrive as intent extras, and the title and
 * banner are shown at once, under a skeleton placeholder over the scroll area. initData requests
 * the details. On success the article HTML is loaded into the web view, the author fields and
 * product list are filled, and after a short delay the skeleton is hidden and the product list
 * button appears. The collapsing app bar's offset decides which toolbar is shown and whether the
 * back-to-top button is visible. Clicks toggle the product overlay, scroll back to the top, or
 * close the page.
 */
package com.velrozo.ui.homePage.activity;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.manager.ThreadManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.TitleBar;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.smtt.sdk.WebView;
import com.velrozo.R;
import com.velrozo.entity.home.EditorsRecommendDetailsEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.homePage.adapter.DarenListCommodityAdapter;
import com.velrozo.ui.webview.widget.CommWebView;

import java.util.List;

public class EditorsRecommendDetailsActivity extends BaseActivity {

    /**
     * These are filled only from the intent in initView, and articleId is the key for the details
     * request.
     */
    String articleId;
    String articleTitle;
    String articleBanner;
    @BindView(R.id.web_view)
    CommWebView webView;
    @BindView(R.id.goto_show_daren_list)
    View goto_show_daren_list;
    @BindView(R.id.daren_commodity_layout)
    View daren_commodity_layout;
    @BindView(R.id.daren_recycler_view)
    RecyclerView recycler_commodity;
    @BindView(R.id.selected_topics_head_photo)
    ImageView selected_topics_head_photo;
    @BindView(R.id.selected_topics_name)
    TextView selected_topics_name;
    @BindView(R.id.selected_topics_title)
    TextView selected_topics_title;
    @BindView(R.id.selected_topics_read_times)
    TextView selected_topics_read_times;
    @BindView(R.id.selected_topics_pic)
    ImageView selected_topics_pic;
    DarenListCommodityAdapter darenAdapter;
    @BindView(R.id.toolbar_open)
    View toolbar_open;
    @BindView(R.id.toolbar_close)
    View toolbar_close;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nested_scroll_view;
    @BindView(R.id.go_back_top)
    View go_back_top;
    private ViewSkeletonScreen skeletonScreen;

    @BindView(R.id.mytitlebar)
    TitleBar titleBar;


    /**
     * Callers must use these keys when starting this activity, because initView reads the extras
     * by exactly these names.
     */
    public static final String EXTRA_ARTICLE_ID = "article_id";
    public static final String EXTRA_ARTICLE_TITLE = "article_tittle";
    public static final String EXTRA_ARTICLE_BANNER = "article_bananr";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editors_recommend_details;
    }

    @Override
    protected void initView() {
        setStatusBarStyle(3);
        // The skeleton is bound before any content is set, so it covers the scroll area until the
        // delayed hide after a successful load.
        showSkeleton();
        articleId = getIntent().getStringExtra(EXTRA_ARTICLE_ID);
        articleTitle = getIntent().getStringExtra(EXTRA_ARTICLE_TITLE);
        articleBanner = getIntent().getStringExtra(EXTRA_ARTICLE_BANNER);
        titleBar.setTitle(articleTitle);
        titleBar.setFinishActivity(EditorsRecommendDetailsActivity.this);

        selected_topics_title.setText(articleTitle);
        ImageLoader.loadImage(mContext, selected_topics_pic, StringUtils.safeString(articleBanner), R.drawable.ic_pic_default);


        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The cut-off is half the scroll range, using integer division. With a range of
                // 400, an offset of -150 gives 150 <= 200, so the open toolbar shows. An offset of
                // -250 switches to the closed toolbar and shows the back-to-top button.
                if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() / 2) {
                    toolbar_open.setVisibility(View.VISIBLE);
                    toolbar_close.setVisibility(View.GONE);
                    go_back_top.setVisibility(View.GONE);
                } else {
                    toolbar_open.setVisibility(View.GONE);
                    toolbar_close.setVisibility(View.VISIBLE);
                    go_back_top.setVisibility(View.VISIBLE);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_commodity.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        loadArticleDetails();
    }

    /**
     * The product overlay is opened by goto_show_daren_list and closed by tapping the overlay
     * itself.
     */
    @OnClick({R.id.goto_show_daren_list, R.id.daren_commodity_layout, R.id.go_back_top, R.id.toolbar_open_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goto_show_daren_list:
                daren_commodity_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.daren_commodity_layout:
                daren_commodity_layout.setVisibility(View.GONE);
                break;
            case R.id.go_back_top:
                // The app bar has to be expanded as well as the scroll view moved, or the header
                // would stay collapsed after scrolling to the top.
                app_bar_layout.setExpanded(true);
                nested_scroll_view.smoothScrollTo(0, 0);
                go_back_top.setVisibility(View.GONE);
                break;
            case R.id.toolbar_open_back:
                finish();
                break;
        }
    }


    private void loadArticleDetails() {
        RequestManager.talentArticleDetails(articleId, new SimpleHttpCallback<EditorsRecommendDetailsEntity>(mContext) {
            @Override
            public void success(EditorsRecommendDetailsEntity detailsEntity) {
                super.success(detailsEntity);
                // The article's HTML is wrapped by buildHtml and loaded as data with a null base
                // URL. The other details are read from the same response.
                webView.loadDataWithBaseURL(null, buildHtml(detailsEntity.getArticle()), "text/html", "utf-8",
                        null);

                ImageLoader.loadCircleImage(EditorsRecommendDetailsActivity.this.mContext, selected_topics_head_photo, StringUtils.safeString(detailsEntity.getHead_img()), R.drawable.icon_user_photo_default);
                selected_topics_name.setText(StringUtils.safeString(detailsEntity.getTalent_name()));
                selected_topics_read_times.setText(StringUtils.safeString(detailsEntity.getReadtimes()));

                List<CommodityInfoBean> items = detailsEntity.getItems();
                // A null or empty item list leaves the recycler without an adapter, so opening the
                // overlay then shows no products.
                if (items != null && items.size() > 0) {
                    darenAdapter = new DarenListCommodityAdapter(EditorsRecommendDetailsActivity.this.mContext, items);
                    recycler_commodity.setAdapter(darenAdapter);
                }

                // Hiding the skeleton and revealing the product list button wait 500 ms after the
                // content is set. The button appears only after a successful load.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideSkeleton();
                        goto_show_daren_list.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }

            // Errors get only the base callback handling, so the skeleton stays on screen and the
            // product list button is not shown.
            @Override
            public void error(int type, String message) {
                super.error(type, message);
            }
        });
    }


    private String buildHtml(String article) {
        // The article string is placed raw between the head and the scripts. The asset CSS limits
        // image width to the screen, and bridge.js and daren.js are placed after the article body,
        // so they load once that content has been parsed.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/daren.css\"/></head><body>" + article + "<script type=\"text/javascript\"" +
                " src=\"file:///android_asset/bridge.js\"></script> <script type=\"text/javascript\" src=\"file:///android_asset/daren.js\"></script> </body></html>";

        return html;
    }

    /**
     * Posts the script to the UI thread through ThreadManager. On API 19 and later it runs through
     * evaluateJavascript with no result callback, and on older versions it is passed to loadUrl.
     * It takes the com.tencent.smtt WebView type.
     */
    public void evaluateJs(final WebView view, final String script) {
        ThreadManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    view.evaluateJavascript(script, null);
                } else {
                    view.loadUrl(script);
                }
            }
        });
    }

    private void showSkeleton() {
        skeletonScreen = Skeleton.bind(nested_scroll_view)
                .load(R.layout.skeleton_layout_editors_recommend_details)
                .show();
    }

    /**
     * Does nothing if showSkeleton has not stored a screen.
     */
    private void hideSkeleton() {
        if (skeletonScreen != null)
            skeletonScreen.hide();
    }
}
