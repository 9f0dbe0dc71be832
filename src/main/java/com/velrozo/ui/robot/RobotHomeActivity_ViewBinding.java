/*
 * ButterKnife view binding for RobotHomeActivity. The constructor finds each field's view under a
 * root and, for every id in the activity's click list, installs a debouncing listener that
 * forwards to onViewClicked. Each clicked view is also kept in a private field so unbind can
 * remove its listener later; unbind nulls the activity fields, then detaches and drops every
 * listener.
 */
package com.velrozo.ui.robot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.RoundGradientTextView;
import com.velrozo.R;

public class RobotHomeActivity_ViewBinding implements Unbinder {
  private RobotHomeActivity target;

  /**
   * One reference per clickable view, held only so unbind can detach its listener.
   */
  private View stopSendView;
  private View selectCommodityView;
  private View backView;
  private View rechargeView;
  private View buyView;
  private View quitView;
  private View loginView;

  @UiThread
  public RobotHomeActivity_ViewBinding(RobotHomeActivity target) {
    // Uses the decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobotHomeActivity_ViewBinding(final RobotHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView checks only that the id exists, since these fields are plain View.
    target.layout_no_login = Utils.findRequiredView(source, R.id.layout_robot_no_login, "field 'layout_no_login'");
    target.layout_has_login = Utils.findRequiredView(source, R.id.layout_robot_has_login, "field 'layout_has_login'");
    target.robot_user_photo = Utils.findRequiredViewAsType(source, R.id.robot_user_photo, "field 'robot_user_photo'", ImageView.class);
    target.robot_user_name = Utils.findRequiredViewAsType(source, R.id.robot_user_name, "field 'robot_user_name'", TextView.class);
    // Views that are both a field and a click target are found once as plain views, then cast, so
    // one lookup serves both.
    view = Utils.findRequiredView(source, R.id.robot_stop_send, "field 'robot_stop_send' and method 'onViewClicked'");
    target.robot_stop_send = Utils.castView(view, R.id.robot_stop_send, "field 'robot_stop_send'", RoundGradientTextView.class);
    stopSendView = view;
    // The listener forwards to the constructor's final target parameter, not this.target, so
    // nulling this.target in unbind does not release the activity; detaching the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.robot_select_commodity, "field 'robot_select_commodity' and method 'onViewClicked'");
    target.robot_select_commodity = Utils.castView(view, R.id.robot_select_commodity, "field 'robot_select_commodity'", RoundGradientTextView.class);
    selectCommodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views used only for clicks get no activity field, only the local reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.robot_balance_Recharge, "method 'onViewClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.robot_balance_buy, "method 'onViewClicked'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_user_quit, "method 'onViewClicked'");
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_user_login, "method 'onViewClicked'");
    loginView = view;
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
    RobotHomeActivity target = this.target;
    // A second unbind fails because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_no_login = null;
    target.layout_has_login = null;
    target.robot_user_photo = null;
    target.robot_user_name = null;
    target.robot_stop_send = null;
    target.robot_select_commodity = null;

    // Removing listeners drops the closures holding the activity, and nulling the references lets
    // these views be released too.
    stopSendView.setOnClickListener(null);
    stopSendView = null;
    selectCommodityView.setOnClickListener(null);
    selectCommodityView = null;
    backView.setOnClickListener(null);
    backView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    quitView.setOnClickListener(null);
    quitView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
