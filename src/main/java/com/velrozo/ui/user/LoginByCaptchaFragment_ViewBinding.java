/*
 * Connects a LoginByCaptchaFragment to the views of a layout root passed in by the caller. The
 * constructor looks up each required view by id, writes typed references into the fragment's
 * fields, and sends clicks on six views to the fragment's single onViewClicked. The clickable
 * views are also kept in this object's own fields so that unbind can remove their listeners.
 * unbind must run once, after the fragment is done with its views; a second call throws.
 */
package com.velrozo.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.TimeButton;
import com.velrozo.R;

public class LoginByCaptchaFragment_ViewBinding implements Unbinder {
    private LoginByCaptchaFragment target;

    private View countryCodeView;
    private View getCodeView;
    private View loginView;
    private View serviceLayoutView;
    private View oneKeyLoginView;
    private View helpView;

    @UiThread
    public LoginByCaptchaFragment_ViewBinding(final LoginByCaptchaFragment target, View source) {
        // The target reference doubles as the bound flag: unbind sets it to null, and a later
        // unbind call checks for that.
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source, and puts this description
        // in the error, so the layout must contain tv_country_code.
        view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
        target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
        // Kept here so that unbind can detach the click listener after the fragment field has been
        // nulled.
        countryCodeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
        // onViewClicked only once; the fragment tells the views apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These two edit fields are only looked up and cast, with no click handling.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tb_get_code, "field 'tbGetCode' and method 'onViewClicked'");
        // castView throws if the view found under tb_get_code is not a TimeButton.
        target.tbGetCode = Utils.castView(view, R.id.tb_get_code, "field 'tbGetCode'", TimeButton.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_service_layout, "field 'll_service_layout' and method 'onViewClicked'");
        // No cast is done here, so ll_service_layout can be any View type in the layout.
        target.ll_service_layout = view;
        serviceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.iv_check_bg = Utils.findRequiredViewAsType(source, R.id.iv_check_bg, "field 'iv_check_bg'", ImageView.class);
        // tv_one_key_login and tv_help are bound for clicks only; the fragment has no field for
        // them, so this class holds their only reference.
        view = Utils.findRequiredView(source, R.id.tv_one_key_login, "method 'onViewClicked'");
        oneKeyLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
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
        LoginByCaptchaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields drops its references to the views once they are no longer
        // used.
        target.tvCountryCode = null;
        target.etPhone = null;
        target.etCaptcha = null;
        target.tbGetCode = null;
        target.tvLogin = null;
        target.tvService = null;
        target.tvTitle = null;
        target.ll_service_layout = null;
        target.iv_check_bg = null;

        // Each listener captures target, so removing it ends the view's hold on the fragment; the
        // view field is then nulled.
        countryCodeView.setOnClickListener(null);
        countryCodeView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        serviceLayoutView.setOnClickListener(null);
        serviceLayoutView = null;
        oneKeyLoginView.setOnClickListener(null);
        oneKeyLoginView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
