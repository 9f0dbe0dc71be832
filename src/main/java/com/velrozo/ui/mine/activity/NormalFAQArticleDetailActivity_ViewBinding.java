/*
 * Binds the title bar and plain WebView of a NormalFAQArticleDetailActivity to its fields when
 * constructed, throwing if either id is missing or has another type, and clears both on unbind.
 */
package com.velrozo.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class NormalFAQArticleDetailActivity_ViewBinding implements Unbinder {
  private NormalFAQArticleDetailActivity target;

  @UiThread
  public NormalFAQArticleDetailActivity_ViewBinding(NormalFAQArticleDetailActivity target) {
    // Uses the decor view as the search root, so call it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalFAQArticleDetailActivity_ViewBinding(NormalFAQArticleDetailActivity target,
      View source) {
    this.target = target;

    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalFAQArticleDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytitlebar = null;
    target.webview = null;
  }
}
