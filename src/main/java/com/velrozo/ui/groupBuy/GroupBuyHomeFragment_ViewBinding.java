/*
 * Fills GroupBuyHomeFragment's view fields from a root view by id and sends clicks on eight views
 * to the fragment's single onViewClicked through debouncing listeners. The constructor does all
 * lookups and attaches the listeners. unbind then clears every field and detaches every listener,
 * and it may run only once per binding. The binding keeps its own references to the clicked views
 * so it can detach their listeners after the fragment's fields are gone, including two views the
 * fragment has no field for.
 */
package com.velrozo.ui.groupBuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.EditTextWithIcon;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.belrovio.widget.ShipViewPager;
import com.belrovio.widget.TimeCountDownButton;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.velrozo.R;

public class GroupBuyHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mark the bindings as already
   * cleared.
   */
  private GroupBuyHomeFragment target;

  /**
   * This and the next seven fields hold the views that got click listeners, kept apart from the
   * target's fields so unbind can still reach them.
   */
  private View barBackView;

  private View locationView;

  private View filter1View;

  private View filter2View;

  private View filter3View;

  private View filter4View;

  /**
   * This view and searchButtonView have no field on the fragment, so these are the only references
   * through which their listeners are removed.
   */
  private View seckillGoodsTapRootView;

  private View searchButtonView;

  @UiThread
  public GroupBuyHomeFragment_ViewBinding(final GroupBuyHomeFragment target, View source) {
    this.target = target;

    target.no_permission_layout = Utils.findRequiredView(source, R.id.no_permission_layout, "field 'no_permission_layout'");
    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
    target.layout_seckill_view = Utils.findRequiredView(source, R.id.layout_seckill_view, "field 'layout_seckill_view'");
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.header_empty_Layout, "field 'emptyLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", ShipRefreshLayout.class);
    // This view is needed both as a plain View for the listener and as the fragment's field, so it
    // is looked up once and stored in both places.
    View view = Utils.findRequiredView(source, R.id.bar_back, "field 'bar_back' and method 'onViewClicked'");
    target.bar_back = view;
    barBackView = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method with the clicked view, so the fragment must
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.commodity_time_bt = Utils.findRequiredViewAsType(source, R.id.commodity_time_bt, "field 'commodity_time_bt'", TimeCountDownButton.class);
    target.recycler_view_seckill_goods = Utils.findRequiredViewAsType(source, R.id.recycler_view_seckill_goods, "field 'recycler_view_seckill_goods'", RecyclerView.class);
    target.seckill_goods_tips = Utils.findRequiredViewAsType(source, R.id.seckill_goods_tips, "field 'seckill_goods_tips'", TextView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.meituan_search_et, "field 'search_et'", EditTextWithIcon.class);
    target.tab_layout_root = Utils.findRequiredView(source, R.id.tab_layout_root, "field 'tab_layout_root'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.group_buy_tab_type, "field 'tabLayout'", SlidingTabLayout.class);
    View view1 = Utils.findRequiredView(source, R.id.tv_meituan_location, "field 'tv_meituan_location' and method 'onViewClicked'");
    // The view is fetched untyped first because the listener needs a View, then castView checks
    // that it really is a TextView before it is stored in the field.
    target.tv_meituan_location = Utils.castView(view1, R.id.tv_meituan_location, "field 'tv_meituan_location'", TextView.class);
    locationView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    View view2 = Utils.findRequiredView(source, R.id.view_filter_1, "field 'view_filter_1' and method 'onViewClicked'");
    target.view_filter_1 = view2;
    filter1View = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_filter_1 = Utils.findRequiredViewAsType(source, R.id.tv_filter_1, "field 'tv_filter_1'", TextView.class);
    target.icon_filter_1 = Utils.findRequiredViewAsType(source, R.id.icon_filter_1, "field 'icon_filter_1'", ImageView.class);
    View view3 = Utils.findRequiredView(source, R.id.view_filter_2, "field 'view_filter_2' and method 'onViewClicked'");
    target.view_filter_2 = view3;
    filter2View = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_filter_2 = Utils.findRequiredViewAsType(source, R.id.tv_filter_2, "field 'tv_filter_2'", TextView.class);
    target.icon_filter_2 = Utils.findRequiredViewAsType(source, R.id.icon_filter_2, "field 'icon_filter_2'", ImageView.class);
    View view4 = Utils.findRequiredView(source, R.id.view_filter_3, "field 'view_filter_3' and method 'onViewClicked'");
    target.view_filter_3 = view4;
    filter3View = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_filter_3 = Utils.findRequiredViewAsType(source, R.id.tv_filter_3, "field 'tv_filter_3'", TextView.class);
    target.icon_filter_3 = Utils.findRequiredViewAsType(source, R.id.icon_filter_3, "field 'icon_filter_3'", ImageView.class);
    View view5 = Utils.findRequiredView(source, R.id.view_filter_4, "field 'view_filter_4' and method 'onViewClicked'");
    target.view_filter_4 = view5;
    filter4View = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_filter_4 = Utils.findRequiredViewAsType(source, R.id.tv_filter_4, "field 'tv_filter_4'", TextView.class);
    target.icon_filter_4 = Utils.findRequiredViewAsType(source, R.id.icon_filter_4, "field 'icon_filter_4'", ImageView.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.group_buy_viewPager, "field 'myViewPager'", ShipViewPager.class);
    target.statusbarBg = Utils.findRequiredView(source, R.id.statusbar_bg, "field 'statusbarBg'");
    View view6;
    // The description names only the method because this view is bound for its click and has no
    // field on the fragment.
    view6 = Utils.findRequiredView(source, R.id.seckill_goods_tap_rootView, "method 'onViewClicked'");
    seckillGoodsTapRootView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view7;
    view7 = Utils.findRequiredView(source, R.id.meituan_search_bt, "method 'onViewClicked'");
    searchButtonView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyHomeFragment target = this.target;
    // A second unbind throws here instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the check above.
    this.target = null;

    // Once these are null, fragment code that runs after unbind and reads these fields gets null.
    target.no_permission_layout = null;
    target.pageLoading = null;
    target.layout_seckill_view = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
    target.bar_back = null;
    target.commodity_time_bt = null;
    target.recycler_view_seckill_goods = null;
    target.seckill_goods_tips = null;
    target.search_et = null;
    target.tab_layout_root = null;
    target.tabLayout = null;
    target.tv_meituan_location = null;
    target.appBarLayout = null;
    target.view_filter_1 = null;
    target.tv_filter_1 = null;
    target.icon_filter_1 = null;
    target.view_filter_2 = null;
    target.tv_filter_2 = null;
    target.icon_filter_2 = null;
    target.view_filter_3 = null;
    target.tv_filter_3 = null;
    target.icon_filter_3 = null;
    target.view_filter_4 = null;
    target.tv_filter_4 = null;
    target.icon_filter_4 = null;
    target.myViewPager = null;
    target.statusbarBg = null;

    // Each anonymous listener captures the target, so removing them stops the views from keeping
    // the fragment reachable.
    barBackView.setOnClickListener(null);
    barBackView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    filter1View.setOnClickListener(null);
    filter1View = null;
    filter2View.setOnClickListener(null);
    filter2View = null;
    filter3View.setOnClickListener(null);
    filter3View = null;
    filter4View.setOnClickListener(null);
    filter4View = null;
    seckillGoodsTapRootView.setOnClickListener(null);
    seckillGoodsTapRootView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
