/*
 * Finds the seckill screen's title bar, tab strip, pager and loading view by id and stores them in
 * the activity's fields, then nulls those fields again in unbind. The one-argument constructor
 * searches the activity window's decor view.
 */
package com.velrozo.ui.groupBuy.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.EmptyView;
import com.belrovio.widget.TitleBar;
import com.flyco.tablayout.TimeSlidingTabLayout2;
import com.velrozo.R;

/**
 * Binds the seckill activity's four views to the fields of the activity given to the constructor,
 * and clears them in unbind.
 */
public class MeituanSeckillActivity_ViewBinding implements Unbinder {
    private MeituanSeckillActivity target;

    @UiThread
    public MeituanSeckillActivity_ViewBinding(MeituanSeckillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeituanSeckillActivity_ViewBinding(MeituanSeckillActivity target, View source) {
        this.target = target;

        // Each lookup fails at once with an error naming the field if the view is missing or of
        // another type, so the fields are never left null.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'titleBar'", TitleBar.class);
        target.tabType = Utils.findRequiredViewAsType(source, R.id.flash_sale_tab_type, "field 'tabType'", TimeSlidingTabLayout2.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.flash_sale_viewpager, "field 'viewpager'", ViewPager.class);
        target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeituanSeckillActivity target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tabType = null;
        target.viewpager = null;
        target.pageLoading = null;
    }
}
