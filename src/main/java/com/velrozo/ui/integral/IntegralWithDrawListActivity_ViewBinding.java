/*
 * Connects IntegralWithDrawListActivity to its back image, tab layout and pager by id, and clears
 * those references again in unbind.
 */
package com.velrozo.ui.integral;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;

public class IntegralWithDrawListActivity_ViewBinding implements Unbinder {
  private IntegralWithDrawListActivity target;

  @UiThread
  public IntegralWithDrawListActivity_ViewBinding(IntegralWithDrawListActivity target) {
    // With only the activity given, the lookups search the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralWithDrawListActivity_ViewBinding(IntegralWithDrawListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // requested class, so the layout must contain all three views.
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralWithDrawListActivity target = this.target;
    if (target == null) {
      // A second unbind call fails here because the first call already nulled target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.barBack = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
