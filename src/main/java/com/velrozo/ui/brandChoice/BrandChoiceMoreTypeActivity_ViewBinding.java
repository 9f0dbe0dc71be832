/*
 * Wires BrandChoiceMoreTypeActivity's pageLoading, tab layout and view pager fields to views found
 * under a root view. It routes clicks on bar_back to onViewClicked through a debounced listener.
 * Without an explicit root, the window's decor view is searched. Each lookup is required and
 * typed, so a missing view or a view of the wrong class fails at bind time.
 */
package com.velrozo.ui.brandChoice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.EmptyView;
import com.flyco.tablayout.SlidingTabLayout;
import com.velrozo.R;

public class BrandChoiceMoreTypeActivity_ViewBinding implements Unbinder {
  private BrandChoiceMoreTypeActivity target;

  private View barBackView;

  @UiThread
  public BrandChoiceMoreTypeActivity_ViewBinding(BrandChoiceMoreTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandChoiceMoreTypeActivity_ViewBinding(final BrandChoiceMoreTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
    target.home_page_tab_type = Utils.findRequiredViewAsType(source, R.id.brand_choice_tab_type, "field 'home_page_tab_type'", SlidingTabLayout.class);
    target.home_page_viewpager = Utils.findRequiredViewAsType(source, R.id.brand_choice_viewpager, "field 'home_page_viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandChoiceMoreTypeActivity target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call throws instead
    // of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageLoading = null;
    target.home_page_tab_type = null;
    target.home_page_viewpager = null;

    // barBackView is held only for this step, so the listener can be removed before the reference
    // is dropped.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
