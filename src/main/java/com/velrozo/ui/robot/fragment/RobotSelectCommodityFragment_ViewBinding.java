/*
 * Connects the two views of RobotSelectCommodityFragment. The constructor finds the tab strip and
 * pager in the source view by id and assigns them to the fragment's fields, and unbind clears both
 * fields again.
 */
package com.velrozo.ui.robot.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;

public class RobotSelectCommodityFragment_ViewBinding implements Unbinder {
  private RobotSelectCommodityFragment target;

  @UiThread
  public RobotSelectCommodityFragment_ViewBinding(RobotSelectCommodityFragment target, View source) {
    this.target = target;

    // Each lookup takes the id, a description used in the lookup's failure message, and the
    // expected view class.
    target.hotListTabType = Utils.findRequiredViewAsType(source, R.id.robot_select_tab_type, "field 'hotListTabType'", SlidingTabLayout.class);
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.robot_select_viewPager, "field 'homeViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotSelectCommodityFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotListTabType = null;
    target.homeViewpager = null;
  }
}
