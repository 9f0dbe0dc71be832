/*
 * Connects ElemaActivity's annotated view fields to the views in a layout and routes clicks on the
 * back icon to onViewClicked. The one-argument constructor looks up views in the activity's decor
 * view. unbind reverses every assignment and may be called only once.
 */
package com.velrozo.ui.groupBuy.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;

public class ElemaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ElemaActivity target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View titleBackView;

  @UiThread
  public ElemaActivity_ViewBinding(ElemaActivity target) {
    // Searches the whole window, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElemaActivity_ViewBinding(final ElemaActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the expected type; a missing or wrong id fails
    // here instead of leaving a null field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ShipViewPager.class);
    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onViewClicked'");
    titleBackView = view;
    // Clicks pass through a debouncing listener, so rapid repeat taps on back are filtered before
    // onViewClicked is reached.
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
    ElemaActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.pageLoading = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
