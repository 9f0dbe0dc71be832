/*
 * Fills TimeLimitBuyFragment's list and refresh layout fields from the inflated view by id, and
 * unbind sets them back to null. A required view that is missing makes binding throw. The
 * fragment's null check on refreshLayout depends on this clearing to skip late network responses.
 */
package com.velrozo.ui.brandChoice.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;

public class TimeLimitBuyFragment_ViewBinding implements Unbinder {
    private TimeLimitBuyFragment timeLimitBuyFragment;

    @UiThread
    public TimeLimitBuyFragment_ViewBinding(TimeLimitBuyFragment timeLimitBuyFragment, View view) {
        this.timeLimitBuyFragment = timeLimitBuyFragment;
        timeLimitBuyFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        timeLimitBuyFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeLimitBuyFragment timeLimitBuyFragment = this.timeLimitBuyFragment;
        if (timeLimitBuyFragment != null) {
            this.timeLimitBuyFragment = null;
            timeLimitBuyFragment.recyclerView = null;
            timeLimitBuyFragment.refreshLayout = null;
            return;
        }
        // Calling unbind a second time fails here, because the fragment reference was already
        // cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
