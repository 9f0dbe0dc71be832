/*
 * Shows a bottom sheet before an integral exchange, where the user picks one color class and, when
 * the commodity has sizes, one size, and then goes on to the exchange page. Clicking a color or
 * size stores its adapter position in selectedColorIndex or selectedSizeIndex, marks it in the
 * adapter and rebuilds the summary text with getSelectedText. A color click also replaces the
 * price line with that color's price. The go button requires a color, and requires a size only
 * when sizes exist. It then dismisses the dialog and passes the commodity, both indices, source
 * and exchangeType to PageManager.openIntegralExchangePage.
 */
package com.velrozo.ui.integral.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.RoundGradientTextView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.velrozo.R;
import com.velrozo.entity.IntegralCommendityDetailEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.ui.integral.adapter.IntegralProColorAdapter;
import com.velrozo.ui.integral.adapter.IntegralProSizeAdapter;

import java.util.List;

/**
 * 兑换时选择颜色分类和规格的弹窗
 */
public class ExchangeDialog extends Dialog {
    /**
     * Must be an Activity, because setWindowLayout casts it; it is also the context used to open
     * the exchange page.
     */
    private Context context;
    private IntegralCommendityDetailEntity commodity;
    private IntegralProColorAdapter colorAdapter;
    /**
     * Created only when the commodity has sizes and null otherwise. That is fine because
     * getSelectedText reads it only when selectedSizeIndex is set, and only the size click
     * handler, which exists only with sizes, sets it.
     */
    private IntegralProSizeAdapter sizeAdapter;
    private TextView propertyText;
    /**
     * Not used inside the dialog; it is passed unchanged to the exchange page.
     */
    private String source;
    private int exchangeType;//为1时按钮显示立即领奖

    /**
     * -1 means nothing is chosen yet; once set, it is never cleared, only replaced by a later
     * click.
     */
    private int selectedColorIndex = -1;    //选择的颜色分类索引
    private int selectedSizeIndex = -1;    //选择的规格索引

    public ExchangeDialog(@NonNull Context context, IntegralCommendityDetailEntity commodity, String source, int exchangeType) {
        this(context, R.style.CommonDialog_none_bg2, commodity, source, exchangeType);
    }

    public ExchangeDialog(@NonNull Context context, int themeResId, IntegralCommendityDetailEntity commodity, String source, int exchangeType) {
        super(context, themeResId);
        this.context = context;
        this.commodity = commodity;
        this.exchangeType = exchangeType;
        this.source = source;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_integral_exchange);
        ImageView picIv = findViewById(R.id.iv_pic);
        TextView priceText = findViewById(R.id.tv_price);
        propertyText = findViewById(R.id.tv_property);
        RoundGradientTextView goTv = findViewById(R.id.tv_go);
        RecyclerView colorRv = findViewById(R.id.recycler_color);
        TextView sizeTitleTv = findViewById(R.id.tv_title_size);
        RecyclerView sizeRv = findViewById(R.id.recycler_size);

        List<String> thumbs = commodity.getThumb();
        // Uses the first thumbnail, or an empty path when the list is null or empty.
        ImageLoader.loadImage(context, picIv, (thumbs != null && thumbs.size() != 0) ? thumbs.get(0) : "");
        String price = commodity.getPrice();
        // When the price is not valid, only the score is shown, and the text is left unchanged if
        // the score is 0 too. With score 100 and price "9.9" the result is "100积分+9.9元"; with
        // score 0 it is just "9.9元".
        if (!StringUtils.isValidPrice(price)) {
            if (commodity.getNeed_score() != 0) {
                priceText.setText(commodity.getNeed_score() + "积分");
            }
        } else {
            if (commodity.getNeed_score() != 0) {
                priceText.setText(commodity.getNeed_score() + "积分+" + price + "元");
            } else {
                priceText.setText(price + "元");
            }
        }

        // Only the label differs here; exchangeType itself goes to the exchange page unchanged.
        if (exchangeType == 1) {
            goTv.setText("立即领奖");
        } else {
            goTv.setText("立即兑换");
        }
        List<IntegralCommendityDetailEntity.ClassColorBean> colorList = commodity.getClass_color();
        List<IntegralCommendityDetailEntity.SizeBean> sizeList = commodity.getSize();

