/*
 * Looks up the base activity's six annotated views in a root view and stores them in its
 * package-visible fields, then clears them again on unbind. The one-argument constructor uses the
 * window's decor view as the root.
 */
package com.velrozo.ui.activity.act;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.velrozo.R;

public class BaseActActivity_ViewBinding implements Unbinder {
  private BaseActActivity target;

  @UiThread
  public BaseActActivity_ViewBinding(BaseActActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActActivity_ViewBinding(BaseActActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all six views.
    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.cdlRoot = Utils.findRequiredViewAsType(source, R.id.cdl_root, "field 'cdlRoot'", CoordinatorLayout.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActActivity target = this.target;
    // A second unbind call fails here because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mytitlebar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.cdlRoot = null;
    target.ivTopBg = null;
    target.appBarLayout = null;
  }
}
