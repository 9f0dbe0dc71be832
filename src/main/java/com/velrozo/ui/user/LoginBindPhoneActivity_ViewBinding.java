/*
 * Looks up the activity's views by id, fills its fields, and sends clicks on the three clickable
 * views to onViewClicked. Any required view missing from the layout makes the lookup throw. unbind
 * undoes all of this and may run only once.
 */
package com.velrozo.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.TimeButton;
import com.velrozo.R;

public class LoginBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private LoginBindPhoneActivity target;

  /**
   * Click-bound views are kept here so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View viewTvEdit;

  private View viewChooseCountryCode;

  private View viewTimeBtnGetSmsCode;

  @UiThread
  public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBindPhoneActivity_ViewBinding(final LoginBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method and is used in the error raised if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_choose_country_code, "field 'phoneLoginChooseCountryCode' and method 'onViewClicked'");
    target.phoneLoginChooseCountryCode = Utils.castView(view, R.id.phone_login_choose_country_code, "field 'phoneLoginChooseCountryCode'", TextView.class);
    viewChooseCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two inputs take no clicks, so only their fields are set and no view reference is kept.
    target.phoneLoginEtPhone = Utils.findRequiredViewAsType(source, R.id.phone_login_et_phone, "field 'phoneLoginEtPhone'", EditText.class);
    target.phoneLoginEtSmsCode = Utils.findRequiredViewAsType(source, R.id.phone_login_et_sms_code, "field 'phoneLoginEtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.timeBtn_get_sms_code, "field 'timeBtnGetSmsCode' and method 'onViewClicked'");
    target.timeBtnGetSmsCode = Utils.castView(view, R.id.timeBtn_get_sms_code, "field 'timeBtnGetSmsCode'", TimeButton.class);
    viewTimeBtnGetSmsCode = view;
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
    LoginBindPhoneActivity target = this.target;
    // A second call throws here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.phoneLoginChooseCountryCode = null;
    target.phoneLoginEtPhone = null;
    target.phoneLoginEtSmsCode = null;
    target.timeBtnGetSmsCode = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewChooseCountryCode.setOnClickListener(null);
    viewChooseCountryCode = null;
    viewTimeBtnGetSmsCode.setOnClickListener(null);
    viewTimeBtnGetSmsCode = null;
  }
}
