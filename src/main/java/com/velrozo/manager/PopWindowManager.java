/*
 * Builds and shows full-width popup panels placed under a given anchor view: a product-type grid,
 * a price and shop filter for product search, a category grid, a price-range filter with a
 * two-thumb slider and two chips, and a two-level district picker. Each show method inflates its
 * layout, wires click handlers, applies the same window setup and returns the shown PopupWindow.
 * Results reach the caller only through the listener passed in. The popupWindow field is replaced
 * on every show call, and filterSelection and businessIndex hold the open panel's in-progress
 * choice, so one instance serves one visible panel at a time.
 */
package com.velrozo.manager;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.util.ColorUtils;
import com.belrovio.util.KeyboardUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.RoundGradientLinearLayout2;
import com.belrovio.widget.RoundGradientTextView2;
import com.velrozo.R;
import com.velrozo.entity.meituan.BusinessListEntity;
import com.velrozo.entity.meituan.CityCategoryListEntity;
import com.velrozo.widget.DoubleSlideSeekBar2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The adapters below are inner classes because they read context and the shared colour fields of
 * the enclosing instance.
 */
public class PopWindowManager {
    private Context context;
    private final float alpha = 0.6f;
    /**
     * Holds the window from the most recent show call. Click and dismiss handlers read this field
     * when they fire, so they act on whichever window this instance showed last.
     */
    PopupWindow popupWindow;
    /**
     * First-level row chosen in the district panel. It is seeded from bIndex, updated on each
     * first-level tap, and reported together with the second-level position.
     */
    int businessIndex;

    /**
     * Callbacks for the product-type panel. onSelected fires before the window is dismissed, and
     * onDismiss fires on every dismissal, including the one that follows a selection.
     */
    public interface GoodsTypeSelectListener {
        void onSelected(GoodsTypeBean typeBean);

        void onDismiss();
    }


    public PopWindowManager(Context context) {
        this.context = context;
    }

    public static PopWindowManager create(Context context) {
        PopWindowManager popWindowManager = new PopWindowManager(context);
        return popWindowManager;
    }

