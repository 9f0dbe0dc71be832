/*
 * Binds TabHomeTypeFragment_2's four views, found in the inflated source view, to its fields and
 * routes clicks on go_back_top to onViewClicked. unbind undoes both and can run only once per
 * binding.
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

public class TabHomeTypeFragment_2_ViewBinding implements Unbinder {
    private TabHomeTypeFragment_2 target;

    /**
     * Kept so unbind can still remove the click listener after the target's fields are cleared.
     */
    private View goBackTopView;

    @UiThread
    public TabHomeTypeFragment_2_ViewBinding(final TabHomeTypeFragment_2 target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source; the typed ones also throw
        // when the view has another class.
        target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
        view = Utils.findRequiredView(source, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
        target.go_back_top = view;
        goBackTopView = view;
        // The debouncing listener ignores further clicks until the current one has been handled.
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
        TabHomeTypeFragment_2 target = this.target;
        // A second call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageLoading = null;
        target.go_back_top = null;
        target.recycler_commodity = null;
        target.refreshLayout = null;

        // Removing the listener drops the view's hold on the fragment through the anonymous
        // listener.
        goBackTopView.setOnClickListener(null);
        goBackTopView = null;
    }
}
