/*
 * Butter Knife binding for HomeMateriaTypeTotalFragment. The constructor finds the tab strip and
 * the view pager in the given root view and assigns them to the fragment's fields. unbind clears
 * those fields again. Binding must happen before the fragment uses either field.
 */
package com.velrozo.ui.material.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.ShipViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;

public class HomeMateriaTypeTotalFragment_ViewBinding implements Unbinder {
    private HomeMateriaTypeTotalFragment target;

    @UiThread
    public HomeMateriaTypeTotalFragment_ViewBinding(HomeMateriaTypeTotalFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is missing from
        // the layout or the view has a different type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_material_tab_type, "field 'tabLayout'", SlidingTabLayout.class);
        target.myViewPager = Utils.findRequiredViewAsType(source, R.id.home_material_viewPager, "field 'myViewPager'", ShipViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMateriaTypeTotalFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding instance can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.myViewPager = null;
    }
}
