/*
 * Binds the fragment's four view fields to views looked up by id in the given root, and unbind
 * clears them again. Each lookup fails when its view is missing or of another type, naming the
 * field in the message.
 */
package com.velrozo.ui.brandChoice.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.TwoLineSlidingTabLayout;
import com.velrozo.R;

public class TimeLimitBuyListFragment_ViewBinding implements Unbinder {
  private TimeLimitBuyListFragment target;

  @UiThread
  public TimeLimitBuyListFragment_ViewBinding(TimeLimitBuyListFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.two_tab_layout, "field 'tabLayout'", TwoLineSlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLimitBuyListFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlTitleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
