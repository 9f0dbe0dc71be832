/*
 * Connects BrandChoiceMoreTypeFragment to its inflated layout. The constructor looks up the four
 * annotated views in source, stores them in the fragment's fields and wires go_back_top to
 * onViewClicked. unbind reverses this and may run only once; afterwards the fragment's view fields
 * are null.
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

public class BrandChoiceMoreTypeFragment_ViewBinding implements Unbinder {
  private BrandChoiceMoreTypeFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field is cleared.
   */
  private View goBackTopView;

  @UiThread
  public BrandChoiceMoreTypeFragment_ViewBinding(final BrandChoiceMoreTypeFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and names the
    // field in the message.
    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
    target.menuGroupView = Utils.findRequiredViewAsType(source, R.id.mg_type_brand_choice, "field 'menuGroupView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
    target.go_back_top = view;
    goBackTopView = view;
    // DebouncingOnClickListener drops a click that comes right after another, then forwards the
    // click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ShipRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandChoiceMoreTypeFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageLoading = null;
    target.menuGroupView = null;
    target.go_back_top = null;
    target.refreshLayout = null;

    goBackTopView.setOnClickListener(null);
    goBackTopView = null;
  }
}
