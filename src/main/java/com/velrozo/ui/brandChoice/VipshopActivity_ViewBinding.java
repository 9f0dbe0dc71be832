/*
 * Binds VipshopActivity's tabLayout and viewPager from the layout. It gives both bar_back and
 * bar_action_img debounced click listeners that call the same onViewClicked, which branches on the
 * clicked view's id. unbind nulls the activity fields and detaches both listeners, and it throws
 * if called a second time.
 */
package com.velrozo.ui.brandChoice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.velrozo.R;

public class VipshopActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind; null afterwards signals that the bindings are gone.
     */
    private VipshopActivity target;

    private View viewBarBack;
    private View viewBarActionImg;

    @UiThread
    public VipshopActivity_ViewBinding(VipshopActivity target) {
        // Uses the window's decor view as the root, so the ids are looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipshopActivity_ViewBinding(final VipshopActivity target, View source) {
        this.target = target;

        View view;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SegmentTabLayout.class);
        // The pager is found under the flash_sale_viewpager id and assigned to the field
        // viewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.flash_sale_viewpager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
        viewBarBack = view;
        // The debounced listener drops a repeated click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_action_img, "method 'onViewClicked'");
        viewBarActionImg = view;
        // Forwards the same way as bar_back; the activity tells the two apart by id.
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
        VipshopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a second call fails at the guard above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        // These click views are held only by this object, so these lines are where their listeners
        // are removed.
        viewBarBack.setOnClickListener(null);
        viewBarBack = null;
        viewBarActionImg.setOnClickListener(null);
        viewBarActionImg = null;
    }
}
