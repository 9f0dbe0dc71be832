/*
 * Binds TabHomeTypeFragment's four views, found in the inflated source view, to its fields and
 * wires a debounced click on go_back_top to onViewClicked. unbind clears the fields and the
 * listener and can be called only once.
 */
package com.velrozo.ui.homePage.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.velrozo.R;

public class TabHomeTypeFragment_ViewBinding implements Unbinder {
    private TabHomeTypeFragment target;

    /**
     * Held so unbind can detach the click listener once the fragment's fields are nulled.
     */
    private View goBackTopView;

    @UiThread
    public TabHomeTypeFragment_ViewBinding(final TabHomeTypeFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from source; the typed ones also throw on a
        // view of another class.
        target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
        view = Utils.findRequiredView(source, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
        target.go_back_top = view;
        goBackTopView = view;
        // Repeat clicks are ignored until the current click has been handled, so a quick double
        // tap scrolls once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recycler_commodity = Utils.findRequiredViewAsType(source, R.id.recycler_commodity, "field 'recycler_commodity'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ShipRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabHomeTypeFragment target = this.target;
        // target is cleared on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageLoading = null;
        target.go_back_top = null;
        target.recycler_commodity = null;
        target.refreshLayout = null;

        // Detaching the listener ends the view's reference to the fragment through the anonymous
        // listener.
        goBackTopView.setOnClickListener(null);
        goBackTopView = null;
    }
}
