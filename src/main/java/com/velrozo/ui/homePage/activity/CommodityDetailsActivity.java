package com.velrozo.ui.homePage.activity;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.CommodityShowUtils;
import com.belrovio.util.LoginCheckUtil;
import com.belrovio.util.String2SpannableStringUtil;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.TitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velrozo.R;
import com.velrozo.entity.commodity.CommodityDetailEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.util.CommodityJumpUtils;

/**
 * 商品详情：图片、标题、价格、优惠券和佣金；领券购买跳转商品所在平台，分享打开分享页
 * 只带平台类型和商品 id 打开时（订单列表；消息的路由以 ext_data 带商品 id），按 id 取商品后展示
 */
@Route(path = "/android/CommodityDetailsPage")
public class CommodityDetailsActivity extends BaseActivity {

    /**
     * Never null once initView has run: it is either the passed bean or a stub built from the id.
     */
    private CommodityInfoBean commodity;
    private CommodityJumpUtils jumpUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_details;
    }

    @Override
    protected void initView() {
        TitleBar titleBar = findViewById(R.id.mytitlebar);
        titleBar.setTitle(getString(R.string.commodity_details_title));
        titleBar.setFinishActivity(this);
        commodity = (CommodityInfoBean) getIntent().getSerializableExtra("commodity_info");
        if (commodity == null) {
            JsonObject json = new JsonObject();
            String originId = getIntent().getStringExtra("origin_id");
            // origin_id wins; routes from messages carry the id in ext_data instead.
            json.addProperty("origin_id", originId != null ? originId : getIntent().getStringExtra("ext_data"));
            json.addProperty("type", getIntent().getIntExtra("type", 0));
            // The stub only has origin_id and type set. Its other fields stay at Gson defaults and
            // are shown as such until the detail arrives.
            commodity = new Gson().fromJson(json, CommodityInfoBean.class);
        }
        jumpUtils = new CommodityJumpUtils(this, commodity);

        ImageLoader.loadImage(mContext, (ImageView) findViewById(R.id.iv_commodity_image), commodity.getImage(), R.drawable.ic_pic_default);
        ((TextView) findViewById(R.id.tv_commodity_title)).setText(String2SpannableStringUtil.buildTitle(mContext, commodity.getTitle(), commodity.getType()));
        ((TextView) findViewById(R.id.tv_commodity_final_price)).setText(getString(R.string.commodity_price, StringUtils.safeString(commodity.getFinal_price())));
        TextView originPrice = findViewById(R.id.tv_commodity_origin_price);
        originPrice.setText(getString(R.string.commodity_price, StringUtils.safeString(commodity.getOrigin_price())));
        // setFlags replaces all paint flags, so anti-aliasing has to be set together with
        // strike-through.
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ((TextView) findViewById(R.id.tv_commodity_sales)).setText(getString(R.string.commodity_sales, StringUtils.formatNumber(commodity.getSales_num())));
        // A coupon price that is missing or does not parse counts as 0. That hides the coupon and
        // turns the button into plain buy.
        boolean hasCoupon = StringUtils.toFloat(commodity.getCoupon_price(), 0F) > 0;
        TextView coupon = findViewById(R.id.tv_commodity_coupon);
        coupon.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        coupon.setText(getString(R.string.commodity_coupon, StringUtils.safeString(commodity.getCoupon_price())));
        CommodityShowUtils.showCommission((TextView) findViewById(R.id.tv_commodity_brokerage), commodity.getBrokerage_price(), true);

        TextView buy = findViewById(R.id.tv_commodity_buy);
        buy.setText(hasCoupon ? R.string.commodity_get_coupon : R.string.commodity_buy);
        buy.setOnClickListener(v -> LoginCheckUtil.needLogin(() -> jumpUtils.jump()));
        findViewById(R.id.tv_commodity_share).setOnClickListener(v -> LoginCheckUtil.needLogin(() -> jumpUtils.loadFields()));
    }

    @Override
    protected void initData() {
        // A full bean from the intent needs no request.
        if (getIntent().getSerializableExtra("commodity_info") != null) {
            return;
        }
        RequestManager.commodityDetail(commodity.getOrigin_id(), new SimpleHttpCallback<CommodityDetailEntity>(mContext) {
            @Override
            public void success(CommodityDetailEntity entity) {
                super.success(entity);
                // Storing the result under commodity_info lets the next initView use the full bean
                // instead of building a stub.
                getIntent().putExtra("commodity_info", entity.getInfo());
                // Rebinds every view and rebuilds jumpUtils with the fetched commodity.
                initView();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                // On failure the page keeps showing the stub.
                CommonUtils.handleRequestError(mContext, code, msg, "");
            }
        });
    }
}
