package com.velrozo.ui.homePage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.velrozo.R;
import com.velrozo.ui.webview.widget.CommWebView;

/**
 * Butterknife binding: looks up the activity's views by id into its fields and sends four views'
 * clicks to onViewClicked.
 */
public class EditorsRecommendDetailsActivity_ViewBinding implements Unbinder {
  private EditorsRecommendDetailsActivity target;
  private View gotoShowDarenListView;
  private View darenCommodityLayoutView;
  private View goBackTopView;
  private View toolbarOpenBackView;

  @UiThread
  public EditorsRecommendDetailsActivity_ViewBinding(EditorsRecommendDetailsActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorsRecommendDetailsActivity_ViewBinding(final EditorsRecommendDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted field name goes
    // into that message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", CommWebView.class);
    view = Utils.findRequiredView(source, R.id.goto_show_daren_list, "field 'goto_show_daren_list' and method 'onViewClicked'");
    target.goto_show_daren_list = view;
    // Kept here so unbind can detach the click listener.
    gotoShowDarenListView = view;
    // Debounced, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daren_commodity_layout, "field 'daren_commodity_layout' and method 'onViewClicked'");
    target.daren_commodity_layout = view;
    darenCommodityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler_commodity = Utils.findRequiredViewAsType(source, R.id.daren_recycler_view, "field 'recycler_commodity'", RecyclerView.class);
    target.selected_topics_head_photo = Utils.findRequiredViewAsType(source, R.id.selected_topics_head_photo, "field 'selected_topics_head_photo'", ImageView.class);
    target.selected_topics_name = Utils.findRequiredViewAsType(source, R.id.selected_topics_name, "field 'selected_topics_name'", TextView.class);
    target.selected_topics_title = Utils.findRequiredViewAsType(source, R.id.selected_topics_title, "field 'selected_topics_title'", TextView.class);
    target.selected_topics_read_times = Utils.findRequiredViewAsType(source, R.id.selected_topics_read_times, "field 'selected_topics_read_times'", TextView.class);
    target.selected_topics_pic = Utils.findRequiredViewAsType(source, R.id.selected_topics_pic, "field 'selected_topics_pic'", ImageView.class);
    target.toolbar_open = Utils.findRequiredView(source, R.id.toolbar_open, "field 'toolbar_open'");
    target.toolbar_close = Utils.findRequiredView(source, R.id.toolbar_close, "field 'toolbar_close'");
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
    target.go_back_top = view;
    goBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'titleBar'", TitleBar.class);
    // This view has no field on the activity and only gets a click listener. It is still held here
    // so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.toolbar_open_back, "method 'onViewClicked'");
    toolbarOpenBackView = view;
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
    EditorsRecommendDetailsActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the check above.
    this.target = null;

    // Fields are nulled so the activity no longer holds the views.
    target.webView = null;
    target.goto_show_daren_list = null;
    target.daren_commodity_layout = null;
    target.recycler_commodity = null;
    target.selected_topics_head_photo = null;
    target.selected_topics_name = null;
    target.selected_topics_title = null;
    target.selected_topics_read_times = null;
    target.selected_topics_pic = null;
    target.toolbar_open = null;
    target.toolbar_close = null;
    target.app_bar_layout = null;
    target.nested_scroll_view = null;
    target.go_back_top = null;
    target.titleBar = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    gotoShowDarenListView.setOnClickListener(null);
    gotoShowDarenListView = null;
    darenCommodityLayoutView.setOnClickListener(null);
    darenCommodityLayoutView = null;
    goBackTopView.setOnClickListener(null);
    goBackTopView = null;
    toolbarOpenBackView.setOnClickListener(null);
    toolbarOpenBackView = null;
  }
}
