/*
 * Connects the shop details screen to its layout. The constructor finds fifteen views by id,
 * assigns them to the activity's fields, and attaches a click handler to the map navigation view
 * that forwards to onViewClicked. unbind reverses this by nulling every field and detaching that
 * handler. Because of this, the activity checks pageLoading for null before using it in its
 * network callbacks.
 */
package com.velrozo.ui.groupBuy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.EmptyView;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class MeituanShopDetailsActivity_ViewBinding implements Unbinder {
    private MeituanShopDetailsActivity target;

    /**
     * Holds the navigation view apart from the activity field so that unbind can still remove its
     * listener after that field is nulled.
     */
    private View viewMapNavigation;

    @UiThread
    public MeituanShopDetailsActivity_ViewBinding(MeituanShopDetailsActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be inside the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeituanShopDetailsActivity_ViewBinding(final MeituanShopDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'titleBar'", TitleBar.class);
        target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
        target.iv_shop_pic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'iv_shop_pic'", ImageView.class);
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.tv_shop_rate = Utils.findRequiredViewAsType(source, R.id.tv_shop_rate, "field 'tv_shop_rate'", TextView.class);
        target.shop_ratingBar = Utils.findRequiredViewAsType(source, R.id.shop_ratingBar, "field 'shop_ratingBar'", RatingBar.class);
        target.tv_shop_des = Utils.findRequiredViewAsType(source, R.id.tv_shop_des, "field 'tv_shop_des'", TextView.class);
        target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
        // The untyped lookup is used because the field is a plain View. Its message names both the
        // field and the click method, so a missing view reports both uses.
        view = Utils.findRequiredView(source, R.id.meituan_map_navigation, "field 'meituan_map_navigation' and method 'onViewClicked'");
        target.meituan_map_navigation = view;
        viewMapNavigation = view;
        // Butter Knife's debouncing listener drops repeat clicks that arrive before the main
        // thread has finished with the previous one, so a quick double tap opens the map dialog
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_shop_tag1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_tag1, "field 'tv_shop_tag1'", TextView.class);
        target.tv_shop_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_shop_tag2, "field 'tv_shop_tag2'", TextView.class);
        // The two section containers are bound as plain Views because the activity only changes
        // their visibility.
        target.view_group_buy = Utils.findRequiredView(source, R.id.view_group_buy, "field 'view_group_buy'");
        target.view_quan = Utils.findRequiredView(source, R.id.view_quan, "field 'view_quan'");
        target.quan_recyclerView = Utils.findRequiredViewAsType(source, R.id.quan_recyclerView, "field 'quan_recyclerView'", RecyclerView.class);
        target.group_buy_recyclerView = Utils.findRequiredViewAsType(source, R.id.group_buy_recyclerView, "field 'group_buy_recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeituanShopDetailsActivity target = this.target;
        // A second call throws here instead of failing later on the navigation view, which has
        // already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.pageLoading = null;
        target.iv_shop_pic = null;
        target.tv_shop_name = null;
        target.tv_shop_rate = null;
        target.shop_ratingBar = null;
        target.tv_shop_des = null;
        target.tv_shop_address = null;
        target.meituan_map_navigation = null;
        target.tv_shop_tag1 = null;
        target.tv_shop_tag2 = null;
        target.view_group_buy = null;
        target.view_quan = null;
        target.quan_recyclerView = null;
        target.group_buy_recyclerView = null;

        // Detaching the listener drops the anonymous handler's reference to the activity, which it
        // holds through the final target parameter.
        viewMapNavigation.setOnClickListener(null);
        viewMapNavigation = null;
    }
}
