/*
 * Binds the ServiceWechatActivity's views to its fields and sends the copy button's clicks to
 * onViewClicked, and unbind undoes both. The constructor looks up every view under one root view
 * and stores it in the activity. It also keeps the button so that unbind can later remove its
 * listener, and unbind may run only once.
 */
package com.velrozo.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.EmptyView;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class ServiceWechatActivity_ViewBinding implements Unbinder {
  private ServiceWechatActivity target;

  private View copyAndGotoWxView;

  @UiThread
  public ServiceWechatActivity_ViewBinding(ServiceWechatActivity target) {
    // With only the activity given, the window's decor view is the root, so every id is searched
    // for across the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceWechatActivity_ViewBinding(final ServiceWechatActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'titleBar'", TitleBar.class);
    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.iv_wx_card = Utils.findRequiredViewAsType(source, R.id.iv_wx_card, "field 'iv_wx_card'", ImageView.class);
    target.tv_save_pic_tips = Utils.findRequiredView(source, R.id.tv_save_pic_tips, "field 'tv_save_pic_tips'");
    view = Utils.findRequiredView(source, R.id.bt_copy_and_goto_wx, "method 'onViewClicked'");
    copyAndGotoWxView = view;
    // DebouncingOnClickListener drops clicks that come too soon after a handled one, so a double
    // tap reaches onViewClicked once.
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
    ServiceWechatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.titleBar = null;
    target.pageLoading = null;
    target.tv_wx = null;
    target.iv_wx_card = null;
    target.tv_save_pic_tips = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    copyAndGotoWxView.setOnClickListener(null);
    copyAndGotoWxView = null;
  }
}
