/*
 * Logs in by phone number and password. The phone field is prefilled from the last saved login
 * phone, and the login button is only enabled once the password has at least four characters and
 * the phone field is not empty. A click checks both inputs, then calls RequestManager.loginByPwd
 * with a country short code. On success the activity saves the phone and the user, posts a "login"
 * event, returns RESULT_OK and finishes. A country picked on the chooser page, returned under
 * request code 121, changes both the code shown and the code sent.
 */
package com.velrozo.ui.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.entity.UserEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.SPManager;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.SimpleTextWatcher;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.TitleBar;
import com.velrozo.AppConstants;
import com.velrozo.R;
import com.velrozo.entity.comm.CountryEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginByPwdActivity extends BaseActivity {

    private static final String TAG = "LoginByPwdActivity";


    @BindView(R.id.mytitlebar)
    TitleBar titleBar;
    @BindView(R.id.phone_login_choose_country_code)
    TextView tv_countryCode;
    @BindView(R.id.phone_login_et_phone)
    EditText et_phone;
    /**
     * Despite its name, login reads this field as the password.
     */
    @BindView(R.id.phone_login_pwd)
    EditText et_smsCode;
    @BindView(R.id.tv_goto_login)
    TextView tvGotoLogin;

    /**
     * Stays null until the chooser returns a country; getCountryCode then falls back to "CN".
     */
    CountryEntity.CountryInfo selectedCountry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_by_pwd;
    }

    @Override
    protected void initView() {
        titleBar.setFinishActivity(this);
        et_smsCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Only edits to the password field re-run this check; for example, a password of
                // "1234" with an empty phone field leaves the button disabled until the password
                // is edited again.
                if (s.length() >= 4 && !TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    tvGotoLogin.setEnabled(true);
                } else {
                    tvGotoLogin.setEnabled(false);
                }
            }
        });

        // Returns "" when nothing is stored; both this page and the WeChat login in
        // LoginByPhoneActivity write this key.
        String lastLoginPhone = SPManager.getInstance().getString("key_user_name", "");
        et_phone.setText(lastLoginPhone);

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.phone_login_choose_country_code, R.id.tv_goto_login, R.id.tv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goto_login:
                login();
                break;
            case R.id.phone_login_choose_country_code:
                // Request code 121 is matched in onActivityResult to read the chosen country.
                PageManager.startCountryChooseForResult(mContext, 121);
                break;
            case R.id.tv_help:
                PageManager.startArticleActivity(mContext, AppConstants.ArticleTag.TAG_UNABLE_LOGIN);
                break;
        }
    }


    /**
     * 密码登录
     */
    private void login() {
        final String phoneNum = et_phone.getText().toString().trim();
        String password = et_smsCode.getText().toString().trim();

        // 校验手机号
        if (!StringUtils.isMobile(phoneNum)) {
            ToastUtils.show(mContext, "手机号格式不正确");
            return;
        }

        // 校验密码
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(mContext, "请填写密码");
            return;
        }

        showProgressDialog();
        RequestManager.loginByPwd(getCountryCode(), phoneNum, password, new SimpleHttpCallback<UserEntity>(mContext) {
            @Override
            public void success(UserEntity userEntity) {
                dismissProgressDialog();
                // The phone is saved trimmed and without the country code, so it can prefill the
                // field the next time this page opens.
                SPManager.getInstance().putString("key_user_name", phoneNum);
                UserManager.getInstance().setUserEntity(userEntity);
                EventBus.getDefault().post(new EventBusBean("login"));
                // RESULT_OK is for a caller that started this page for a result; the "login" event
                // also closes LoginByPhoneActivity.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void error(int code, String msg) {
                // The error message from the server is shown to the user after the progress dialog
                // is dismissed.
                super.error(code, msg);
                dismissProgressDialog();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 121 && resultCode == RESULT_OK) {
            if (data != null) {
                selectedCountry = data.getParcelableExtra("COUNTRY_INFO");
                if (selectedCountry != null) {
                    // The label shows regionid with a plus sign, for example regionid 86 becomes
                    // "+86", while getCountryCode sends getShor instead.
                    tv_countryCode.setText("+" + selectedCountry.getRegionid());
                }
            }
        } else if (requestCode == 111 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private String getCountryCode() {
        if (selectedCountry != null) {
            return selectedCountry.getShor();
        }
        return "CN";
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsManager.onPageStart(mContext, "LoginByPwdActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, "LoginByPwdActivity");
    }

    @Override
    protected boolean isShowClip() {
        return false;
    }
}
