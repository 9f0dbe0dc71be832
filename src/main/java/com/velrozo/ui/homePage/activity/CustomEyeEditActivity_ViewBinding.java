/*
 * Connects CustomEyeEditActivity's annotated fields to the views in its layout, and clears those
 * fields again on unbind.
 */
package com.velrozo.ui.homePage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class CustomEyeEditActivity_ViewBinding implements Unbinder {
  private CustomEyeEditActivity target;

  @UiThread
  public CustomEyeEditActivity_ViewBinding(CustomEyeEditActivity target) {
    // With no root view given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomEyeEditActivity_ViewBinding(CustomEyeEditActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found or the view has the wrong type, so a
    // layout change that drops one of these ids fails while binding.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'titleBar'", TitleBar.class);
    target.tv_edit_des = Utils.findRequiredViewAsType(source, R.id.tv_edit_des, "field 'tv_edit_des'", TextView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field \'empty_layout\'", LinearLayout.class);

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.list_custom = Utils.findRequiredViewAsType(source, R.id.list_custom, "field 'list_custom'", RecyclerView.class);
    // emptyView and layout_max_count_des_root are bound as plain View, so no type cast is checked
    // for them.
    target.emptyView = Utils.findRequiredView(source, R.id.eye_emptyView, "field 'emptyView'");
    target.layout_max_count_des_root = Utils.findRequiredView(source, R.id.layout_max_count_des_root, "field 'layout_max_count_des_root'");
    target.tv_max_count_des = Utils.findRequiredViewAsType(source, R.id.tv_max_count_des, "field 'tv_max_count_des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomEyeEditActivity target = this.target;
    // Unbinding twice throws. The target is detached before the fields are cleared, so a second
    // call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_edit_des = null;
    target.empty_layout = null;

    target.tv_title = null;
    target.list_custom = null;
    target.emptyView = null;
    target.layout_max_count_des_root = null;
    target.tv_max_count_des = null;
  }
}
