/*
 * Binds the search activity's views and click handlers by id. The constructor finds each required
 * view in source, assigns it to the activity's field, and routes the search button, back-to-top
 * button and bar back button to onViewClicked through debouncing listeners. Those three views are
 * kept so unbind can detach their listeners. unbind clears the target and every bound field, and
 * throws if it runs again after the bindings are cleared.
 */
package com.velrozo.ui.groupBuy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.EditTextWithIcon;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.velrozo.R;

public class MeituanSearchActivity_ViewBinding implements Unbinder {
    private MeituanSearchActivity target;

    private View searchBackView;
    private View goBackTopView;
    private View barBackView;

    @UiThread
    public MeituanSearchActivity_ViewBinding(MeituanSearchActivity target) {
        // With no source given, lookups start from the window's decor view, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeituanSearchActivity_ViewBinding(final MeituanSearchActivity target, View source) {
        this.target = target;

        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditTextWithIcon.class);
        // search_back is both a field and a click target, so one lookup serves the cast field and
        // the stored listener view.
        View view = Utils.findRequiredView(source, R.id.search_back, "field 'searchBack' and method 'onViewClicked'");
        target.searchBack = Utils.castView(view, R.id.search_back, "field 'searchBack'", TextView.class);
        searchBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
        // go_back_top is declared as a plain View, so it is assigned without a cast.
        target.go_back_top = view;
        goBackTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recycler_commodity = Utils.findRequiredViewAsType(source, R.id.recycler_commodity, "field 'recycler_commodity'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ShipRefreshLayout.class);
        target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
        // bar_back has no field; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
        barBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeituanSearchActivity target = this.target;
        // target is nulled on the first call, which is how a repeated call is detected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.search_et = null;
        target.searchBack = null;
        target.go_back_top = null;
        target.recycler_commodity = null;
        target.refreshLayout = null;
        target.pageLoading = null;

        // Removing the listeners stops the views from holding references to the activity through
        // the click callbacks.
        searchBackView.setOnClickListener(null);
        searchBackView = null;
        goBackTopView.setOnClickListener(null);
        goBackTopView = null;
        barBackView.setOnClickListener(null);
        barBackView = null;
    }
}
