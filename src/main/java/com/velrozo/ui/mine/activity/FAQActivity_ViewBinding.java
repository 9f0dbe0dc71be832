/*
 * Butter Knife binding for FAQActivity. It assigns the title bar, tab strip and view pager fields
 * from the layout and clears them on unbind. The one-argument constructor uses the window's decor
 * view as the root for the lookups.
 */
package com.velrozo.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.ShipViewPager;
import com.belrovio.widget.TitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;

public class FAQActivity_ViewBinding implements Unbinder {
    private FAQActivity target;

    @UiThread
    public FAQActivity_ViewBinding(FAQActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FAQActivity_ViewBinding(FAQActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or the view has
        // another type, so a layout that drops one of these views breaks binding when the screen
        // opens.
        target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ShipViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FAQActivity target = this.target;
        // Guards against a second unbind, which throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mytitlebar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
