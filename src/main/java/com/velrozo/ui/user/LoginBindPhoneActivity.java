/*
 * Links a phone number to the login data passed in the intent and finishes once the server accepts
 * it. Watchers on the phone and code fields enable the code button and the submit view. A valid
 * number leads to an SMS code request through RequestManager, and the code plus the stored wxInfo
 * leads to loginByPhone. On success the screen either opens the invite-code page or saves the
 * user, posts a "login" event and closes. A country picked from the chooser only changes the
 * prefix label and selectedCountry.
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
import com.belrovio.util.CommonUtils;
import com.belrovio.util.KeyboardUtils;
import com.belrovio.util.SimpleTextWatcher;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.TimeButton;
import com.velrozo.R;
import com.velrozo.entity.comm.CountryEntity;
import com.velrozo.entity.user.SmsCodeEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.mine.activity.BlackTitleBaseActivity;

import org.greenrobot.eventbus.EventBus;

public class LoginBindPhoneActivity extends BlackTitleBaseActivity {
    /**
     * Intent extra key; initView reads it into wxInfo, and that string goes unchanged to
     * loginByPhone and to the invite-code screen.
     */
    public static final String WX_INFO = "wx_info";

    @BindView(R.id.phone_login_choose_country_code)
    TextView phoneLoginChooseCountryCode;
    @BindView(R.id.phone_login_et_phone)
    EditText phoneLoginEtPhone;
    @BindView(R.id.phone_login_et_sms_code)
    EditText phoneLoginEtSmsCode;
    @BindView(R.id.timeBtn_get_sms_code)
    TimeButton timeBtnGetSmsCode;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    /**
     * Written only by onActivityResult. While it is null, getCountryShortCode falls back to "CN".
     */
    CountryEntity.CountryInfo selectedCountry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind_phone;
    }

    /**
     * The empty default is replaced in initView by the extra, which is null if the intent lacks
     * WX_INFO.
     */
    String wxInfo = "";

    @Override
    protected void initView() {
        setStatusBarStyle(1);
        initTitleBar("绑定手机号");
        wxInfo = getIntent().getStringExtra(WX_INFO);
    }


    @Override
    protected void initData() {
        phoneLoginEtPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (StringUtils.isMobile(s.toString())) {
                    // a status of 1 means the countdown is still running
                    if (timeBtnGetSmsCode.getStatus() != 1) {
                        timeBtnGetSmsCode.setEnabled(true);
                    }
                } else {
                    timeBtnGetSmsCode.setEnabled(false);
                }
            }
        });

        phoneLoginEtSmsCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Four characters is the threshold: "123" keeps submit disabled, "1234" enables
                // it, and deleting back to three disables it again.
                if (s.length() >= 4) {
                    tvEdit.setEnabled(true);
                } else {
                    tvEdit.setEnabled(false);
                }
            }
        });
    }


    /**
     * 获取验证码
     */
    private void sendSmsCode() {
        String mobile = phoneLoginEtPhone.getText().toString().trim();
        // The empty check comes first so an empty field gets its own message rather than the
        // format one.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(mContext, "请填写手机号");
            return;
        }
        boolean phone = StringUtils.isMobile(mobile);
        if (!phone) {
            ToastUtils.show(mContext, "手机号格式不正确");
            return;
        }

        // Both callbacks dismiss this dialog, so every finished request clears it.
        showProgressDialog();
        // Same purpose string that LoginByCaptchaFragment sends when requesting a code.
        RequestManager.getSmsCode(mobile, "mobilelogin", new SimpleHttpCallback<SmsCodeEntity>(mContext) {
            @Override
            public void success(SmsCodeEntity entity) {
                super.success(entity);
                dismissProgressDialog();
                // The countdown starts only after the server accepts, so a failed request leaves
                // the button usable at once.
                timeBtnGetSmsCode.start();
                ToastUtils.show(mContext, entity.getRsp_msg());
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                CommonUtils.handleRequestError(mContext, code, msg, "");
                dismissProgressDialog();
            }
        });
    }

    private void bindPhone() {
        String mobile = phoneLoginEtPhone.getText().toString().trim();
        String msgCode = phoneLoginEtSmsCode.getText().toString().trim();

        // Only emptiness is checked here; the number's format and the code length are not checked
        // again at submit time.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(msgCode)) {
            showProgressDialog();
            RequestManager.loginByPhone(mobile, msgCode, wxInfo,  "","", new SimpleHttpCallback<UserEntity>(mContext) {
                @Override
                public void success(final UserEntity entity) {
                    super.success(entity);
                    dismissProgressDialog();
                    // The keyboard is hidden before either branch so it does not stay over the
                    // next screen.
                    KeyboardUtils.hideSoftInput(mContext);

                    // This branch hands off to the invite-code screen and stops here, so the user
                    // is not saved and "login" is not posted until the code is entered.
                    if (entity.getNeed_invite_code() == 1) {
                        //需要填写邀请码
                        PageManager.startInviteCodeActivity(mContext,mobile,"",wxInfo,entity.getKey());
                        finish();
                        return;
                    }
                    // Without user info there is nothing to store; the screen stays open.
                    if (entity.getUserinfo() == null) {
                        return;
                    }
                    // The saved name is the mobile number from the server's user info, not the
                    // typed text.
                    String user_name = entity.getUserinfo().getMobile();
                    SPManager.getInstance().putString("key_user_name", user_name);
                    UserManager.getInstance().setUserEntity(entity);
                    // Posted after UserManager holds the new user, so subscribers reacting to
                    // "login" see it.
                    EventBus.getDefault().post(new EventBusBean("login"));

                    finish();
                }

                @Override
                public void error(int code, String msg) {
                    super.error(code, msg);
                    dismissProgressDialog();
                    // Shows the server message directly, whereas sendSmsCode routes errors through
                    // CommonUtils.
                    ToastUtils.show(mContext, msg);
                }
            });
        } else {
            ToastUtils.show(mContext, "请填写内容");
        }
    }


    @OnClick({R.id.phone_login_choose_country_code, R.id.timeBtn_get_sms_code, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_login_choose_country_code:
                // The result comes back to onActivityResult under this request code.
                PageManager.startCountryChooseForResult(mContext, REQUEST_COUNTRY);
                break;
            case R.id.timeBtn_get_sms_code:
                sendSmsCode();
                break;
            case R.id.tv_edit:
                bindPhone();
                break;
        }
    }

    /**
     * 获取国家简称
     */
    private String getCountryShortCode() {
        // Returns the picked country's short code, or "CN" when nothing has been picked.
        if (selectedCountry != null) {
            return selectedCountry.getShor();
        }
        return "CN";
    }

    /**
     * Has the same value as the constant in LoginByCaptchaFragment, but each class matches only
     * its own results.
     */
    private static final int REQUEST_COUNTRY = 121;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick fails the RESULT_OK test, so the earlier selection and label stay.
        if (requestCode == REQUEST_COUNTRY && resultCode == RESULT_OK) {
            if (data != null) {
                // A result without the extra sets this to null, so getCountryShortCode reverts to
                // "CN" while the label keeps its old text.
                selectedCountry = data.getParcelableExtra("COUNTRY_INFO");
                if (selectedCountry != null) {
                    // The label is "+" followed by the region id, so a region id of "1" shows
                    // "+1".
                    phoneLoginChooseCountryCode.setText("+" + selectedCountry.getRegionid());
                }
            }
        }
    }
}
