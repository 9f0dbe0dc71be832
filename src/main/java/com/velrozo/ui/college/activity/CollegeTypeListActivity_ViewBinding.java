/*
 * Looks up the activity's title bar, loading view, back-to-top view, refresh layout and recycler
 * by id in a source view and stores them in the activity's fields. Clicks on the back-to-top view
 * and the search entry both go to the activity's onViewClicked. The one-argument constructor
 * searches the window's decor view, so the activity's layout must already be in place when it
 * runs. unbind clears those fields and both click listeners, and a second call throws because the
 * target is already gone.
 */
package com.velrozo.ui.college.activity;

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

public class CollegeTypeListActivity_ViewBinding implements Unbinder {
  private CollegeTypeListActivity target;

  /**
   * Kept only so unbind can detach the click listeners; the search entry has no field on the
   * activity, so this is its only reference.
   */
  private View gotoSearchView;
  private View goBackTopView;

  @UiThread
  public CollegeTypeListActivity_ViewBinding(CollegeTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollegeTypeListActivity_ViewBinding(final CollegeTypeListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'titleBar'", TitleBar.class);
    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
    // The description string only feeds the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
    target.go_back_top = view;
    goBackTopView = view;
    // The debouncing listener drops clicks that arrive too soon after another; both views share
    // one handler, so onViewClicked must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ShipRefreshLayout.class);
    target.myRecycler = Utils.findRequiredViewAsType(source, R.id.search_result_recyclerView, "field 'myRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_goto_search, "method 'onViewClicked'");
    gotoSearchView = view;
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
    CollegeTypeListActivity target = this.target;
    // Nulling the target first makes a repeated unbind fail right away instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pageLoading = null;
    target.go_back_top = null;
    target.refreshLayout = null;
    target.myRecycler = null;

    gotoSearchView.setOnClickListener(null);
    gotoSearchView = null;
    goBackTopView.setOnClickListener(null);
    goBackTopView = null;
  }
}
