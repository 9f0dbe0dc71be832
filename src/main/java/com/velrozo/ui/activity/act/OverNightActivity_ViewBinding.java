/*
 * Binds this screen's three views (back icon, tab strip, pager) from a root view into the
 * activity's fields and clears them on unbind. Without an explicit root, the window's decor view
 * is searched.
 */
package com.velrozo.ui.activity.act;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;

public class OverNightActivity_ViewBinding implements Unbinder {
  private OverNightActivity target;

  @UiThread
  public OverNightActivity_ViewBinding(OverNightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverNightActivity_ViewBinding(OverNightActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, so the layout must define all
    // three views.
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverNightActivity target = this.target;
    // Clearing target first makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
