/*
 * Wires the order confirmation screen's views to its fields and its four tappable views to
 * onViewClicked. The constructor finds each required view by id under the root and casts it where
 * the field has a specific type. For the pay button, the add-new block, the address block and the
 * commodity detail row, it keeps its own reference and sets a debouncing listener that forwards
 * the tapped view. unbind clears every field, detaches those four listeners and throws if called
 * again.
 */
package com.velrozo.ui.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.RoundGradientTextView;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private SubmitOrderActivity target;

  /**
   * This and the next three references let unbind reach the listeners after the target's fields
   * are cleared. The commodity detail row has no field at all, so its reference is the only
   * handle.
   */
  private View viewTvPay;

  private View viewFlAddNew;

  private View viewLlAddress;

  private View viewRlCommodityDetail;

  @UiThread
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tvPro'", TextView.class);
    // One lookup serves both the field and the click binding; a missing id fails with this
    // description.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", RoundGradientTextView.class);
    viewTvPay = view;
    // The debouncing listener ignores taps that follow too closely after an earlier debounced tap,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.tvIntegralTip = Utils.findRequiredViewAsType(source, R.id.tv_integral_tip, "field 'tvIntegralTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_add_new, "field 'flAddNew' and method 'onViewClicked'");
    target.flAddNew = view;
    viewFlAddNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = view;
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored as a plain View, so no cast is needed.
    target.llAddressPeople = Utils.findRequiredView(source, R.id.ll_address_people, "field 'llAddressPeople'");
    target.llCenterTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_center_total_price, "field 'llCenterTotalPrice'", LinearLayout.class);
    // Only a listener is bound here, and onViewClicked tells this row apart by its id.
    view = Utils.findRequiredView(source, R.id.rl_commodity_detail, "method 'onViewClicked'");
    viewRlCommodityDetail = view;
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
    SubmitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytitlebar = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.tvIntegral = null;
    target.tvNamePhone = null;
    target.tvAddress = null;
    target.tvTitle = null;
    target.tvPro = null;
    target.tvPay = null;
    target.tvBottomPrice = null;
    target.tvIntegralTip = null;
    target.flAddNew = null;
    target.llAddress = null;
    target.llAddressPeople = null;
    target.llCenterTotalPrice = null;

    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewFlAddNew.setOnClickListener(null);
    viewFlAddNew = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewRlCommodityDetail.setOnClickListener(null);
    viewRlCommodityDetail = null;
  }
}
