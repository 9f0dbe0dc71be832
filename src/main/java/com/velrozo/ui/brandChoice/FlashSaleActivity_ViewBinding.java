/*
 * Binds FlashSaleActivity's tab layout and pager fields by id. It also sends bar_back clicks
 * through a debounced listener to onViewClicked. unbind clears those fields and the listener, and
 * a second unbind throws.
 */
package com.velrozo.ui.brandChoice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.TimeSlidingTabLayout;
import com.velrozo.R;

public class FlashSaleActivity_ViewBinding implements Unbinder {
    private FlashSaleActivity target;

    private View viewBarBack;

    @UiThread
    public FlashSaleActivity_ViewBinding(FlashSaleActivity target) {
        // Searches from the window's decor view, so the ids may be anywhere in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlashSaleActivity_ViewBinding(final FlashSaleActivity target, View source) {
        this.target = target;

        View view;

        // Throws if the id is missing or the view is not of the requested type; the quoted
        // description appears in the message.
        target.tabType = Utils.findRequiredViewAsType(source, R.id.flash_sale_tab_type, "field 'tabType'", TimeSlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.flash_sale_viewpager, "field 'viewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
        // Held here so that unbind can detach the listener, since the activity has no field for
        // this view.
        viewBarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FlashSaleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind fails at the guard above.
        this.target = null;

        target.tabType = null;
        target.viewpager = null;

        viewBarBack.setOnClickListener(null);
        viewBarBack = null;
    }
}
