/*
 * Binds LoginByPwdActivity to its views. The constructor finds each required view by id under a
 * root view, casts it where the activity keeps a typed field, and attaches debounced click
 * listeners to the three views that lead to onViewClicked. The clickable views are kept in this
 * object's fields so that unbind can remove their listeners after it nulls the activity's fields.
 * unbind may run only once; target being null marks the bindings as cleared, and a second call
 * throws.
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

import com.belrovio.widget.TitleBar;
import com.velrozo.R;

public class LoginByPwdActivity_ViewBinding implements Unbinder {
    private LoginByPwdActivity target;

    private View gotoLoginView;
    private View countryCodeView;
    private View helpView;

    @UiThread
    public LoginByPwdActivity_ViewBinding(LoginByPwdActivity target) {
        // With only the activity given, the whole window's decor view is used as the root for the
        // id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginByPwdActivity_ViewBinding(final LoginByPwdActivity target, View source) {
        this.target = target;

        View view;
        // This one lookup fills both the tvGotoLogin field and the click binding; the description
        // names both, so a missing view reports each use.
        view = Utils.findRequiredView(source, R.id.tv_goto_login, "field 'tvGotoLogin' and method 'onViewClicked'");
        target.tvGotoLogin = Utils.castView(view, R.id.tv_goto_login, "field 'tvGotoLogin'", TextView.class);
        gotoLoginView = view;
        // Debouncing drops a quick second tap, so one tap cannot start two login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'titleBar'", TitleBar.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.phone_login_et_phone, "field 'et_phone'", EditText.class);
        // The view under phone_login_pwd goes into et_smsCode, the field that login reads as the
        // password.
        target.et_smsCode = Utils.findRequiredViewAsType(source, R.id.phone_login_pwd, "field 'et_smsCode'", EditText.class);
        // Clicks here lead to onViewClicked, which opens the country chooser with request code
        // 121.
        view = Utils.findRequiredView(source, R.id.phone_login_choose_country_code, "field 'tv_countryCode' and method 'onViewClicked'");
        target.tv_countryCode = Utils.castView(view, R.id.phone_login_choose_country_code, "field 'tv_countryCode'", TextView.class);
        countryCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // tv_help is bound for clicks only; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginByPwdActivity target = this.target;
        // A repeated unbind throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops them from pointing at views after the activity is
        // done with them.
        target.tvGotoLogin = null;
        target.titleBar = null;
        target.et_phone = null;
        target.et_smsCode = null;
        target.tv_countryCode = null;

        // The listeners capture the activity, so each is removed before the view field is cleared.
        gotoLoginView.setOnClickListener(null);
        gotoLoginView = null;
        countryCodeView.setOnClickListener(null);
        countryCodeView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
