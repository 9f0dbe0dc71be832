/*
 * Binds the activity's title bar, list and refresh layout fields to views found by id, and clears
 * them again on unbind. The single-argument constructor searches from the window's decor view, so
 * the activity's content must already be set. findRequiredViewAsType throws if an id is missing or
 * belongs to a different view type.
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

public class WinningListActivity_ViewBinding implements Unbinder {
  private WinningListActivity target;

  @UiThread
  public WinningListActivity_ViewBinding(WinningListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinningListActivity_ViewBinding(WinningListActivity target, View source) {
    this.target = target;

    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinningListActivity target = this.target;
    // The target is cleared on the first unbind, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytitlebar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
