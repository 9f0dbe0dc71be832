/*
 * Connects BrandChoiceTypeFragment to its inflated layout. The constructor finds the six annotated
 * views in source, including the app bar and both lists, assigns them to the fragment's fields and
 * routes go_back_top clicks to onViewClicked. unbind may run only once; it nulls those fields and
 * removes the click listener. The fragment's reply callbacks check some of these views for null
 * because of this.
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
import com.google.android.material.appbar.AppBarLayout;
import com.velrozo.R;

public class BrandChoiceTypeFragment_ViewBinding implements Unbinder {
  private BrandChoiceTypeFragment target;

  /**
   * Held separately so the listener can be removed after target.go_back_top has been nulled.
   */
  private View goBackTopView;

  @UiThread
  public BrandChoiceTypeFragment_ViewBinding(final BrandChoiceTypeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws, with the quoted field name in the message.
    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.menuGroupView = Utils.findRequiredViewAsType(source, R.id.mg_type_brand_choice, "field 'menuGroupView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
    target.go_back_top = view;
    goBackTopView = view;
    // Taps in quick succession reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recycler_commodity = Utils.findRequiredViewAsType(source, R.id.recycler_commodity, "field 'recycler_commodity'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ShipRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandChoiceTypeFragment target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageLoading = null;
    target.appBarLayout = null;
    target.menuGroupView = null;
    target.go_back_top = null;
    target.recycler_commodity = null;
    target.refreshLayout = null;

    goBackTopView.setOnClickListener(null);
    goBackTopView = null;
  }
}
