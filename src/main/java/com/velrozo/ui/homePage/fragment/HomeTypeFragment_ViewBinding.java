/*
 * Sets HomeTypeFragment's view fields from the inflated layout: a refresh layout, an empty layout,
 * a coordinator, a tab strip, a view pager and an app bar. It also sends go_back_top clicks to
 * onViewClicked, and unbind clears the fields and that listener again.
 */
package com.velrozo.ui.homePage.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.NestedCoordinatorLayout;
import com.belrovio.widget.ShipRefreshLayout;
import com.flyco.tablayout.SlidingTabLayout3;
import com.google.android.material.appbar.AppBarLayout;
import com.velrozo.R;

/**
 * Binds the views of HomeTypeFragment and its one click handler on go_back_top.
 */
public class HomeTypeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, whose null check rejects a second call.
   */
  private HomeTypeFragment target;

  private View goBackTopView;

  @UiThread
  public HomeTypeFragment_ViewBinding(final HomeTypeFragment target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View because the fragment's field is a View. A missing id throws with
    // this description in the message.
    view = Utils.findRequiredView(source, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
    target.go_back_top = view;
    goBackTopView = view;
    // The debouncing listener drops taps that come before it re-enables itself, so one quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each remaining view must exist in the layout with the given class, or the constructor
    // throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ShipRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.home_page_header_emptyLayout, "field 'emptyLayout'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.home_type_coordinatorLayout, "field 'coordinatorLayout'", NestedCoordinatorLayout.class);
    target.home_page_tab_type = Utils.findRequiredViewAsType(source, R.id.home_page_tab_type, "field 'home_page_tab_type'", SlidingTabLayout3.class);
    target.home_page_viewpager = Utils.findRequiredViewAsType(source, R.id.home_page_viewpager, "field 'home_page_viewpager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same set of fields is nulled as was bound, so the fragment must not use them after
    // unbind.
    target.go_back_top = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.coordinatorLayout = null;
    target.home_page_tab_type = null;
    target.home_page_viewpager = null;
    target.appBarLayout = null;

    // Removes the only listener this binding set.
    goBackTopView.setOnClickListener(null);
    goBackTopView = null;
  }
}
