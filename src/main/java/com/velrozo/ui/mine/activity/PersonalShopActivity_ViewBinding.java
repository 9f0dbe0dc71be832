/*
 * Binds PersonalShopActivity's layout. It fills the scroll view, title text, title bar, URL text
 * and tips text, and attaches debounced click listeners to seven views. All seven send taps to the
 * activity's onViewClicked: copy URL, shop config, back, and the four share targets. Each
 * clickable view is also kept in its own field so unbind can detach it. Binding fails if any
 * listed id is missing from the layout, because every lookup uses the findRequired variants.
 * unbind clears the activity's fields, detaches every listener and then refuses a second call.
 */
package com.velrozo.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrozo.R;

public class PersonalShopActivity_ViewBinding implements Unbinder {
  private PersonalShopActivity target;

  private View viewCopyUrl;

  private View viewShopConfig;

  private View viewBarBack;

  private View viewShareWx;

  private View viewShareCircle;

  private View viewShareQq;

  private View viewShareOther;

  @UiThread
  public PersonalShopActivity_ViewBinding(PersonalShopActivity target) {
    // Binds from the decor view, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalShopActivity_ViewBinding(final PersonalShopActivity target, View source) {
    this.target = target;

    View view;
    // The five view fields are only assigned, with no listeners; the activity itself reacts to
    // scrolling.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tvShopUrl = Utils.findRequiredViewAsType(source, R.id.tv_shop_url, "field 'tvShopUrl'", TextView.class);
    target.tvShopTip = Utils.findRequiredViewAsType(source, R.id.tv_shop_tip, "field 'tvShopTip'", TextView.class);
    // Every one of these views shares the onViewClicked handler, which switches on the view id to
    // choose the action.
    view = Utils.findRequiredView(source, R.id.tv_copy_url, "method 'onViewClicked'");
    viewCopyUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_config, "method 'onViewClicked'");
    viewShopConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    viewBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_wx, "method 'onViewClicked'");
    viewShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_circle, "method 'onViewClicked'");
    viewShareCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qq, "method 'onViewClicked'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_other, "method 'onViewClicked'");
    viewShareOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalShopActivity target = this.target;
    // Guards against a second unbind; target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.barTitle = null;
    target.rlTitleBar = null;
    target.tvShopUrl = null;
    target.tvShopTip = null;

    // Listeners are removed in the order they were attached, and each stored view field is cleared
    // afterwards.
    viewCopyUrl.setOnClickListener(null);
    viewCopyUrl = null;
    viewShopConfig.setOnClickListener(null);
    viewShopConfig = null;
    viewBarBack.setOnClickListener(null);
    viewBarBack = null;
    viewShareWx.setOnClickListener(null);
    viewShareWx = null;
    viewShareCircle.setOnClickListener(null);
    viewShareCircle = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareOther.setOnClickListener(null);
    viewShareOther = null;
  }
}
