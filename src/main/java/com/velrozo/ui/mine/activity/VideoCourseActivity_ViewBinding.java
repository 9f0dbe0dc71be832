/*
 * Binds VideoCourseActivity's title bar, list and refresh layout by id, and fails fast if any of
 * them is missing. It sets no listeners, because item clicks go through the helper and the
 * adapter. unbind clears the three fields and throws if it is called again.
 */
package com.velrozo.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;

public class VideoCourseActivity_ViewBinding implements Unbinder {
  private VideoCourseActivity target;

  @UiThread
  public VideoCourseActivity_ViewBinding(VideoCourseActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCourseActivity_ViewBinding(VideoCourseActivity target, View source) {
    this.target = target;

    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCourseActivity target = this.target;
    // target is cleared next, so this check lets unbind succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytitlebar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
