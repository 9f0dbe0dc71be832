/*
 * Shows an order confirmation for one commodity, with the chosen color and size, the shipping
 * address and the price, and then submits it. Inputs arrive as intent extras read in initView.
 * When source is 1, the screen becomes a prize claim: points views are hidden and the pay button
 * calls receivePrize. Otherwise, a zero price creates the order directly with pay type "score". A
 * nonzero price first fetches the enabled payment methods, shows a choice dialog, then calls
 * createOrder with the picked type. Success in either path posts an event on the default EventBus
 * and finishes the activity.
 */
package com.velrozo.ui.integral;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.manager.DialogManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.NumberUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.RoundGradientTextView;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.entity.IntegralAddressEntity;
import com.velrozo.entity.IntegralCommendityDetailEntity;
import com.velrozo.entity.IntegralExchangePayEntity;
import com.velrozo.entity.PayMethodEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubmitOrderActivity extends BaseActivity {

    /**
     * Read from the intent in initView and required, because the code below dereferences it
     * directly.
     */
    private IntegralCommendityDetailEntity commodityDetail;

    public static final String INTENT_DETAIL_BEAN_KEY = "INTENT_DETAIL_BEAN";
    public static final String INTENT_COLOR_POS_KEY = "INTENT_COLOR_POS";
    public static final String INTENT_SIZE_POS_KEY = "INTENT_SIZE_POS";
    public static final String KEY_SOURCE_KEY = "KEY_SOURCE";
    public static final String ORDER_ID_KEY = "ORDER_ID";

    /**
     * Index into the commodity's color list, or -1 when the extra was absent. sizePos works the
     * same way for the size list.
     */
    private int colorPos;
    private int sizePos;
    /**
     * 1 selects the prize-claim flow; the default 0 and every other value take the purchase flow.
     */
    private int source;
    /**
     * Only sent to receivePrize and forwarded to the detail page; null when the extra is absent.
     */
    private String orderId;

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pro)
    TextView tvPro;
    @BindView(R.id.tv_pay)
    RoundGradientTextView tvPay;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_integral_tip)
    TextView tvIntegralTip;
    @BindView(R.id.fl_add_new)
    View flAddNew;
    @BindView(R.id.ll_address)
    View llAddress;
    @BindView(R.id.ll_address_people)
    View llAddressPeople;
    @BindView(R.id.ll_center_total_price)
    LinearLayout llCenterTotalPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected void initView() {
        commodityDetail = (IntegralCommendityDetailEntity) getIntent().getSerializableExtra(INTENT_DETAIL_BEAN_KEY);
        colorPos = getIntent().getIntExtra(INTENT_COLOR_POS_KEY, -1);
        sizePos = getIntent().getIntExtra(INTENT_SIZE_POS_KEY, -1);
        source = getIntent().getIntExtra(KEY_SOURCE_KEY, 0);
        orderId = getIntent().getStringExtra(ORDER_ID_KEY);

        mytitlebar.setFinishActivity(this);
        mytitlebar.setTitle("确认订单");

        if (source == 1) {
            tvPay.setText("去领奖");
        } else {
            tvPay.setText("去支付");
        }


        // A null or empty thumbnail list loads an empty URL; otherwise the first thumbnail is
        // shown.
        ImageLoader.loadImage(mContext, ivPic, (commodityDetail.getThumb() == null || commodityDetail.getThumb().size() == 0) ? "" : commodityDetail.getThumb().get(0));
        tvTitle.setText(commodityDetail.getTitle());
        tvPro.setText(buildSpecText());

        String price = getPrice();

        // In the prize flow, points views are hidden and both price views are struck through. An
        // empty price shows as ￥0.
        if (source == 1) {
            tvIntegral.setVisibility(View.GONE);
            tvIntegralTip.setVisibility(View.GONE);
            if (!StringUtils.isNotEmpty(price)) {
                tvPrice.setText("￥0");
                tvBottomPrice.setText("￥0");
            } else {
                tvPrice.setText("￥" + price);
                tvBottomPrice.setText("￥" + price);
            }
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvBottomPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvIntegral.setText("" + commodityDetail.getNeed_score());
            // An empty price hides the center total row, and the bottom line shows points alone.
            // Otherwise both appear; for example, need_score 200 and price "9.9" give
            // "200积分+￥9.9".
            if (!StringUtils.isNotEmpty(price)) {
                tvPrice.setText("￥0");
                llCenterTotalPrice.setVisibility(View.GONE);
                tvBottomPrice.setText(commodityDetail.getNeed_score() + "积分");
            } else {
                tvPrice.setText("￥" + price);
                llCenterTotalPrice.setVisibility(View.VISIBLE);
                tvBottomPrice.setText(commodityDetail.getNeed_score() + "积分+￥" + price);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData refreshes the address after returning from the
        // add-address page.
        loadAddress();
    }

    @Override
    protected void initData() {

    }

    private void loadAddress() {
        RequestManager.getTrackInfo(new SimpleHttpCallback<IntegralAddressEntity>(mContext) {
            @Override
            public void success(IntegralAddressEntity addressEntity) {
                super.success(addressEntity);

                IntegralAddressEntity.InfoBean infoBean = addressEntity.getInfo();
                // With no info in the response, the add-new and address views keep whatever
                // visibility they had before.
                if (infoBean != null) {
                    tvNamePhone.setText(infoBean.getName() + " " + infoBean.getMobile());
                    tvAddress.setText(infoBean.getAddress());
                    flAddNew.setVisibility(View.GONE);
                    llAddress.setVisibility(View.VISIBLE);
                    llAddressPeople.setVisibility(View.VISIBLE);
                }
            }

            // Errors leave the previously shown address untouched and report nothing.
            @Override
            public void error(int code, String msg) {
            }
        });
    }

    /**
     * Shows a progress dialog that both callbacks dismiss. The payment dialog opens only on
     * success.
     */
    private void loadPaymentMethods() {
        showProgressDialog();
        RequestManager.payment(new SimpleHttpCallback<PayMethodEntity>(mContext) {
            @Override
            public void success(PayMethodEntity entity) {
                super.success(entity);
                dismissProgressDialog();
                boolean wechat = false;
                boolean alipay = false;
                // Only the strings "wechat" and "alipay" set a flag; other entries are ignored. If
                // both flags stay false, the dialog is still shown.
                for (String method : entity.getData()) {
                    if (TextUtils.equals("wechat", method)) {
                        wechat = true;
                    } else if (TextUtils.equals("alipay", method)) {
                        alipay = true;
                    }
                }
                showPaymentDialog(wechat, alipay);
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                dismissProgressDialog();
                CommonUtils.handleRequestError(mContext, code, msg, "");
            }
        });
    }

    private void showPaymentDialog(boolean wechat, boolean alipay) {
        DialogManager.getInstance(mContext).showPayDialog(wechat, alipay,false, new DialogManager.PayDialogListener() {
            @Override
            public void onPayTypeSelected(int payType) {
                // Type 1 maps to "alipay" and 2 to "wechat"; any other value creates no order.
                switch (payType) {
                    case 1://支付宝
                        createOrder("alipay");
                        break;
                    case 2://微信
                        createOrder("wechat");
                        break;
                }
            }
        });
    }

    private void createOrder(final String payType) {
        showProgressDialog();
        // Color and size are resolved from the stored positions and are empty strings when none
        // was chosen.
        RequestManager.createOrder(commodityDetail.getId(), getColor(), getSize(), payType, new SimpleHttpCallback<IntegralExchangePayEntity>(mContext) {
            @Override
            public void success(IntegralExchangePayEntity exchangePayEntity) {
                super.success(exchangePayEntity);
                dismissProgressDialog();
                // A points-only order opens the exchange result page with a null entity, while
                // paid orders pass along the server's response.
                if (TextUtils.equals(payType, "score")) {
                    PageManager.openExchangePayPage(mContext, (IntegralExchangePayEntity) null);

                }else {
                    PageManager.openExchangePayPage(mContext,exchangePayEntity);
                }

                EventBusBean eventBusBean = new EventBusBean("EVENT_SUCCESS_EXCHANGE");
                EventBus.getDefault().post(eventBusBean);
                finish();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                CommonUtils.handleRequestError(mContext, code, msg, "");
                dismissProgressDialog();
            }
        });
    }

    /**
     * Claims the prize for orderId. Success posts EVENT_SUCCESS_WINNING and finishes. Errors go to
     * handleRequestError and leave the screen open.
     */
    private void receivePrize() {
        showProgressDialog();
        RequestManager.receivePrize(orderId, new SimpleHttpCallback<BaseEntity>(mContext) {
            @Override
            public void success(BaseEntity entity) {
                super.success(entity);
                dismissProgressDialog();
                EventBusBean eventBusBean = new EventBusBean("EVENT_SUCCESS_WINNING");
                EventBus.getDefault().post(eventBusBean);
                finish();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                CommonUtils.handleRequestError(mContext, code, msg, "");
                dismissProgressDialog();
            }
        });
    }

    /**
     * Returns the chosen color's price when a color was picked, and the commodity price passed
     * through safeString otherwise. A chosen color whose entry is null also falls back to the
     * commodity price. A color's own price is returned as it is, even if empty.
     */
    private String getPrice() {
        if (colorPos != -1) {
            List<IntegralCommendityDetailEntity.ClassColorBean> classColorBeans = commodityDetail.getClass_color();
            IntegralCommendityDetailEntity.ClassColorBean classColorBean = classColorBeans.get(colorPos);
            if (classColorBean != null) {
                return classColorBean.getColor_price();
            }
        }
        return StringUtils.safeString(commodityDetail.getPrice());
    }

    /**
     * colorPos -1, a null color list or a null entry each yield an empty string.
     */
    private String getColor() {
        if (colorPos != -1) {
            List<IntegralCommendityDetailEntity.ClassColorBean> classColorBeans = commodityDetail.getClass_color();
            if (classColorBeans == null) {
                return "";
            }
            IntegralCommendityDetailEntity.ClassColorBean classColorBean = classColorBeans.get(colorPos);
            if (classColorBean != null) {
                return classColorBean.getColor();
            }
        }
        return "";
    }

    private String getSize() {
        if (sizePos != -1) {
            List<IntegralCommendityDetailEntity.SizeBean> sizeBeans = commodityDetail.getSize();
            if (sizeBeans == null) {
                return "";
            }
            IntegralCommendityDetailEntity.SizeBean sizeBean = sizeBeans.get(sizePos);
            if (sizeBean != null) {
                return sizeBean.getSize();
            }
        }
        return "";
    }

    /**
     * Builds the spec line shown under the title. Example: color "Red" and size "m" give "Red / M码
     * X1". With neither chosen, only "  X1" remains, and a size without a color starts with " / ".
     */
    private String buildSpecText() {
        StringBuilder specBuilder = new StringBuilder();
        if (colorPos != -1) {
            List<IntegralCommendityDetailEntity.ClassColorBean> classColorBeans = commodityDetail.getClass_color();
            IntegralCommendityDetailEntity.ClassColorBean classColorBean = classColorBeans.get(colorPos);
            if (classColorBean != null) {
                specBuilder.append(classColorBean.getColor());
            }
        }

        if (sizePos != -1) {
            List<IntegralCommendityDetailEntity.SizeBean> sizeBeans = commodityDetail.getSize();
            IntegralCommendityDetailEntity.SizeBean sizeBean = sizeBeans.get(sizePos);
            if (sizeBean != null) {
                specBuilder.append(" / ").append(sizeBean.getSize().toUpperCase()).append("码");
            }
        }
        specBuilder.append("  x1".toUpperCase());

        return specBuilder.toString();
    }

    /**
     * Taps on the add-new block or on the filled address both open the add-address page. The pay
     * button picks its flow by source and by whether getPrice is zero.
     */
    @OnClick({R.id.ll_address, R.id.rl_commodity_detail, R.id.tv_pay, R.id.fl_add_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_add_new:
            case R.id.ll_address:
                PageManager.openAddAddressPage(mContext);
                break;
            case R.id.rl_commodity_detail:
                PageManager.startIntegralCommodityDetail(mContext, commodityDetail, orderId, source);
                break;
            case R.id.tv_pay:
                if (source == 1) {
                    receivePrize();
                } else {
                    // The test runs on the string from getPrice, so a chosen color's price
                    // overrides the commodity price here.
                    boolean isIntegralPay = NumberUtils.isZero(getPrice());
                    if (isIntegralPay) {
                        createOrder("score");
                    } else {
                        loadPaymentMethods();
                    }
                }
                break;
            default:
                break;
        }
    }
}
