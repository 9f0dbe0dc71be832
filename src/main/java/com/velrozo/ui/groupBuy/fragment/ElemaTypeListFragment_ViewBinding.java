/*
 * Binds ElemaTypeListFragment's list, refresh layout, empty view and back-to-top view from the
 * given root view, and routes clicks on the back-to-top view to onViewClicked. unbind sets every
 * bound field to null and removes the click listener. After that, the fragment's null checks on
 * refreshLayout and pageLoading keep late network callbacks from touching views.
 */
package com.velrozo.ui.groupBuy.fragment;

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

public class ElemaTypeListFragment_ViewBinding implements Unbinder {
  private ElemaTypeListFragment target;
  /**
   * Kept here so unbind can still remove the click listener after the fragment's own field has
   * been cleared.
   */
  private View goBackTopView;

  @UiThread
  public ElemaTypeListFragment_ViewBinding(final ElemaTypeListFragment target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
    target.go_back_top = view;
    goBackTopView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, then
    // forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler_commodity = Utils.findRequiredViewAsType(source, R.id.recycler_commodity, "field 'recycler_commodity'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ShipRefreshLayout.class);
    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElemaTypeListFragment target = this.target;
    // unbind may run only once: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.go_back_top = null;
    target.recycler_commodity = null;
    target.refreshLayout = null;
    // Removing the listener drops its reference to the fragment.
    goBackTopView.setOnClickListener(null);
    goBackTopView = null;
    target.pageLoading = null;
  }
}
