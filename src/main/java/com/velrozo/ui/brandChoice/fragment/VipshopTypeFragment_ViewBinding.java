/*
 * Binds VipshopTypeFragment's view fields by id from the given root. It routes clicks on
 * go_back_top to onViewClicked through a DebouncingOnClickListener, which drops clicks that follow
 * each other too closely. unbind clears the fields and removes that listener, and it throws if
 * called twice.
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

public class VipshopTypeFragment_ViewBinding implements Unbinder {
  private VipshopTypeFragment target;

  /**
   * Kept apart from the fragment's go_back_top field so that unbind can still clear the listener
   * after nulling that field.
   */
  private View goBackTopView;

  @UiThread
  public VipshopTypeFragment_ViewBinding(final VipshopTypeFragment target, View source) {
    this.target = target;

    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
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
  }

  @Override
  @CallSuper
  public void unbind() {
    VipshopTypeFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageLoading = null;
    target.go_back_top = null;
    target.recycler_commodity = null;
    target.refreshLayout = null;

    // Removing the listener keeps a click after unbind from reaching the fragment.
    goBackTopView.setOnClickListener(null);
    goBackTopView = null;
  }
}
