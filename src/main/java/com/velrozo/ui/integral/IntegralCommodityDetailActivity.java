/*
 * Shows one commodity or prize in a RecyclerView whose header holds an image pager, price, sales
 * count, HTML content and parameters, and drives the bottom button toward exchanging or claiming
 * it. initView reads the intent extras, settles the commodity id and starts a detail request.
 * initData builds the list, binds the header and renders any bean passed in. Every detail path
 * ends in showCommodity. The loaded detailBean is what onExchangeClick needs before it opens the
 * exchange page or the option dialog. An event bus subscription closes the page after a successful
 * exchange or claim.
 */
package com.velrozo.ui.integral;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.entity.common.ImageEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.NumberUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.RoundGradientTextView;
import com.belrovio.widget.ShipImageViewPager;
import com.me.iwf.photopicker.PhotoPreview;
import com.velrozo.R;
import com.velrozo.entity.IntegralCommendityDetailEntity;
import com.velrozo.entity.IntegralExchangeListEntity;
import com.velrozo.entity.WinningEntity;
import com.velrozo.manager.EventBusManager;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.integral.adapter.IntegralCommodityDetailAdapter;
import com.velrozo.ui.integral.dialog.ExchangeDialog;
import com.velrozo.ui.webview.widget.CommWebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/android/IntegralCommodityDetailPage")
public class IntegralCommodityDetailActivity extends BaseActivity {

    @BindView(R.id.tv_exchange)
    RoundGradientTextView tvExchange;

    /**
     * Intent extra keys: the commodity, detail and winning beans travel as Serializable extras,
     * the two ids as strings.
     */
    public static final String EXTRA_KEY_SOURCE = "KEY_SOURCE";
    public static final String EXTRA_COMMODITY_BEAN = "COMMONDITY_BEAN";
    public static final String EXTRA_COMMODITY_DETAIL_BEAN = "COMMONDITY_DETAIL_BEAN";
    public static final String EXTRA_COMMODITY_ID = "COMMONDITY_ID";
    public static final String EXTRA_WIN_ORDER_BEAN = "WIN_ORDER_BEAN";
    public static final String EXTRA_WIN_ORDER_ID = "WIN_ORDER_ID";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;

    private int source;//兑换来源， 0 : 兑换  1：领奖

    private IntegralCommodityDetailAdapter adapter;
    /**
     * Running sum of scroll deltas since the list was set up, compared against a 50dp threshold to
     * switch the top bar style.
     */
    private int scrollY;
    /**
     * Remembers the current top bar state, so the style changes only when scrollY crosses the
     * threshold, not on every scroll event.
     */
    private boolean isTitleShown;

    /**
     * commodityBean comes from a list entry, detailBean from an extra or the detail request, and
     * winningBean from a prize record; onExchangeClick acts only once detailBean is set.
     */
    private IntegralExchangeListEntity.ListBean commodityBean;
    private IntegralCommendityDetailEntity detailBean;
    private WinningEntity.ListBean winningBean;

    /**
     * These header widgets live inside the adapter's header view, so bindHeaderViews finds them
     * rather than the binding class.
     */
    private ShipImageViewPager viewPager;
    private TextView tvIntegral;
    private TextView tvIntegralDes;
    private TextView tvPrice;
    private TextView tvIntegralPriceDes;
    private TextView tvSales;
    private TextView headerTitleView;
    private CommWebView webView;

