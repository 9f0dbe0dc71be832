/*
 * Connects IntegralWithDrawListFragment to its RecyclerView and refresh layout inside the given
 * view, and releases both in unbind.
 */
package com.velrozo.ui.integral;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;

public class IntegralWithDrawListFragment_ViewBinding implements Unbinder {
  private IntegralWithDrawListFragment target;

  @UiThread
  public IntegralWithDrawListFragment_ViewBinding(IntegralWithDrawListFragment target,
      View source) {
    this.target = target;

    // Both lookups throw when the id is absent from source or the view has another type, so the
    // fragment layout must contain both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralWithDrawListFragment target = this.target;
    // unbind may run only once: the first call nulls target and any later call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
