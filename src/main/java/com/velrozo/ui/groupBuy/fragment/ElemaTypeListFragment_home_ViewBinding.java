/*
 * Binds ElemaTypeListFragment_home's recycler_commodity and pageLoading fields to the views with
 * those ids in the given root view, and sets them back to null on unbind. If either view is
 * missing or has the wrong type, the constructor throws.
 */
package com.velrozo.ui.groupBuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.EmptyView;
import com.velrozo.R;

public class ElemaTypeListFragment_home_ViewBinding implements Unbinder {
  private ElemaTypeListFragment_home target;

  @UiThread
  public ElemaTypeListFragment_home_ViewBinding(ElemaTypeListFragment_home target, View source) {
    this.target = target;

    target.recycler_commodity = Utils.findRequiredViewAsType(source, R.id.recycler_commodity, "field 'recycler_commodity'", RecyclerView.class);
    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElemaTypeListFragment_home target = this.target;
    // unbind may run only once: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_commodity = null;
    target.pageLoading = null;
  }
}
