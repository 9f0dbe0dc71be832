/*
 * Binds the six views of HomeCollegeFragment's layout into the fragment's fields by id, failing at
 * once if a view is missing or of the wrong type. unbind sets all six fields back to null and
 * throws if the bindings were already cleared, and the fragment's request callbacks check for
 * those nulls before they touch any view.
 */
package com.velrozo.ui.college;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipImageViewPager;
import com.belrovio.widget.ShipRefreshLayout;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class HomeCollegeFragment_ViewBinding implements Unbinder {
  private HomeCollegeFragment target;

  @UiThread
  public HomeCollegeFragment_ViewBinding(HomeCollegeFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately with the quoted field name if the layout lacks the id or the
    // view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.shiplist_refreshLayout, "field 'refreshLayout'", ShipRefreshLayout.class);
    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
    target.adsViewPager = Utils.findRequiredViewAsType(source, R.id.home_college_ads, "field 'adsViewPager'", ShipImageViewPager.class);
    target.btRecycler = Utils.findRequiredViewAsType(source, R.id.home_college_bt_recycleView, "field 'btRecycler'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.home_college_empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCollegeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail with the exception above
    // instead of repeating the work.
    this.target = null;

    target.refreshLayout = null;
    target.pageLoading = null;
    target.mytitlebar = null;
    target.adsViewPager = null;
    target.btRecycler = null;
    target.emptyLayout = null;
  }
}