    /**
     * Shows the product-type grid under view, with the entry whose id equals typeId marked as
     * checked, and returns the shown window. Tapping an entry reports its GoodsTypeBean and then
     * dismisses, while tapping rl_dis only dismisses. In both cases listener.onDismiss runs from
     * the dismiss listener, so a selection produces onSelected followed by onDismiss.
     */
    public PopupWindow showGoodsTypePopup(final View view, int typeId, final GoodsTypeSelectListener listener) {
        popupWindow = new PopupWindow(context);
        View v = LayoutInflater.from(this.context).inflate(R.layout.pop_order_goods_type, null);
        // The ids are not contiguous (0, 1, 3, 4, 9, 12, 16, 13), so callers must match on
        // getTypeId rather than on list position. A typeId outside this set leaves every entry
        // unchecked, and 0 checks the first entry.
        final List<GoodsTypeBean> list = new ArrayList<>();
        list.add(new GoodsTypeBean("全部", 0, typeId == 0));
        list.add(new GoodsTypeBean("淘宝", 1, 1 == typeId));
        list.add(new GoodsTypeBean("京东", 3, 3 == typeId));
        list.add(new GoodsTypeBean("拼多多", 4, 4 == typeId));
        list.add(new GoodsTypeBean("唯品会", 9, 9 == typeId));
        list.add(new GoodsTypeBean("苏宁", 12, 12 == typeId));
        list.add(new GoodsTypeBean("美团", 16, 16 == typeId));
        list.add(new GoodsTypeBean("饿了么", 13, 13 == typeId));
        View rl_dis = v.findViewById(R.id.rl_dis);
        RecyclerView recyclerView = v.findViewById(R.id.order_goods_type_recyclerView);
        // With four columns, the eight entries fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        GoodsTypeAdapter adapter = new GoodsTypeAdapter(list);
        recyclerView.setAdapter(adapter);
        // position indexes the same list that was handed to the adapter, so list.get(position) is
        // the tapped entry.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onSelected(list.get(position));
                }
                popupWindow.dismiss();
            }
        });

        rl_dis.setOnClickListener((l) -> {
            popupWindow.dismiss();
        });

        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });


        // The int 0x000000 has a zero alpha byte, so this drawable is fully transparent and only
        // the inflated layout is visible.
        ColorDrawable cd = new ColorDrawable(0x000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setContentView(v);

        // Focusable lets the popup take key and input focus from the window underneath.
        // INPUT_METHOD_NEEDED allows the soft keyboard to open for its fields, and ADJUST_PAN pans
        // the window instead of resizing it when the keyboard appears.
        this.popupWindow.setFocusable(true);
        this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.popupWindow.setOutsideTouchable(false);
        // The MATCH_PARENT height is kept below Android N. From N on, it is replaced by the
        // measured space under the anchor.
        this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 显示在 view 下方，高度为其下方剩余的屏幕高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            // getGlobalVisibleRect fills rect with the anchor's visible bounds in global
            // coordinates. For example, with heightPixels 1920 and rect.bottom 400, h = 1520, so
            // the popup reaches from the anchor's bottom edge to the bottom of the display.
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            this.popupWindow.showAsDropDown(view);
        } else {
            this.popupWindow.showAsDropDown(view);
        }

        return popupWindow;
    }


    /**
     * Renders GoodsTypeBean cells from pop_item_order_goods_type. The checked flag, which is fixed
     * when the list is built, picks the highlighted look.
     */
    public class GoodsTypeAdapter extends BaseQuickAdapter<GoodsTypeBean, com.chad.library.adapter.base.BaseViewHolder> {
        public GoodsTypeAdapter(@Nullable List<GoodsTypeBean> data) {
            super(R.layout.pop_item_order_goods_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsTypeBean item) {
            bindGoodsTypeItem(helper, item);

        }

        /**
         * 绑定商品类型Item布局
         */
        protected void bindGoodsTypeItem(BaseViewHolder helper, GoodsTypeBean item) {
            TextView tv_goodsType = helper.getView(R.id.tv_goodsType);
            LinearLayout ll_goods_type_root = helper.getView(R.id.ll_goods_type_root);
            tv_goodsType.setText(item.getName());

            // Checked cells get white text on the _sle shape, and all others get grey text on the
            // _unsle shape. Both branches set both properties, so a recycled cell never keeps the
            // previous item's look.
            if (item.isChecked()) {
                tv_goodsType.setTextColor(context.getResources().getColor(R.color.text_white));
                ll_goods_type_root.setBackgroundResource(R.drawable.round_shape_order_goods_type_sle);
            } else {
                tv_goodsType.setTextColor(context.getResources().getColor(R.color.text_gray));
                ll_goods_type_root.setBackgroundResource(R.drawable.round_shape_order_goods_type_unsle);
            }
        }
    }

    /**
     * One entry of the product-type grid: the display name, the numeric type id passed back to the
     * caller, and whether the entry starts out highlighted.
     */
    public static class GoodsTypeBean {
        private String name;
        private int typeId;
        private boolean checked;

        public GoodsTypeBean(String name, int typeId, boolean checked) {
            this.name = name;
            this.typeId = typeId;
            this.checked = checked;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }


    /**
     * Callbacks for the product search filter. onConfirm receives a new condition bean built from
     * the panel's current state.
     */
    public interface CommoditySearchFilterPopOnClickListener {
        void onConfirm(CommoditySearchFilterConditionBean bean);

        void onCancel();
    }

    /**
     * Shop-type choice being edited in whichever filter panel is open. It is written from the
     * incoming bean on show, changed by the shop buttons and by reset, and read when the user
     * confirms.
     */
    private int filterSelection;

    /**
     * Shows the product search filter seeded from bean and returns the shown window. Confirm
     * passes the listener a new bean holding the trimmed price texts, the incoming
     * shopFilterEnabled flag and the current filterSelection, then hides the keyboard and
     * dismisses. The incoming bean is only read. No dismiss listener is set here, so closing
     * through rl_dis reports nothing.
     */
    public PopupWindow showCommoditySearchFilterPopup(final View view, CommoditySearchFilterConditionBean bean, final CommoditySearchFilterPopOnClickListener listener) {
        popupWindow = new PopupWindow(context);
        View v = LayoutInflater.from(this.context).inflate(R.layout.pop_commodity_search_filter, null);
        TextView tv_search_reset = v.findViewById(R.id.tv_search_reset);
        TextView tv_search_sure = v.findViewById(R.id.tv_search_sure);
        View rl_dis = v.findViewById(R.id.rl_dis);
        final EditText pop_price_min = v.findViewById(R.id.pop_price_min);
        final EditText pop_price_max = v.findViewById(R.id.pop_price_max);
        LinearLayout layout_filter_shop = v.findViewById(R.id.layout_filter_shop);
        final TextView pop_shop_taobao = v.findViewById(R.id.pop_shop_taobao);
        final TextView pop_shop_tmall = v.findViewById(R.id.pop_shop_tmall);

        // A null, empty or "-1" price is shown as an empty field. Any other text is shown as
        // given.
        if (!TextUtils.isEmpty(bean.getMinPrice()) && !TextUtils.equals("-1", bean.getMinPrice()))
            pop_price_min.setText(bean.getMinPrice());
        else
            pop_price_min.setText("");
        if (!TextUtils.isEmpty(bean.getMaxPrice()) && !TextUtils.equals("-1", bean.getMaxPrice()))
            pop_price_max.setText(bean.getMaxPrice());
        else
            pop_price_max.setText("");

        // The shop row is hidden unless the bean enables it, but filterSelection is still read and
        // returned in either case.
        layout_filter_shop.setVisibility(bean.isShopFilterEnabled() ? View.VISIBLE : View.GONE);
        filterSelection = bean.getShopType();
        // 1 highlights the first shop button and 2 highlights the second. Any other value leaves
        // both buttons as the layout draws them, and filterSelection keeps that value until a
        // button is tapped.
        if (filterSelection == 1) {
            pop_shop_taobao.setBackgroundResource(R.drawable.round_shape_custom_type_bt_bg_yellow);
            pop_shop_tmall.setBackgroundResource(R.drawable.round_shape_custom_type_bt_bg);
            pop_shop_taobao.setTextColor(context.getResources().getColor(R.color.text_white));
            pop_shop_tmall.setTextColor(context.getResources().getColor(R.color.text_black));
        } else if (filterSelection == 2) {
            pop_shop_taobao.setBackgroundResource(R.drawable.round_shape_custom_type_bt_bg);
            pop_shop_tmall.setBackgroundResource(R.drawable.round_shape_custom_type_bt_bg_yellow);
            pop_shop_taobao.setTextColor(context.getResources().getColor(R.color.text_black));
            pop_shop_tmall.setTextColor(context.getResources().getColor(R.color.text_white));
        }


        // The two shop buttons act as a radio pair: each tap sets filterSelection and swaps both
        // the backgrounds and the text colours.
        pop_shop_taobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterSelection = 1;
                pop_shop_taobao.setBackgroundResource(R.drawable.round_shape_custom_type_bt_bg_yellow);
                pop_shop_tmall.setBackgroundResource(R.drawable.round_shape_custom_type_bt_bg);
                pop_shop_taobao.setTextColor(context.getResources().getColor(R.color.text_white));
                pop_shop_tmall.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        });

        pop_shop_tmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterSelection = 2;
                pop_shop_taobao.setBackgroundResource(R.drawable.round_shape_custom_type_bt_bg);
                pop_shop_tmall.setBackgroundResource(R.drawable.round_shape_custom_type_bt_bg_yellow);
                pop_shop_taobao.setTextColor(context.getResources().getColor(R.color.text_black));
                pop_shop_tmall.setTextColor(context.getResources().getColor(R.color.text_white));
            }
        });


        // Hides the keyboard for both price fields and then closes the panel without reporting
        // anything to the listener.
        rl_dis.setOnClickListener((l) -> {
            KeyboardUtils.hideSoftInput(pop_price_min);
            KeyboardUtils.hideSoftInput(pop_price_max);
            popupWindow.dismiss();
        });

        // Reset clears both price fields and makes the first shop button the selection, changing
        // only the button backgrounds. It neither dismisses the panel nor reports anything.
        tv_search_reset.setOnClickListener((l) -> {
            pop_price_min.setText("");
            pop_price_max.setText("");
            filterSelection = 1;
            pop_shop_taobao.setBackgroundResource(R.drawable.round_shape_custom_type_bt_bg_yellow);
            pop_shop_tmall.setBackgroundResource(R.drawable.round_shape_custom_type_bt_bg);
        });
        // Prices are passed on as text, which may be empty when a field was left blank. The two
        // values are not compared here.
        tv_search_sure.setOnClickListener((l) -> {
            String min = pop_price_min.getText().toString().trim();
            String max = pop_price_max.getText().toString().trim();

            listener.onConfirm(new CommoditySearchFilterConditionBean(min, max, bean.isShopFilterEnabled(), filterSelection));
            KeyboardUtils.hideSoftInput(pop_price_min);
            KeyboardUtils.hideSoftInput(pop_price_max);
            popupWindow.dismiss();
        });


        // Same transparent background and window setup as showGoodsTypePopup, so the panel fills
        // the space below the anchor.
        ColorDrawable cd = new ColorDrawable(0x000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setContentView(v);

        this.popupWindow.setFocusable(true);
        this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 显示在 view 下方，高度为其下方剩余的屏幕高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            this.popupWindow.showAsDropDown(view);
        } else {
            this.popupWindow.showAsDropDown(view);
        }

        return popupWindow;
    }

    /**
     * Search filter state exchanged with the caller. Prices are text, where empty or "-1" shows as
     * a blank field. The flag controls whether the shop row is displayed, and shop type 1 or 2
     * selects one of the two buttons.
     */
    public static class CommoditySearchFilterConditionBean {
        private String minPrice;
        private String maxPrice;
        private boolean shopFilterEnabled;
        private int shopType;

        public CommoditySearchFilterConditionBean(String minPrice, String maxPrice, boolean shopFilterEnabled, int shopType) {
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
            this.shopFilterEnabled = shopFilterEnabled;
            this.shopType = shopType;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public boolean isShopFilterEnabled() {
            return shopFilterEnabled;
        }

        public void setShopFilterEnabled(boolean shopFilterEnabled) {
            this.shopFilterEnabled = shopFilterEnabled;
        }

        public int getShopType() {
            return shopType;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }
    }


    /**
     * Background colours shared by the category cells, the price-range panel's chips and the
     * first-level district rows: colorNormal marks unselected items and colorHighlight marks
     * selected ones.
     */
    private int colorNormal = ColorUtils.parseColor("#F5F5F5");
    private int colorHighlight = ColorUtils.parseColor("#FFF2E5");

    /**
     * Callbacks for the category panel. onSelected receives the tapped category entry, and
     * onDismiss then follows from the dismiss listener.
     */
    public interface MeituanClassifySelectListener {
        void onSelected(CityCategoryListEntity.CategoriesBean typeBean);

        void onDismiss();
    }

    /**
     * Renders category cells. The highlight depends on each item's checked flag, which
     * showMeituanClassifyPopup sets before this adapter is built.
     */
    public class MeituanClassifyAdapter extends BaseQuickAdapter<CityCategoryListEntity.CategoriesBean, com.chad.library.adapter.base.BaseViewHolder> {
        public MeituanClassifyAdapter(@Nullable List<CityCategoryListEntity.CategoriesBean> data) {
            super(R.layout.pop_item_meituan_classify, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CityCategoryListEntity.CategoriesBean item) {
            bindClassifyItem(helper, item);

        }

        /**
         * 绑定分类Item布局
         */
        protected void bindClassifyItem(BaseViewHolder helper, CityCategoryListEntity.CategoriesBean item) {
            TextView tv_goodsType = helper.getView(R.id.tv_goodsType);
            RoundGradientLinearLayout2 ll_goods_type_root = helper.getView(R.id.ll_goods_type_root);
            tv_goodsType.setText(item.getName());

            // Checked cells get the accent text colour over colorHighlight, and the rest get grey
            // text over colorNormal.
            if (item.isChecked()) {
                tv_goodsType.setTextColor(ColorUtils.parseColor("#FF8000"));
                ll_goods_type_root.setGradientColor(colorHighlight);
            } else {
                tv_goodsType.setTextColor(context.getResources().getColor(R.color.text_gray));
                ll_goods_type_root.setGradientColor(colorNormal);
            }
        }
    }

    /**
     * Shows the category grid for the caller's list, marks entries whose name equals shopCategory,
     * and returns the shown window. The checked flags are written into the caller's own objects,
     * so they stay set after the panel closes and are overwritten on the next call.
     */
    public PopupWindow showMeituanClassifyPopup(final View view, String shopCategory, final List<CityCategoryListEntity.CategoriesBean> mMeituanClassifyCList, final MeituanClassifySelectListener listener) {
        popupWindow = new PopupWindow(context);
        View v = LayoutInflater.from(this.context).inflate(R.layout.pop_meituan_classify, null);
        // Matching uses the exact name, so every entry with that name is marked. If no entry
        // matches, nothing is highlighted.
        for (int i = 0; i < mMeituanClassifyCList.size(); i++) {
            mMeituanClassifyCList.get(i).setChecked(shopCategory.equals(mMeituanClassifyCList.get(i).getName()));
        }
        View rl_dis = v.findViewById(R.id.rl_dis);
        RecyclerView recyclerView = v.findViewById(R.id.order_goods_type_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        MeituanClassifyAdapter adapter = new MeituanClassifyAdapter(mMeituanClassifyCList);
        recyclerView.setAdapter(adapter);
        // position indexes mMeituanClassifyCList, which is the same list the adapter shows.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onSelected(mMeituanClassifyCList.get(position));
                }
                popupWindow.dismiss();
            }
        });


        rl_dis.setOnClickListener((l) -> {
            popupWindow.dismiss();
        });

        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        ColorDrawable cd = new ColorDrawable(0x000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setContentView(v);

        // Unlike the product-type and search panels, this panel is not focusable, so it does not
        // take focus from the window beneath it.
        this.popupWindow.setFocusable(false);
        this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 显示在 view 下方，高度为其下方剩余的屏幕高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            this.popupWindow.showAsDropDown(view);
        } else {
            this.popupWindow.showAsDropDown(view);
        }

        return popupWindow;
    }


    /**
     * Price-range filter state. Prices are text, where empty means no bound. Shop type 0 means no
     * chip, 1 means the first chip and 2 means the second.
     */
    public static class MeituanGoodsFilterConditionBean {
        private String minPrice;
        private String maxPrice;
        private int shopType;

        public MeituanGoodsFilterConditionBean(String minPrice, String maxPrice, int shopType) {
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
            this.shopType = shopType;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public int getShopType() {
            return shopType;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }
    }


    /**
     * Callbacks for the price-range panel. onConfirm receives a new condition bean, and onDismiss
     * runs on every dismissal, including the one after a confirm.
     */
    public interface MeituanGoodsFilterPopOnClickListener {
        void onConfirm(MeituanGoodsFilterConditionBean bean);

        void onCancel();

        void onDismiss();
    }

    /**
     * Shows the price-range panel seeded from bean and returns the shown window. Prices live in
     * two TextViews driven by the slider on a 0 to 1000 scale, and the chips toggle
     * filterSelection among 0, 1 and 2. Confirm reports the range, with the scale ends turned into
     * empty strings, together with filterSelection, and then dismisses.
     */
    public PopupWindow showMeituanGoodsFilterPopup(final View view, MeituanGoodsFilterConditionBean bean, final MeituanGoodsFilterPopOnClickListener listener) {
        popupWindow = new PopupWindow(context);
        View v = LayoutInflater.from(this.context).inflate(R.layout.pop_meituan_goods_filter, null);
        TextView tv_search_reset = v.findViewById(R.id.tv_search_reset);
        TextView tv_search_sure = v.findViewById(R.id.tv_search_sure);
        View rl_dis = v.findViewById(R.id.rl_dis);
        final RoundGradientTextView2 pop_shop_meal = v.findViewById(R.id.pop_shop_meal);
        final RoundGradientTextView2 pop_shop_coupon = v.findViewById(R.id.pop_shop_coupon);
        final TextView pop_price_min = v.findViewById(R.id.pop_price_min);
        final TextView pop_price_max = v.findViewById(R.id.pop_price_max);
        DoubleSlideSeekBar2 doubleslide_withrule = v.findViewById(R.id.doubleslide_withrule);
        // Each slider change writes both ends truncated to whole numbers, so 149.7 becomes "149".
        // An end sitting at its default (min 0, max 1000 or 0) is greyed, and any other value gets
        // the accent colour.
        doubleslide_withrule.setOnRangeListener(new DoubleSlideSeekBar2.onRangeListener() {
            @Override
            public void onRange(float min, float max) {
                pop_price_min.setText("" + (int) min);
                pop_price_max.setText("" + (int) max);
                if (min == 0) {
                    pop_price_min.setTextColor(ColorUtils.parseColor("#999999"));
                } else {
                    pop_price_min.setTextColor(ColorUtils.parseColor("#FF8000"));
                }

                if (max == 1000 || max == 0) {
                    pop_price_max.setTextColor(ColorUtils.parseColor("#999999"));
                } else {
                    pop_price_max.setTextColor(ColorUtils.parseColor("#FF8000"));
                }
            }
        });

        // Accent colour used by the chip handlers below. It is declared final so the anonymous
        // listeners can capture it.
        final int selectedTextColor = ColorUtils.parseColor("#FF8000");

        // A missing or "-1" price falls back to "0" or "1000", the ends of the slider scale, so
        // both fields always hold text to parse.
        if (!TextUtils.isEmpty(bean.getMinPrice()) && !TextUtils.equals("-1", bean.getMinPrice()))
            pop_price_min.setText(bean.getMinPrice());
        else
            pop_price_min.setText("0");
        if (!TextUtils.isEmpty(bean.getMaxPrice()) && !TextUtils.equals("-1", bean.getMaxPrice()))
            pop_price_max.setText(bean.getMaxPrice());
        else
            pop_price_max.setText("1000");

        // Both values are parsed back from the field texts, with 0 and 1000 passed as fallbacks,
        // and the pair positions the slider thumbs.
        int minVlue = StringUtils.parseInt(pop_price_min.getText().toString(), 0);
        int maxVlue = StringUtils.parseInt(pop_price_max.getText().toString(), 1000);
        doubleslide_withrule.setDefaultVlue(minVlue, maxVlue);
        // Applies the same greying rule as the slider callback, once, for the starting values.
        if (minVlue == 0) {
            pop_price_min.setTextColor(ColorUtils.parseColor("#999999"));
        } else {
            pop_price_min.setTextColor(ColorUtils.parseColor("#FF8000"));
        }

        if (maxVlue == 1000 || maxVlue == 0) {
            pop_price_max.setTextColor(ColorUtils.parseColor("#999999"));
        } else {
            pop_price_max.setTextColor(ColorUtils.parseColor("#FF8000"));
        }

        // 1 highlights the first chip and 2 highlights the second. A value of 0 or any other value
        // leaves both chips as the layout draws them.
        filterSelection = bean.getShopType();
        if (filterSelection == 1) {
            pop_shop_meal.setGradientColor(colorHighlight);
            pop_shop_coupon.setGradientColor(colorNormal);
            pop_shop_meal.setTextColor(selectedTextColor);
            pop_shop_coupon.setTextColor(context.getResources().getColor(R.color.text_black));
        } else if (filterSelection == 2) {
            pop_shop_meal.setGradientColor(colorNormal);
            pop_shop_coupon.setGradientColor(colorHighlight);
            pop_shop_meal.setTextColor(context.getResources().getColor(R.color.text_black));
            pop_shop_coupon.setTextColor(selectedTextColor);
        }


        // Tapping the selected chip clears the choice to 0. Tapping it while the other chip is
        // selected, or while none is, selects it and resets the other, so at most one chip is ever
        // selected.
        pop_shop_meal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterSelection == 1) {
                    filterSelection = 0;
                    pop_shop_meal.setGradientColor(colorNormal);
                    pop_shop_meal.setTextColor(context.getResources().getColor(R.color.text_black));
                } else {
                    filterSelection = 1;
                    pop_shop_meal.setGradientColor(colorHighlight);
                    pop_shop_coupon.setGradientColor(colorNormal);
                    pop_shop_meal.setTextColor(selectedTextColor);
                    pop_shop_coupon.setTextColor(context.getResources().getColor(R.color.text_black));
                }
            }
        });

        // Mirrors the first chip's toggle, using the value 2.
        pop_shop_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterSelection == 2) {
                    filterSelection = 0;
                    pop_shop_coupon.setGradientColor(colorNormal);
                    pop_shop_coupon.setTextColor(context.getResources().getColor(R.color.text_black));
                } else {
                    filterSelection = 2;
                    pop_shop_meal.setGradientColor(colorNormal);
                    pop_shop_coupon.setGradientColor(colorHighlight);
                    pop_shop_meal.setTextColor(context.getResources().getColor(R.color.text_black));
                    pop_shop_coupon.setTextColor(selectedTextColor);
                }
            }
        });

        rl_dis.setOnClickListener((l) -> {
            popupWindow.dismiss();
        });

        // Reset returns the fields and the slider to 0 and 1000, greys both fields, and clears the
        // chip choice to 0. It neither reports anything nor dismisses the panel.
        tv_search_reset.setOnClickListener((l) -> {
            pop_price_min.setText("0");
            pop_price_max.setText("1000");
            doubleslide_withrule.setDefaultVlue(0, 1000);
            pop_price_min.setTextColor(ColorUtils.parseColor("#999999"));
            pop_price_max.setTextColor(ColorUtils.parseColor("#999999"));

            filterSelection = 0;
            pop_shop_meal.setTextColor(context.getResources().getColor(R.color.text_black));
            pop_shop_coupon.setTextColor(context.getResources().getColor(R.color.text_black));
            pop_shop_meal.setGradientColor(colorNormal);
            pop_shop_coupon.setGradientColor(colorNormal);
        });
        // A min of "0" and a max of "1000" or "0" mean no bound, so they are sent as empty
        // strings. For example, a slider at 0 and 1000 confirms as ("", "", filterSelection),
        // while 50 and 300 confirms as ("50", "300", filterSelection).
        tv_search_sure.setOnClickListener((l) -> {
            String min = pop_price_min.getText().toString().trim();
            String max = pop_price_max.getText().toString().trim();
            if (min.equals("0"))
                min = "";

            if (max.equals("1000") || max.equals("0"))
                max = "";

            listener.onConfirm(new MeituanGoodsFilterConditionBean(min, max, filterSelection));
            popupWindow.dismiss();
        });

        // Runs after a confirm, after a tap on rl_dis and after any other dismissal, so onDismiss
        // always follows onConfirm.
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });


        ColorDrawable cd = new ColorDrawable(0x000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setContentView(v);

        this.popupWindow.setFocusable(false);
        this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 显示在 view 下方，高度为其下方剩余的屏幕高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            this.popupWindow.showAsDropDown(view);
        } else {
            this.popupWindow.showAsDropDown(view);
        }

        return popupWindow;
    }


    /**
     * Callbacks for the district panel. onSelected receives the tapped second-level entry, the
     * first-level index and the entry's position in the second-level list.
     */
    public interface MeituanBusinessSelectListener {
        void onSelected(BusinessListEntity.DistrictInfosBean typeBean, int bIndex, int sIndex);

        void onDismiss();
    }

    /**
     * Shows two linked lists: first-level entries from mFirstEntityLists, and the second-level
     * list stored in mSecondEntityListsMap under the selected first-level entry's getId(). bIndex
     * and sIndex set the starting highlights. The first list is indexed directly with bIndex, so
     * an out-of-range bIndex throws. Only a second-level tap reports a choice.
     */
    public PopupWindow showMeituanBusinessPopup(final View view, String cityCode, int bIndex, int sIndex, final List<BusinessListEntity.DistrictInfosBean> mFirstEntityLists, final Map<String, List<BusinessListEntity.DistrictInfosBean>> mSecondEntityListsMap, final MeituanBusinessSelectListener listener) {
        popupWindow = new PopupWindow(context);
        View v = LayoutInflater.from(this.context).inflate(R.layout.pop_meituan_business, null);
        View rl_dis = v.findViewById(R.id.rl_dis);
        RecyclerView rcv_business1 = v.findViewById(R.id.business_one_recyclerView);
        RecyclerView rcv_business2 = v.findViewById(R.id.business_two_recyclerView);
        //第一层
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv_business1.setLayoutManager(linearLayoutManager);
        MeituanBusinessAdapter1 meituanBusinessAdapter1 = new MeituanBusinessAdapter1(mFirstEntityLists);
        rcv_business1.setAdapter(meituanBusinessAdapter1);
        // The highlight is set by adapter position, so bIndex must index mFirstEntityLists in the
        // same order the caller used before.
        meituanBusinessAdapter1.setSelectedPosition(bIndex);
        businessIndex = bIndex;
        //第二层
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rcv_business2.setLayoutManager(linearLayoutManager1);
        //当前选中的第一层对应的列表
        List<BusinessListEntity.DistrictInfosBean> SecondEntityLists = mSecondEntityListsMap.get(mFirstEntityLists.get(bIndex).getId());
        MeituanBusinessAdapter2 meituanBusinessAdapter2 = new MeituanBusinessAdapter2(SecondEntityLists);
        rcv_business2.setAdapter(meituanBusinessAdapter2);
        meituanBusinessAdapter2.setSelectedPosition(sIndex);


        // A first-level tap only swaps the second list and moves the highlight. businessIndex
        // records the row so a later second-level tap can report it, and the second-level
        // highlight is cleared with -1, a position that no row has.
        meituanBusinessAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                businessIndex = position;
                String mSecondeCityCode = mFirstEntityLists.get(position).getId();
                List<BusinessListEntity.DistrictInfosBean> SecondEntityLists = mSecondEntityListsMap.get(mSecondeCityCode);
                meituanBusinessAdapter2.setNewData(SecondEntityLists);
                meituanBusinessAdapter1.setSelectedPosition(position);
                meituanBusinessAdapter2.setSelectedPosition(-1);

            }
        });

        meituanBusinessAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // Reads the adapter's current data, which a first-level tap may have replaced,
                    // so the reported entry matches the row that was tapped.
                    List datas = adapter.getData();
                    // For example, tapping first-level row 2 and then second-level row 5 reports
                    // that entry with 2 and 5. Passing these values back as bIndex and sIndex on
                    // the next call restores both highlights.
                    listener.onSelected((BusinessListEntity.DistrictInfosBean) datas.get(position), businessIndex, position);
                }
                popupWindow.dismiss();
            }
        });

        rl_dis.setOnClickListener((l) -> {
            popupWindow.dismiss();
        });

        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });


        ColorDrawable cd = new ColorDrawable(0x000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setContentView(v);

        this.popupWindow.setFocusable(false);
        this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 显示在 view 下方，高度为其下方剩余的屏幕高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            this.popupWindow.showAsDropDown(view);
        } else {
            this.popupWindow.showAsDropDown(view);
        }

        return popupWindow;
    }

    /**
     * First-level district rows. The row at the selected adapter position gets the accent text on
     * a white background, and the other rows use colorNormal.
     */
    public class MeituanBusinessAdapter1 extends BaseQuickAdapter<BusinessListEntity.DistrictInfosBean, com.chad.library.adapter.base.BaseViewHolder> {
        int selectedPosition;

        public MeituanBusinessAdapter1(@Nullable List<BusinessListEntity.DistrictInfosBean> data) {
            super(R.layout.pop_item_meituan_business1, data);
        }

        /**
         * Redraws every row, so both the previous and the new selection repaint.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, BusinessListEntity.DistrictInfosBean item) {
            bindBusinessItem(helper, item);

        }

        /**
         * 绑定第一层商圈Item布局
         */
        protected void bindBusinessItem(BaseViewHolder helper, BusinessListEntity.DistrictInfosBean item) {
            TextView tv_business_key = helper.getView(R.id.tv_business_key);
            LinearLayout ll_business_root = helper.getView(R.id.ll_business_root);
            tv_business_key.setText(item.getName());

            if (helper.getAdapterPosition() == selectedPosition) {
                tv_business_key.setTextColor(ColorUtils.parseColor("#FF8000"));
                ll_business_root.setBackgroundColor(ColorUtils.parseColor("#FFFFFF"));
            } else {
                tv_business_key.setTextColor(context.getResources().getColor(R.color.text_black));
                ll_business_root.setBackgroundColor(colorNormal);
            }
        }
    }


    /**
     * Second-level district rows. The selected row differs only in its text colour.
     */
    public class MeituanBusinessAdapter2 extends BaseQuickAdapter<BusinessListEntity.DistrictInfosBean, com.chad.library.adapter.base.BaseViewHolder> {
        int selectedPosition;

        public MeituanBusinessAdapter2(@Nullable List<BusinessListEntity.DistrictInfosBean> data) {
            super(R.layout.pop_item_meituan_business2, data);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, BusinessListEntity.DistrictInfosBean item) {
            bindBusinessItem(helper, item);

        }

        /**
         * 绑定第二层商圈Item布局
         */
        protected void bindBusinessItem(BaseViewHolder helper, BusinessListEntity.DistrictInfosBean item) {
            TextView tv_business_key = helper.getView(R.id.tv_business_key);
            LinearLayout ll_business_root = helper.getView(R.id.ll_business_root);
            tv_business_key.setText(item.getName());

            // Compares adapter positions rather than items, so after setNewData the old index
            // would mark a different entry. This is why a first-level tap passes -1 to
            // setSelectedPosition.
            if (helper.getAdapterPosition() == selectedPosition) {
                tv_business_key.setTextColor(ColorUtils.parseColor("#FF8000"));
            } else {
                tv_business_key.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        }
    }
}
