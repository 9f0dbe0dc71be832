/*
 * Connects JuhuasuanFragment's refreshLayout field to its view and releases it later. The
 * constructor finds R.id.refreshLayout in source and fails if it is missing or of the wrong type.
 * unbind clears the field and the stored target.
 */
package com.velrozo.ui.activity.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;

public class JuhuasuanFragment_ViewBinding implements Unbinder {
  private JuhuasuanFragment target;

  @UiThread
  public JuhuasuanFragment_ViewBinding(JuhuasuanFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JuhuasuanFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
