/*
 * Connects MineUpgradeActivity to its title bar, two lists, header views and progress view by id,
 * and routes clicks on the upgrade view to onViewClicked. unbind clears every reference and
 * detaches that click listener.
 */
package com.velrozo.ui.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.RoundGradientView;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class MineUpgradeActivity_ViewBinding implements Unbinder {
  private MineUpgradeActivity target;

  /**
   * Kept so that unbind can remove the click listener installed here; the target's own tvUpgrade
   * field is cleared separately.
   */
  private View upgradeView;

  @UiThread
  public MineUpgradeActivity_ViewBinding(MineUpgradeActivity target) {
    // With only the activity given, views are looked up from its window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineUpgradeActivity_ViewBinding(final MineUpgradeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // requested class.
    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
    target.recyclerViewEquity = Utils.findRequiredViewAsType(source, R.id.recycler_view_equity, "field 'recyclerViewEquity'", RecyclerView.class);
    target.recyclerViewTask = Utils.findRequiredViewAsType(source, R.id.recycler_view_task, "field 'recyclerViewTask'", RecyclerView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvHintTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_hint_title1, "field 'tvHintTitle1'", TextView.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'viewProgress'", RoundGradientView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    View view;
    // The upgrade view is fetched as a plain View with no type check; the description names both
    // the field and the handler, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_upgrade, "field 'tvUpgrade' and method 'onViewClicked'");
    target.tvUpgrade = view;
    upgradeView = view;
    // DebouncingOnClickListener drops clicks that arrive before a posted re-enable step has run on
    // the main thread, so a fast double tap reaches onViewClicked once and upgrade sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineUpgradeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mytitlebar = null;
    target.recyclerViewEquity = null;
    target.recyclerViewTask = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvHintTitle1 = null;
    target.viewProgress = null;
    target.tvIntegral = null;
    target.tvUpgrade = null;

    // The listener is detached before the reference is dropped, so the view no longer calls back
    // into the released target.
    upgradeView.setOnClickListener(null);
    upgradeView = null;
  }
}
