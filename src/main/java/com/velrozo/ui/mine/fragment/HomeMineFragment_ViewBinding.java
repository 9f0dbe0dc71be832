package com.velrozo.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.ShipRefreshLayout;
import com.velrozo.R;

/**
 * Binds the "mine" page's header, earnings and menu views, and sends the clicks of the header
 * views to onViewClicked.
 */
public class HomeMineFragment_ViewBinding implements Unbinder {
  /**
   * Each id must exist in the layout, or findRequiredView throws while binding.
   */
  private static final int[] CLICK_IDS = {R.id.mine_head_photo, R.id.mine_invitation_code, R.id.ll_mine_level, R.id.mine_setting, R.id.tv_mine_wechat_num, R.id.mine_goto_withdraw, R.id.ll_with_draw, R.id.view_mine_msg};

  private HomeMineFragment target;

  /**
   * Runs parallel to CLICK_IDS: index i holds the view for CLICK_IDS[i].
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    // Kept so that unbind can clear the fields; it is null once unbound.
    this.target = target;

    // A required lookup throws if the layout lacks the id, and the string names the field in that
    // error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.shiplist_refreshLayout, "field 'refreshLayout'", ShipRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.home_mine_emptyLayout, "field 'emptyLayout'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    target.tvMineWechatNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_wechat_num, "field 'tvMineWechatNum'", TextView.class);
    target.mine_user_name = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'mine_user_name'", TextView.class);
    target.mineEarningsMoney0 = Utils.findRequiredViewAsType(source, R.id.mine_earnings_money_0, "field 'mineEarningsMoney0'", TextView.class);
    target.mine_user_name2 = Utils.findRequiredViewAsType(source, R.id.mine_user_name2, "field 'mine_user_name2'", TextView.class);
    target.mineInvitationCode = Utils.findRequiredViewAsType(source, R.id.mine_invitation_code, "field 'mineInvitationCode'", TextView.class);
    target.tv_level_title = Utils.findRequiredViewAsType(source, R.id.tv_level_title, "field 'tv_level_title'", TextView.class);
    target.mIvHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'mIvHeadBg'", ImageView.class);
    target.llMineLevel = Utils.findRequiredViewAsType(source, R.id.ll_mine_level, "field 'llMineLevel'", LinearLayout.class);
    target.tvLevelDes = Utils.findRequiredViewAsType(source, R.id.tv_level_des, "field 'tvLevelDes'", TextView.class);
    target.tvLevelDesOther = Utils.findRequiredViewAsType(source, R.id.tv_level_des_other, "field 'tvLevelDesOther'", TextView.class);
    target.mineEarningsMoney1 = Utils.findRequiredViewAsType(source, R.id.mine_earnings_money_1, "field 'mineEarningsMoney1'", TextView.class);
    target.mineEarningsMoney2 = Utils.findRequiredViewAsType(source, R.id.mine_earnings_money_2, "field 'mineEarningsMoney2'", TextView.class);
    target.mineEarningsMoney3 = Utils.findRequiredViewAsType(source, R.id.mine_earnings_money_3, "field 'mineEarningsMoney3'", TextView.class);
    target.statusbarBg = Utils.findRequiredViewAsType(source, R.id.statusbar_bg, "field 'statusbarBg'", View.class);
    target.mine_earnings_money_01 = Utils.findRequiredViewAsType(source, R.id.mine_earnings_money_01, "field 'mine_earnings_money_01'", TextView.class);
    target.mine_earnings_money_012 = Utils.findRequiredViewAsType(source, R.id.mine_earnings_money_012, "field 'mine_earnings_money_012'", TextView.class);
    target.mine_earnings_money_0122 = Utils.findRequiredViewAsType(source, R.id.mine_earnings_money_0122, "field 'mine_earnings_money_0122'", TextView.class);
    target.mine_head_photo = Utils.findRequiredViewAsType(source, R.id.mine_head_photo, "field 'mine_head_photo'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.mineGotoUpgrade = Utils.findRequiredViewAsType(source, R.id.mine_goto_upgrade, "field 'mineGotoUpgrade'", TextView.class);
    // One debouncing listener serves every clickable view, so a double tap opens one page.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    // Some ids, such as mine_head_photo, mine_invitation_code and ll_mine_level, are also bound as
    // fields above. Both lookups return the same view.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMineFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so the check above catches a repeated call.
    this.target = null;

    // Nulling the view fields stops the fragment from holding its destroyed view hierarchy.
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.nestedScrollView = null;
    target.tv_msg_count = null;
    target.tvMineWechatNum = null;
    target.mine_user_name = null;
    target.mineEarningsMoney0 = null;
    target.mine_user_name2 = null;
    target.mineInvitationCode = null;
    target.tv_level_title = null;
    target.mIvHeadBg = null;
    target.llMineLevel = null;
    target.tvLevelDes = null;
    target.tvLevelDesOther = null;
    target.mineEarningsMoney1 = null;
    target.mineEarningsMoney2 = null;
    target.mineEarningsMoney3 = null;
    target.statusbarBg = null;
    target.mine_earnings_money_01 = null;
    target.mine_earnings_money_012 = null;
    target.mine_earnings_money_0122 = null;
    target.mine_head_photo = null;
    target.ivBg = null;
    target.mineGotoUpgrade = null;

    for (int i = 0; i < clickViews.length; i++) {
      // Removing the listener stops these views from calling onViewClicked on the fragment.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
