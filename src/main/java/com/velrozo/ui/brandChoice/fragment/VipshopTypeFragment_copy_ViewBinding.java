/*
 * Binds the views of VipshopTypeFragment_copy's layout into its fields by id and routes clicks on
 * the back-to-top view to onViewClicked through a debouncing listener. unbind clears those fields
 * and the listener, and throws if called a second time.
 */
package com.velrozo.ui.brandChoice.fragment;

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

public class VipshopTypeFragment_copy_ViewBinding implements Unbinder {
  private VipshopTypeFragment_copy target;

  private View goBackTopView;

  @UiThread
  public VipshopTypeFragment_copy_ViewBinding(VipshopTypeFragment_copy target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing from the layout or has the wrong view type,
    // using the quoted text in the error.
    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
    target.go_back_top = view;
    // Keeps its own reference to the back-to-top view so unbind can remove the click listener
    // after the target's fields are nulled.
    goBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recycler_commodity = Utils.findRequiredViewAsType(source, R.id.recycler_commodity, "field 'recycler_commodity'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ShipRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipshopTypeFragment_copy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    // These fields become null here, which is why the fragment's request callbacks check views for
    // null before touching them.
    target.pageLoading = null;
    target.go_back_top = null;
    target.recycler_commodity = null;
    target.refreshLayout = null;

    goBackTopView.setOnClickListener(null);
    goBackTopView = null;
  }
}
