/*
 * Wires HomeIntegralFragment's title bar, RecyclerView and SmartRefreshLayout fields to views
 * found by id under a given root view, and nulls those fields again on unbind. Each lookup is
 * required, so construction must happen after the layout containing all three ids exists, or it
 * fails.
 */
package com.velrozo.ui.integral;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;

public class HomeIntegralFragment_ViewBinding implements Unbinder {
  private HomeIntegralFragment target;

  @UiThread
  public HomeIntegralFragment_ViewBinding(HomeIntegralFragment target, View source) {
    this.target = target;

    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIntegralFragment target = this.target;
    // A second unbind throws instead of silently nulling the fields again; target is cleared first
    // so this check trips on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytitlebar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
