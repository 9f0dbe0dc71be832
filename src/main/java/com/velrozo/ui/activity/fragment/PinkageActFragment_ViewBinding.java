/*
 * Connects PinkageActFragment's refreshLayout field to the view found under R.id.refreshLayout and
 * fails if it is missing or of the wrong type. unbind clears the field and the stored target.
 */
package com.velrozo.ui.activity.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;

public class PinkageActFragment_ViewBinding implements Unbinder {
  private PinkageActFragment target;

  @UiThread
  public PinkageActFragment_ViewBinding(PinkageActFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinkageActFragment target = this.target;
    // Repeating unbind throws IllegalStateException, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
