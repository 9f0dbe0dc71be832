/*
 * Binds the fragment's refreshLayout field from the given root view on construction and clears it
 * in unbind. findRequiredViewAsType fails if the view is missing or of another type, and a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.velrozo.ui.activity.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;

public class TaoQiangGouFragment_ViewBinding implements Unbinder {
  private TaoQiangGouFragment target;

  @UiThread
  public TaoQiangGouFragment_ViewBinding(TaoQiangGouFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoQiangGouFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
