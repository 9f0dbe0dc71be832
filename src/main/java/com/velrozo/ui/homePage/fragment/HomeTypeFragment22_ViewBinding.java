/*
 * Connects HomeTypeFragment22's annotated fields to views found in the inflated layout and routes
 * clicks on four views to its onViewClicked; unbind undoes all of it. The constructor runs once
 * per inflated view. unbind nulls the fragment's fields, which is why the fragment's network
 * callbacks check refreshLayout and pageLoading for null. Two of the clickable views are also
 * fields, while the sales and price rows are kept here only so unbind can drop their listeners.
 */
package com.velrozo.ui.homePage.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.CustomDropDownView;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.velrozo.R;
import com.velrozo.widget.menuGroupView.MenuGroupPageView;

public class HomeTypeFragment22_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private HomeTypeFragment22 target;

  private View goBackTopView;

  private View zongheFilterView;

  private View priceFilterView;

  private View salesFilterView;

  @UiThread
  public HomeTypeFragment22_ViewBinding(final HomeTypeFragment22 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception quoting its description if the id is absent or the
    // view has another type.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
    target.go_back_top = view;
    goBackTopView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler_commodity = Utils.findRequiredViewAsType(source, R.id.recycler_commodity, "field 'recycler_commodity'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ShipRefreshLayout.class);
    target.menuGroupView = Utils.findRequiredViewAsType(source, R.id.mg_type_commodity, "field 'menuGroupView'", MenuGroupPageView.class);
    view = Utils.findRequiredView(source, R.id.filter_item_zonghe, "field 'filter_item_zonghe' and method 'onViewClicked'");
    // Found first as a plain View for the listener, then cast to TextView for the field.
    target.filter_item_zonghe = Utils.castView(view, R.id.filter_item_zonghe, "field 'filter_item_zonghe'", TextView.class);
    zongheFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.filter_item_sales = Utils.findRequiredViewAsType(source, R.id.filter_item_sales, "field 'filter_item_sales'", TextView.class);
    target.filter_item_price = Utils.findRequiredViewAsType(source, R.id.filter_item_price, "field 'filter_item_price'", TextView.class);
    target.cddvItemSales = Utils.findRequiredViewAsType(source, R.id.cddv_item_sales, "field 'cddvItemSales'", CustomDropDownView.class);
    target.cddvItemPrice = Utils.findRequiredViewAsType(source, R.id.cddv_item_price, "field 'cddvItemPrice'", CustomDropDownView.class);
    // These two rows have no field in the fragment; onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.ll_filter_item_sales, "method 'onViewClicked'");
    salesFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_item_price, "method 'onViewClicked'");
    priceFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTypeFragment22 target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here until a new binding is made, the fragment's view fields are null.
    target.appBarLayout = null;
    target.pageLoading = null;
    target.go_back_top = null;
    target.recycler_commodity = null;
    target.refreshLayout = null;
    target.menuGroupView = null;
    target.filter_item_zonghe = null;
    target.filter_item_sales = null;
    target.filter_item_price = null;
    target.cddvItemSales = null;
    target.cddvItemPrice = null;

    // Removing the listeners means a view that outlives this binding no longer reaches the
    // fragment through them.
    goBackTopView.setOnClickListener(null);
    goBackTopView = null;
    zongheFilterView.setOnClickListener(null);
    zongheFilterView = null;
    salesFilterView.setOnClickListener(null);
    salesFilterView = null;
    priceFilterView.setOnClickListener(null);
    priceFilterView = null;
  }
}
