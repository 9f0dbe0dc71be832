/*
 * Binds four views of an IntegralUpgradeActivity to its fields and routes clicks on the upgrade
 * button to onViewClicked. unbind clears the fields and detaches that listener.
 */
package com.velrozo.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class IntegralUpgradeActivity_ViewBinding implements Unbinder {
  private IntegralUpgradeActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the button has no field in the
   * activity.
   */
  private View upgradeButtonView;

  @UiThread
  public IntegralUpgradeActivity_ViewBinding(IntegralUpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralUpgradeActivity_ViewBinding(final IntegralUpgradeActivity target, View source) {
    this.target = target;

    View view;
    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
    target.tvUpgradeDes = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_des, "field 'tvUpgradeDes'", TextView.class);
    target.tvUpgradeTitle = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_title, "field 'tvUpgradeTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_upgrade, "method 'onViewClicked'");
    upgradeButtonView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralUpgradeActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytitlebar = null;
    target.tvUpgradeDes = null;
    target.tvUpgradeTitle = null;
    target.recyclerView = null;

    // Removing the listener means the button no longer holds a reference to the activity.
    upgradeButtonView.setOnClickListener(null);
    upgradeButtonView = null;
  }
}