    /**
     * Resolved in initView: the extra value first, overridden by the commodity or winning bean
     * when one is present.
     */
    private String commodityId;
    private String winOrderId;
    private TextView paramView;
    private TextView desView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_commodity_detail;
    }

    @Override
    protected void initView() {
        setStatusBarStyle(3);

        // source defaults to 0, so a caller that passes no source gets exchange mode.
        source = getIntent().getIntExtra(EXTRA_KEY_SOURCE, 0);
        commodityBean = (IntegralExchangeListEntity.ListBean) getIntent().getSerializableExtra(EXTRA_COMMODITY_BEAN);
        detailBean = (IntegralCommendityDetailEntity) getIntent().getSerializableExtra(EXTRA_COMMODITY_DETAIL_BEAN);
        commodityId = getIntent().getStringExtra(EXTRA_COMMODITY_ID);
        winningBean = (WinningEntity.ListBean)getIntent().getSerializableExtra(EXTRA_WIN_ORDER_BEAN);
        winOrderId = getIntent().getStringExtra(EXTRA_WIN_ORDER_ID);

        // Claim mode: a winning record supplies both the prize id to load and the record id later
        // handed to the exchange step. A status other than 3 disables the button and labels it as
        // already claimed.
        if (source == 1){
            if(winningBean != null){
                commodityId = winningBean.getPrize_id();
                winOrderId = winningBean.getId();
                if(winningBean.getStatus() != 3){
                    tvExchange.setText("已领奖");
                    tvExchange.setEnabled(false);
                }else{
                    tvExchange.setText("立即领奖");
                }
            }
            // The label is reset to the claim text here; showCommodity applies winningBean's
            // status check again once the prize detail arrives.
            if(!TextUtils.isEmpty(commodityId)){
                tvExchange.setText("立即领奖");
                loadPrizeDetail();
            }
        }else{
            // Exchange mode: a list entry's id takes precedence over the id extra, and no request
            // is made when neither yields an id.
            if(commodityBean != null){
                commodityId = commodityBean.getId();
            }
            if(!TextUtils.isEmpty(commodityId)){
                loadCommodityDetail();
            }
        }
    }

    @Override
    protected void initData() {
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExchangeClick();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new IntegralCommodityDetailAdapter(new ArrayList<>());

        // Inflated against recyclerView without attaching, so the list supplies its layout params.
        // bindHeaderViews fills the header fields that showCommodity later writes to.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.include_head_integral_commend_detail, recyclerView, false);
        bindHeaderViews(headerView);
        adapter.addHeaderView(headerView);

        recyclerView.setAdapter(adapter);

        // 列表滚动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so scrollY
                // tracks the distance from the top. Example: after 60dp of downward scrolling the
                // bar turns white, shows the title and hides the home icon. Coming back under 50dp
                // restores the transparent bar.
                scrollY += dy;
                if(scrollY > CommonUtils.dp2px(mContext, 50f)){
                    if(!isTitleShown){
                        llTop.setBackgroundColor(Color.parseColor("#ffffff"));
                        tvTitle.setVisibility(View.VISIBLE);
                        ivBack.setImageResource(R.drawable.ic_back);
                        ivHome.setVisibility(View.INVISIBLE);
                        isTitleShown = true;
                    }

                }else{
                    if(isTitleShown){
                        llTop.setBackgroundColor(Color.parseColor("#00000000"));
                        tvTitle.setVisibility(View.INVISIBLE);
                        isTitleShown = false;
                        ivBack.setImageResource(R.drawable.details_nav_back);
                        ivHome.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


    }

    /**
     * Collects the header widgets and renders whichever beans came with the intent. When both are
     * present, detailBean is drawn second and its values win. A list entry carries no content or
     * parameters, so empty strings are passed for both.
     */
    private void bindHeaderViews(View headerView) {
        viewPager = headerView.findViewById(R.id.view_pager);
        tvIntegral = headerView.findViewById(R.id.tv_integral);
        tvIntegralDes = headerView.findViewById(R.id.tv_integral_des);
        tvPrice = headerView.findViewById(R.id.tv_price);
        tvIntegralPriceDes = headerView.findViewById(R.id.tv_integral_price_des);
        tvSales = headerView.findViewById(R.id.tv_sales);
        headerTitleView = headerView.findViewById(R.id.tv_title);
        paramView = headerView.findViewById(R.id.tv_param);
        desView = headerView.findViewById(R.id.tv_des);
        webView = headerView.findViewById(R.id.webview);

        // Tapping the parameter row starts the same exchange flow as the bottom button.
        paramView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExchangeClick();
            }
        });

        if(commodityBean != null){
            showCommodity(commodityBean.getTotal(), commodityBean.getThumb(), commodityBean.getTitle(), commodityBean.getSale_num(), commodityBean.getNeed_score(), commodityBean.getPrice(), "", "");
        }

        if(detailBean != null){
            showCommodity(detailBean.getTotal(), detailBean.getThumb(), detailBean.getTitle(), detailBean.getSale_num(), detailBean.getNeed_score(), detailBean.getPrice(), detailBean.getContent(), detailBean.getParameter());
        }
    }

    /**
     * Ignored until detailBean exists, for an already claimed prize, and for a sold-out commodity
     * in exchange mode. Without class_color options it opens the exchange page directly, passing
     * -1 for both selection arguments. Otherwise ExchangeDialog lets the user pick an option
     * first. winOrderId and source are forwarded so the next step knows whether this is an
     * exchange or a claim.
     */
    private void onExchangeClick(){
        if(detailBean == null){
            return;
        }
        if(source == 1 && winningBean != null &&  winningBean.getStatus() != 3){
            return;
        }
        if(source==0 && detailBean != null && detailBean.getTotal() == 0){
            return;
        }
        if(detailBean != null) {
            List<IntegralCommendityDetailEntity.ClassColorBean> classColorList = detailBean.getClass_color();
            if (classColorList == null || classColorList.size() == 0){
                PageManager.openIntegralExchangePage(mContext, detailBean, -1, -1, winOrderId, source);
            }else{
                ExchangeDialog exchangeDialog = new ExchangeDialog(mContext, detailBean, winOrderId, source);
                exchangeDialog.show();
            }
        }
    }

    /**
     * Renders the header and button state from one set of commodity values. It writes to the
     * header fields, so bindHeaderViews must have run first.
     */
    private void showCommodity(int total, final ArrayList<String> thumb, String title, String saleNum, long needScore, String price, String content, String param){
        // Exchange mode disables the button only when total is 0 and nothing here enables it
        // again; claim mode repeats the winningBean status check from initView.
        if(source==0) {
            if (total == 0) {
                tvExchange.setEnabled(false);
                tvExchange.setText("已售罄");
            }
        }else{
            if(winningBean != null) {
                if (winningBean.getStatus() != 3) {
                    tvExchange.setText("已领奖");
                    tvExchange.setEnabled(false);
                }else {
                    tvExchange.setText("立即领奖");
                }
            }
        }
        // Thumb URLs are wrapped as ImageEntity for the pager, while a tap opens a full-screen
        // preview over the raw list at the tapped position.
        if(thumb != null){
            ArrayList<ImageEntity> thumbs = new ArrayList<>();
            for(String imgStr : thumb){
                thumbs.add(new ImageEntity(imgStr));
            }
            viewPager.setAutoSize(false);
            viewPager.setImageResources(thumbs, new ShipImageViewPager.ImageCycleViewListener() {
                @Override
                public void onImageClick(int position, View imageView) {
                    PhotoPreview.builder().setPhotos(thumb).setCurrentItem(position).setShowDeleteButton(false).setShowTitle(true).start(IntegralCommodityDetailActivity.this);
                }
            });
        }
        headerTitleView.setText(title);
        // The sales count is written only for exchanges; in claim mode tvSales keeps whatever text
        // the layout gave it.
        if(source == 0) {
            tvSales.setText("已兑换" + StringUtils.formatNumber(saleNum));
        }
        // Four layouts: a zero price with points shows points only; zero price and zero points
        // shows the price with 元; a nonzero price shows points followed by 积分+ when points are
        // nonzero, then the price with 元. Example: needScore 500 and price 9.9 read as 500 积分+ 9.9
        // 元.
        if (NumberUtils.isZero(price)) {
            if (needScore != 0) {
                tvIntegral.setText(needScore + "");
                tvIntegralDes.setText("积分");
                tvPrice.setVisibility(View.GONE);
                tvIntegralPriceDes.setVisibility(View.GONE);
            } else {
                tvIntegral.setVisibility(View.GONE);
                tvIntegralDes.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(price);
                tvIntegralPriceDes.setVisibility(View.VISIBLE);
                tvIntegralPriceDes.setText("元");
            }
        } else {
            if (needScore != 0) {
                tvIntegral.setText(needScore + "");
                tvIntegralDes.setText("积分+");
            } else {
                tvIntegral.setVisibility(View.GONE);
                tvIntegralDes.setVisibility(View.GONE);
            }
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(price);
            tvIntegralPriceDes.setVisibility(View.VISIBLE);
            tvIntegralPriceDes.setText("元");
        }
        // Content is loaded as HTML with a null base URL; an empty string leaves the web view as
        // it was.
        if(!TextUtils.isEmpty(content)) {
            webView.loadDataWithBaseURL(null,
                    content, "text/html", "UTF-8", null);
        }
        desView.setText(Html.fromHtml(StringUtils.safeString(param)));
    }

    /**
     * The home button opens the home page and also finishes this screen, so it is not left
     * underneath.
     */
    @OnClick({R.id.iv_back, R.id.iv_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_home:
                PageManager.openHomePage(mContext);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the full commodity detail. On success the result becomes detailBean, which lets
     * onExchangeClick proceed, and the header is redrawn from it.
     */
    private void loadCommodityDetail(){
        RequestManager.goodsDetail(commodityId, new SimpleHttpCallback<IntegralCommendityDetailEntity>(mContext){
            @Override
            public void success(IntegralCommendityDetailEntity commodityDetailEntity) {
                super.success(commodityDetailEntity);
                detailBean = commodityDetailEntity;
                showCommodity(detailBean.getTotal(), detailBean.getThumb(), detailBean.getTitle(), detailBean.getSale_num(), detailBean.getNeed_score(), detailBean.getPrice(), detailBean.getContent(), detailBean.getParameter());

                if(!TextUtils.isEmpty(commodityDetailEntity.getContent())) {
                    webView.loadDataWithBaseURL(null,
                            commodityDetailEntity.getContent(), "text/html", "UTF-8", null);
                }
                desView.setText(Html.fromHtml(StringUtils.safeString(commodityDetailEntity.getParameter())));
            }

            @Override
            public void error(int code, String msg) {
                // Failure handling is left to SimpleHttpCallback; detailBean keeps its previous
                // value, so without a detail extra the button stays inert.
                super.error(code, msg);
            }
        });
    }

    /**
     * Same flow as loadCommodityDetail but against the prize endpoint, used in claim mode.
     */
    private void loadPrizeDetail(){
        RequestManager.getPrizeDetail(commodityId, new SimpleHttpCallback<IntegralCommendityDetailEntity>(mContext) {
            @Override
            public void success(IntegralCommendityDetailEntity integralCommendityDetailEntity) {
                super.success(integralCommendityDetailEntity);
                detailBean = integralCommendityDetailEntity;
                showCommodity(detailBean.getTotal(), detailBean.getThumb(), detailBean.getTitle(), detailBean.getSale_num(), detailBean.getNeed_score(), detailBean.getPrice(), detailBean.getContent(), detailBean.getParameter());

                if(!TextUtils.isEmpty(integralCommendityDetailEntity.getContent())) {
                    webView.loadDataWithBaseURL(null,
                            integralCommendityDetailEntity.getContent(), "text/html", "UTF-8", null);
                }
                desView.setText(Html.fromHtml(StringUtils.safeString(integralCommendityDetailEntity.getParameter())));
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber below receives events
        // only while the activity exists.
        EventBusManager.getInstance().register(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(EventBusBean msg) {
        // Either success event means this item has been handled, so the detail page closes.
        switch (msg.getType()) {
            case "EVENT_SUCCESS_EXCHANGE":
            case "EVENT_SUCCESS_WINNING":
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(mContext);
    }
}
