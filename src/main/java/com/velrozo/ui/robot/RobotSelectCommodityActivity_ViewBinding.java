/*
 * ButterKnife view binding for RobotSelectCommodityActivity. The constructor finds the title bar,
 * the segment tab layout and the pager under a root view and stores each in the activity's field;
 * unbind sets them back to null so the activity lets go of its views.
 */
package com.velrozo.ui.robot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.ShipViewPager;
import com.belrovio.widget.TitleBar;
import com.flyco.tablayout.SegmentTabLayout;
import com.velrozo.R;

public class RobotSelectCommodityActivity_ViewBinding implements Unbinder {
    private RobotSelectCommodityActivity target;

    @UiThread
    public RobotSelectCommodityActivity_ViewBinding(RobotSelectCommodityActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RobotSelectCommodityActivity_ViewBinding(RobotSelectCommodityActivity target, View source) {
        this.target = target;

        target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
        // The tab layout lives under a different id than its field name, so a layout rename must
        // update this id.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.robot_select_tab, "field 'tabLayout'", SegmentTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ShipViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RobotSelectCommodityActivity target = this.target;
        // A second unbind fails fast here since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mytitlebar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
