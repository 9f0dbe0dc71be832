/*
 * Connects a BrandDivisionActivity to its layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. It also gives the two clickable views debounced
 * listeners that forward to the activity's onViewClicked, and unbind undoes all of this. The
 * clickable views are also kept in this object's own fields, so their listeners can still be
 * removed after the activity's references are cleared. A binding is single-use: once unbind has
 * run, the target is null and a second unbind throws.
 */
package com.velrozo.ui.brandChoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.velrozo.R;

public class BrandDivisionActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private BrandDivisionActivity target;

    /**
     * Kept apart from target.go_back_top so that unbind can still reach the view to detach its
     * listener after that field is nulled.
     */
    private View viewGoBackTop;
    private View viewBarBack;

    @UiThread
    public BrandDivisionActivity_ViewBinding(BrandDivisionActivity target) {
        // Uses the window's decor view as the root, so every id below is searched for across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandDivisionActivity_ViewBinding(final BrandDivisionActivity target, View source) {
        this.target = target;

        View view;

        // Throws an exception, whose message includes the given description, if the id is missing
        // or the view is not of the requested type.
        target.brand_division_logo = Utils.findRequiredViewAsType(source, R.id.brand_division_logo, "field 'brand_division_logo'", ImageView.class);
        target.brand_division_name = Utils.findRequiredViewAsType(source, R.id.brand_division_name, "field 'brand_division_name'", TextView.class);
        target.brand_division_des = Utils.findRequiredViewAsType(source, R.id.brand_division_des, "field 'brand_division_des'", TextView.class);
        target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
        // This view is both stored in a field and made clickable, so it is looked up without a
        // type and then handled in separate steps.
        view = Utils.findRequiredView(source, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
        target.go_back_top = view;
        viewGoBackTop = view;
        // The debounced listener drops a repeated click that arrives before the previous click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycler_commodity = Utils.findRequiredViewAsType(source, R.id.recycler_commodity, "field 'recycler_commodity'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ShipRefreshLayout.class);
        // bar_back gets only a click handler and no activity field. Both click views call the same
        // onViewClicked, so the activity must tell them apart by the view passed in.
        view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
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
        BrandDivisionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call fails at the guard above.
        this.target = null;

        target.brand_division_logo = null;
        target.brand_division_name = null;
        target.brand_division_des = null;
        target.pageLoading = null;
        target.go_back_top = null;
        target.recycler_commodity = null;
        target.refreshLayout = null;

        // These clickable views are held only by this object, so this is where their listeners are
        // removed.
        viewGoBackTop.setOnClickListener(null);
        viewGoBackTop = null;
        viewBarBack.setOnClickListener(null);
        viewBarBack = null;
    }
}
