/*
 * Binds CollegeSearchResultActivity's views and click handlers from a root view, and can later
 * undo the binding. The constructor looks up each required view by id and fills the five view
 * fields. Three views get debouncing listeners that all call onViewClicked, and those views are
 * kept for unbind. unbind detaches the listeners, nulls the fields that the activity's network
 * callbacks check before updating views, and may run only once.
 */
package com.velrozo.ui.college.activity;

import android.view.View;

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

public class CollegeSearchResultActivity_ViewBinding implements Unbinder {
    private CollegeSearchResultActivity target;

    private View searchBackView;
    private View searchSearchView;
    private View goBackTopView;

    @UiThread
    public CollegeSearchResultActivity_ViewBinding(CollegeSearchResultActivity target) {
        // The root is the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollegeSearchResultActivity_ViewBinding(final CollegeSearchResultActivity target, View source) {
        this.target = target;

        View view;
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditTextWithIcon.class);
        target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
        // go_back_top is both a bound field and a click target, so one lookup fills the field and
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
        target.go_back_top = view;
        goBackTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This throws if the id is missing or is not a ShipRefreshLayout; the description string
        // names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ShipRefreshLayout.class);
        target.myRecycler = Utils.findRequiredViewAsType(source, R.id.search_result_recyclerView, "field 'myRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.search_back, "method 'onViewClicked'");
        searchBackView = view;
        // The debouncing listener drops clicks that come too quickly after another, which prevents
        // a double tap on back or search from acting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_search, "method 'onViewClicked'");
        searchSearchView = view;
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
        CollegeSearchResultActivity target = this.target;
        // Because target is nulled next, a repeated unbind throws here instead of clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_et = null;
        // Nulling pageLoading and refreshLayout is what lets the activity's request callbacks
        // detect the unbind and return early.
        target.pageLoading = null;
        target.go_back_top = null;
        target.refreshLayout = null;
        target.myRecycler = null;

        // Clearing the listeners releases the views' references to the activity.
        searchBackView.setOnClickListener(null);
        searchBackView = null;
        searchSearchView.setOnClickListener(null);
        searchSearchView = null;
        goBackTopView.setOnClickListener(null);
        goBackTopView = null;
    }
}
