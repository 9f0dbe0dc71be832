/*
 * Binds the add-address screen's views to its fields and sends taps on the area and save views to
 * its click handler. The constructor looks up each required view by id under the source root,
 * casts it to the field's type, and stores it on the target. It also attaches debouncing listeners
 * that forward the tapped view to onViewClicked. unbind may run only once; it nulls the target's
 * view fields and detaches both listeners.
 */
package com.velrozo.ui.integral;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class NewAddAddressActivity_ViewBinding implements Unbinder {
  private NewAddAddressActivity target;

  /**
   * Kept so unbind can still detach the area view's listener after the target's field is cleared.
   */
  private View viewTvArea;

  /**
   * The save view has no field on the target, so this reference is unbind's only handle for
   * removing its listener.
   */
  private View viewTvSave;

  @UiThread
  public NewAddAddressActivity_ViewBinding(NewAddAddressActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddAddressActivity_ViewBinding(final NewAddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
    // One lookup serves both the field and the click binding; a missing id fails with this
    // description instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvZipCode = Utils.findRequiredViewAsType(source, R.id.tv_zip_code, "field 'tvZipCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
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
    NewAddAddressActivity target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytitlebar = null;
    target.tvArea = null;
    target.tvAddressDetail = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvZipCode = null;

    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
