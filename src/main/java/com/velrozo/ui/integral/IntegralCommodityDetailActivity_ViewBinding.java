/*
 * Binds IntegralCommodityDetailActivity's button, list, title, top bar and two navigation icons to
 * views found under a root view, and routes back and home taps to onViewClicked. It keeps its own
 * references to the two icons, so unbind can detach their listeners after it nulls the activity's
 * fields.
 */
package com.velrozo.ui.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.RoundGradientTextView;
import com.velrozo.R;

public class IntegralCommodityDetailActivity_ViewBinding implements Unbinder {
  private IntegralCommodityDetailActivity target;

  private View viewIvBack;

  private View viewIvHome;

  @UiThread
  public IntegralCommodityDetailActivity_ViewBinding(IntegralCommodityDetailActivity target) {
    // The one-argument form searches the whole window decor, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralCommodityDetailActivity_ViewBinding(final IntegralCommodityDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", RoundGradientTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // The description names both the field and the method, so a missing id reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores clicks that follow each other within the same
    // main-thread cycle, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    viewIvHome = view;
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
    IntegralCommodityDetailActivity target = this.target;
    // Unbinding twice throws; the listener teardown below relies on viewIvBack and viewIvHome
    // still holding the views set during construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExchange = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.llTop = null;
    target.ivBack = null;
    target.ivHome = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
  }
}
