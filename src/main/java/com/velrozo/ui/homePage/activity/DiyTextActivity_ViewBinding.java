/*
 * Binds DiyTextActivity's title bar, input and save button, and routes save clicks to
 * onViewClicked.
 */
package com.velrozo.ui.homePage.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.RoundGradientTextView;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class DiyTextActivity_ViewBinding implements Unbinder {
  private DiyTextActivity target;

  private View tvSaveView;

  @UiThread
  public DiyTextActivity_ViewBinding(DiyTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiyTextActivity_ViewBinding(final DiyTextActivity target, View source) {
    this.target = target;

    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    // The save view is kept in tvSaveView as well as the activity field, so unbind can still
    // remove its listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", RoundGradientTextView.class);
    tvSaveView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiyTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytitlebar = null;
    target.etContent = null;
    target.tvSave = null;

    // The listener is removed here so the view no longer holds a reference to the activity after
    // unbinding.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
