/*
 * Connects RobotSelectCommodityTypeFragment to its layout. The constructor finds the loading view,
 * back-to-top button, list and refresh layout by id, assigns them to the fragment's fields, and
 * routes back-to-top clicks to onViewClicked. unbind nulls the four fields and removes that click
 * listener. It may run only once, since a second call throws.
 */
package com.velrozo.ui.robot.fragment;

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

public class RobotSelectCommodityTypeFragment_ViewBinding implements Unbinder {
  private RobotSelectCommodityTypeFragment target;

  /**
   * Kept separately so unbind can still reach the button after the fragment's go_back_top field
   * has been nulled.
   */
  private View goBackTopView;

  @UiThread
  public RobotSelectCommodityTypeFragment_ViewBinding(final RobotSelectCommodityTypeFragment target,
      View source) {
    this.target = target;

    View view;
    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
    target.go_back_top = view;
    goBackTopView = view;
    // The debouncing listener forwards the clicked view to onViewClicked, where its id selects the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler_commodity = Utils.findRequiredViewAsType(source, R.id.recycler_commodity, "field 'recycler_commodity'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ShipRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotSelectCommodityTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageLoading = null;
    target.go_back_top = null;
    target.recycler_commodity = null;
    target.refreshLayout = null;

    // The listener captures target, so removing it from the view drops that reference along with
    // the cleared fields.
    goBackTopView.setOnClickListener(null);
    goBackTopView = null;
  }
}
