/*
 * Binds ElemaTypeFragment's tabLayout and viewPager fields to the views with matching ids in the
 * given root view, and sets them back to null on unbind. If either view is missing or has the
 * wrong type, the constructor throws.
 */
package com.velrozo.ui.groupBuy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;

public class ElemaTypeFragment_ViewBinding implements Unbinder {
  private ElemaTypeFragment target;

  @UiThread
  public ElemaTypeFragment_ViewBinding(ElemaTypeFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElemaTypeFragment target = this.target;
    // unbind may run only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
