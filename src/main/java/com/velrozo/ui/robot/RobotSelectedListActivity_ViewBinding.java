/*
 * Connects RobotSelectedListActivity to its layout. The constructor looks up each view by id into
 * the activity's fields and routes clicks on the back-to-top view to onViewClicked. unbind later
 * clears those fields and the listener, and works only once per binding.
 */
package com.velrozo.ui.robot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;

/**
 * 已选列表
 */
public class RobotSelectedListActivity_ViewBinding implements Unbinder {
    private RobotSelectedListActivity target;
    private View goBackTopView;

    @UiThread
    public RobotSelectedListActivity_ViewBinding(RobotSelectedListActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RobotSelectedListActivity_ViewBinding(final RobotSelectedListActivity target, View source) {
        this.target = target;

        target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
        target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
        // Required lookups throw if the id is absent from the layout, so a layout mismatch fails
        // at bind time rather than as a null field later.
        View view = Utils.findRequiredView(source, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
        target.go_back_top = view;
        // Kept separately so unbind can still detach the listener after target.go_back_top has
        // been nulled.
        goBackTopView = view;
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
        RobotSelectedListActivity target = this.target;
        // Clearing target first makes a second unbind call fail here instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mytitlebar = null;
        target.pageLoading = null;
        target.go_back_top = null;
        target.recycler_commodity = null;
        target.refreshLayout = null;
        goBackTopView.setOnClickListener(null);
        goBackTopView = null;
    }
}
