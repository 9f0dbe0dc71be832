/*
 * Binds the title bar and the CommWebView of a FAQArticleDetailActivity to its fields when
 * constructed, and clears them on unbind. A missing id or a view of another type fails at bind
 * time through findRequiredViewAsType.
 */
package com.velrozo.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.ui.webview.widget.CommWebView;

public class FAQArticleDetailActivity_ViewBinding implements Unbinder {
  private FAQArticleDetailActivity target;

  @UiThread
  public FAQArticleDetailActivity_ViewBinding(FAQArticleDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQArticleDetailActivity_ViewBinding(FAQArticleDetailActivity target, View source) {
    this.target = target;

    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", CommWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytitlebar = null;
    target.webview = null;
  }
}