        //设置商品颜色
        colorRv.setLayoutManager(new FlexboxLayoutManager(context));
        colorAdapter = new IntegralProColorAdapter(colorList);
        colorRv.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A color tap replaces any earlier color but keeps the chosen size, so the summary
                // shows the new color with the old size.
                selectedColorIndex = position;
                colorAdapter.setSelectedPosition(selectedColorIndex);
                propertyText.setText(getSelectedText());
                //设置价格
                IntegralCommendityDetailEntity.ClassColorBean colorBean = (IntegralCommendityDetailEntity.ClassColorBean) colorAdapter.getItem(position);
                // The color's own price replaces the commodity price using the same rules as the
                // initial price line, so an invalid color price with a zero score keeps whatever
                // price text was shown before.
                if (colorBean != null) {
                    String colorPrice = colorBean.getColor_price();
                    if (!StringUtils.isValidPrice(colorPrice)) {
                        if (commodity.getNeed_score() != 0) {
                            priceText.setText(commodity.getNeed_score() + "积分");
                        }
                    } else {
                        if (commodity.getNeed_score() != 0) {
                            priceText.setText(commodity.getNeed_score() + "积分+" + colorPrice + "元");
                        } else {
                            priceText.setText(colorPrice + "元");
                        }
                    }
                }
            }
        });
        //设置商品的尺码
        if (sizeList != null && sizeList.size() != 0) {
            sizeRv.setLayoutManager(new FlexboxLayoutManager(context));
            sizeAdapter = new IntegralProSizeAdapter(sizeList);
            sizeRv.setAdapter(sizeAdapter);
            sizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A size can't be chosen before a color, so whenever a size is set a color is
                    // set too.
                    if (selectedColorIndex == -1) {
                        ToastUtils.show(context, "请先选择颜色分类");
                        return;
                    }
                    selectedSizeIndex = position;
                    sizeAdapter.setSelectedPosition(selectedSizeIndex);
                    propertyText.setText(getSelectedText());
                }
            });
        } else {
            // With no sizes the summary asks for a color only and the size section is hidden;
            // selectedSizeIndex stays -1, and that is the value the exchange page receives.
            propertyText.setText("请选择  颜色分类");
            sizeTitleTv.setVisibility(View.GONE);
            sizeRv.setVisibility(View.GONE);
        }
        goTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedColorIndex == -1) {
                    ToastUtils.show(context, "请先选择颜色分类");
                    return;
                }
                // A size is required only when the list is non-empty, which matches the hidden
                // size section.
                if (sizeList != null && sizeList.size() > 0) {
                    if (selectedSizeIndex == -1) {
                        ToastUtils.show(context, "请先选择规格");
                        return;
                    }
                }
                // The dialog is dismissed before the exchange page opens, so it doesn't remain
                // behind that page.
                dismiss();
                PageManager.openIntegralExchangePage(context, commodity, selectedColorIndex, selectedSizeIndex, source, exchangeType);
            }
        });

        // Full screen width; -1 keeps the theme's height.
        setWindowLayout(this, 1, -1);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Builds the prefix "已选择 " followed by the color, then a space and the size if one is chosen;
     * for example, color "Red" and size "XL" give "已选择 Red XL". A null bean leaves its part out.
     */
    private String getSelectedText() {
        StringBuilder builder = new StringBuilder();
        builder.append("已选择 ");
        //组合颜色
        if (selectedColorIndex != -1) {
            IntegralCommendityDetailEntity.ClassColorBean colorBean = (IntegralCommendityDetailEntity.ClassColorBean) colorAdapter.getItem(selectedColorIndex);
            if (colorBean != null) {
                builder.append(colorBean.getColor());
            }
        }
        //组合尺码
        if (selectedSizeIndex != -1) {
            IntegralCommendityDetailEntity.SizeBean sizeEntity = (IntegralCommendityDetailEntity.SizeBean) sizeAdapter.getItem(selectedSizeIndex);
            if (sizeEntity != null) {
                builder.append(" " + sizeEntity.getSize());
            }
        }
        return builder.toString();
    }

    private void setWindowLayout(Dialog dialog, float widthScale, float heightScale) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // A sheet-style animation and BOTTOM gravity make the dialog slide in as a bottom sheet
        // instead of the centered dialogs elsewhere.
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics display = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(display);
        // -1 skips that dimension; otherwise the scale times the display width in pixels is
        // truncated, so a scale of 1 gives exactly the screen width.
        if (widthScale != -1) {
            layoutParams.width = (int) (widthScale * display.widthPixels);
        }
        if (heightScale != -1) {
            layoutParams.height = (int) (heightScale * display.widthPixels);
        }
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
    }
}
