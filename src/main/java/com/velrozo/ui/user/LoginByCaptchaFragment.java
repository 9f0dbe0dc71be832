/*
 * Handles phone-and-SMS-code login inside a host activity, which must implement
 * LoginByCaptchaFragmentListener or onAttach throws. Field watchers switch text size between 14
 * and 20 and enable the code and login buttons. Requesting a code stores the response in
 * smsCodeEntity. Login goes ahead only when the agreement toggle flag_isSelect is on, the number
 * is valid and a code request has succeeded. It then sends the phone, the code and the stored
 * extra info, and on success saves the user and finishes the host activity. A country picked from
 * the chooser only changes the prefix label.
 */
package com.velrozo.ui.user;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.base.BasePageFragment;
import com.belrovio.entity.UserEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.SPManager;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.SimpleTextWatcher;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.TimeButton;
import com.velrozo.AppConstants;
import com.velrozo.R;
import com.velrozo.entity.comm.CountryEntity;
import com.velrozo.entity.user.SmsCodeEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;

import org.greenrobot.eventbus.EventBus;

public class LoginByCaptchaFragment extends BasePageFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tb_get_code)
    TimeButton tbGetCode;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * The click target that toggles agreement and also the view shaken by showShakeAnim.
     */
    @BindView(R.id.ll_service_layout)
    View ll_service_layout;

    @BindView(R.id.iv_check_bg)
    ImageView iv_check_bg;

    /**
     * Null until a code request succeeds, and login refuses while it is null. It is never reset
     * afterward.
     */
    private SmsCodeEntity smsCodeEntity;
    private LoginByCaptchaFragmentListener mListener;
    /**
     * Agreement state; it starts false, so login is blocked until the user toggles it on.
     */
    private boolean flag_isSelect=false;
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login_by_captcha;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View contentView) {
        tvTitle.getPaint().setFakeBoldText(true);

        /******************* 限制输入区 start ***********************/
        etPhone.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Resets to 14 first, then onTextChanged sets 20 if text remains. Typing a first
                // digit goes 14 then 20; clearing the field ends at 14.
                etPhone.setTextSize(14);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    etPhone.setTextSize(20);
                } else {
                    etPhone.setTextSize(14);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (StringUtils.isMobile(s.toString())) {
                    // a status of 1 means the countdown is still running
                    if (tbGetCode.getStatus() != 1) {
                        tbGetCode.setEnabled(true);
                    }
                } else {
                    tbGetCode.setEnabled(false);
                }
            }
        });

        etCaptcha.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                etCaptcha.setTextSize(14);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    etCaptcha.setTextSize(20);
                } else {
                    etCaptcha.setTextSize(14);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Both conditions are needed. Edits to the phone field do not re-run this check,
                // so clearing the phone after entering a code leaves login enabled.
                if (s.length() >= 4 && !TextUtils.isEmpty(etPhone.getText().toString().trim())){
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            }
        });

        /******************* 限制输入区 end ***********************/

        showServiceTip();

        // Prefills the last saved number, which both login success paths write under
        // "key_user_name". The default is empty on first use. setText fires the watchers, so a
        // valid saved number enables the code button at once.
        String phone = SPManager.getInstance().getString("key_user_name", "");
        etPhone.setText(phone);
    }

    private void showServiceTip(){
        // Builds the agreement text piece by piece; each span's range is worked out from the
        // builder length right after its text is appended.
        SpannableStringBuilder spanble = new SpannableStringBuilder();
        spanble.append("登录代表同意");
        spanble.setSpan(new ForegroundColorSpan(Color.parseColor("#B2B2B2")), 0,
                spanble.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanble.append("《用户服务协议》");
        // Length minus 8 covers exactly the eight characters of "《用户服务协议》", so changing that text
        // means changing this offset.
        spanble.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@Nullable View widget) {
                PageManager.startArticleActivity(mContext, AppConstants.ArticleTag.TAG_USER_RULE);
            }

            @Override
            public void updateDrawState(@Nullable TextPaint ds) {
                if (ds != null) {
                    ds.setColor(Color.parseColor("#333333"));
                    ds.setUnderlineText(true);
                }
            }
        },spanble.length() - 8, spanble.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanble.append("及");
        // Length minus 1 colors only the single joining character just appended.
        spanble.setSpan(new ForegroundColorSpan(Color.parseColor("#B2B2B2")), spanble.length()-1,
                spanble.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanble.append("《隐私政策》");
        spanble.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                PageManager.startArticleActivity(mContext, AppConstants.ArticleTag.TAG_PRIVACY_RULE);
                            }

                            @Override
                            public void updateDrawState(@Nullable TextPaint ds) {
                                if (ds != null) {
                                    ds.setColor(Color.parseColor("#333333"));
                                    ds.setUnderlineText(true);
                                }
                            }
                        },spanble.length() - 6, spanble.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvService.setText(spanble);
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        tvService.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * tv_help and tv_one_key_login have no fields and are bound here only for clicks.
     */
    @OnClick({R.id.tb_get_code, R.id.tv_country_code, R.id.tv_help, R.id.tv_login, R.id.tv_one_key_login, R.id.ll_service_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_get_code:
                startCountDown();
                break;
            case R.id.tv_country_code:
                // Started from the fragment so the result arrives in this fragment's
                // onActivityResult.
                startActivityForResult(new Intent(mContext, CountryChooseActivity.class), REQUEST_COUNTRY);
                break;
            case R.id.tv_help:
                PageManager.startArticleActivity(mContext, AppConstants.ArticleTag.TAG_UNABLE_LOGIN);
                break;
            case R.id.tv_login:
                // Login is refused until the agreement is toggled on; otherwise the agreement row
                // shakes and a message explains why.
                if (flag_isSelect) {
                    login();
                }else {
                    showShakeAnim();
                    ToastUtils.show(mContext,"登录需要同意用户协议");
                }
                break;
            case R.id.tv_one_key_login:
                if (mListener != null) {
                    // mListener is null after onDetach, hence the check.
                    mListener.onOneKeyLogin();
                }
                break;
            case R.id.ll_service_layout:
                setCheck();
                break;
        }
    }

    private void setCheck(){
        if(flag_isSelect){
            flag_isSelect=false;
            // Resource 0 clears the check icon, leaving only the stroke background.
            iv_check_bg.setImageResource(0);
            iv_check_bg.setBackgroundResource(R.drawable.shape_circle_login_check_stroke);


        }else {
            flag_isSelect=true;
            iv_check_bg.setImageResource(R.drawable.ic_share_right);
            iv_check_bg.setBackgroundResource(R.drawable.shape_circle_login_check);

        }
    }

    ObjectAnimator shake;
    private void showShakeAnim() {

        // Cancelling first means repeated taps restart the shake from 0 instead of running two
        // animators on the same property.
        if (shake!=null){
            shake.cancel();
        }

        // Keyframes run 0, -15, 0, -15, 0, -10, 0, -5, 0 dp: shrinking leftward jolts that end
        // back at rest.
        shake = ObjectAnimator.ofFloat(ll_service_layout, "translationX", 0, -CommonUtils.dp2px(mContext,15), 0,-CommonUtils.dp2px(mContext,15),0,-CommonUtils.dp2px(mContext,10),0,-CommonUtils.dp2px(mContext,5),0);

        // The 500 ms cover the whole keyframe sequence, not each jolt.
        shake.setDuration(500);

        shake.start();
    }

    private void startCountDown() {
        // Focus moves to the code field before the request, whatever its outcome.
        etCaptcha.requestFocus();
        requestSmsCode();
    }

    /**
     * 获取验证码
     */
    private void requestSmsCode() {
        String phone = etPhone.getText().toString().trim();
        boolean phone4 = StringUtils.isMobile(phone);
        if (!phone4) {
            ToastUtils.show(mContext,"手机号格式不正确");
            return;
        }
        showProgressDialog();
        RequestManager.getSmsCode(phone, "mobilelogin", new SimpleHttpCallback<SmsCodeEntity>(mContext) {
            @Override
            public void success(SmsCodeEntity entity) {
                // Unlike error, this does not call super.success.
                dismissProgressDialog();
                smsCodeEntity = entity;
                // The countdown starts only on success, so a failed request leaves the button
                // clickable.
                tbGetCode.start();
                ToastUtils.show(mContext,smsCodeEntity.getRsp_msg());
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                dismissProgressDialog();
                ToastUtils.show(mContext,msg);
            }
        });
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();

        boolean phone4 = StringUtils.isMobile(phone);
        if (!phone4) {
            ToastUtils.show(mContext,"手机号格式不正确");
            return;
        }
        // Only proves that some earlier code request succeeded; the code itself is checked by the
        // server.
        if (smsCodeEntity == null){
            ToastUtils.show(mContext,"验证码不正确");
            return;
        }
        loginByPhone();
    }

    private void loginByPhone() {
        String phone = etPhone.getText().toString().trim();
        String code = etCaptcha.getText().toString().trim();

        showProgressDialog();
        // The third argument is empty here, while LoginBindPhoneActivity passes its wxInfo. The
        // fourth is the string saved under LoginActivity.KEY_LOGIN_EXTRA_INFO, or empty if none is
        // saved.
        RequestManager.loginByPhone(phone,code, "", SPManager.getInstance().getString(LoginActivity.KEY_LOGIN_EXTRA_INFO, ""), "", new SimpleHttpCallback<UserEntity>(mContext) {
            @Override
            public void success(UserEntity entity) {
                dismissProgressDialog();

                // In the invite-code case the user is not saved and no "login" event is posted;
                // the invite screen gets the typed phone and the server key.
                if (entity.getNeed_invite_code() == 1) {
                    //需要填写邀请码
                    PageManager.startInviteCodeActivity(mContext, phone, "","",entity.getKey());
                    // The callback can arrive after the fragment has left its activity, when
                    // getActivity returns null.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    return;
                }
                // Saves the typed phone, unlike LoginBindPhoneActivity, which saves the mobile
                // number from the server's user info.
                SPManager.getInstance().putString("key_user_name", phone);
                UserManager.getInstance().setUserEntity(entity);
                EventBus.getDefault().post(new EventBusBean("login"));

                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                dismissProgressDialog();
                ToastUtils.show(mContext,msg);
            }
        });
    }

    public interface LoginByCaptchaFragmentListener {
        void onOneKeyLogin();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails at attach time, not at the
        // first click.
        if (context instanceof LoginByCaptchaFragmentListener) {
            mListener = (LoginByCaptchaFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement LoginByCaptchaFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Same value as in LoginBindPhoneActivity; only the request code matched here matters to this
     * fragment.
     */
    private static final int REQUEST_COUNTRY = 121;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires the request code, RESULT_OK and a non-null intent; the country itself is not
        // stored, only shown.
        if (requestCode == REQUEST_COUNTRY && resultCode == Activity.RESULT_OK && data != null) {
            CountryEntity.CountryInfo country = data.getParcelableExtra("COUNTRY_INFO");
            if (country != null) {
                tvCountryCode.setText("+" + country.getRegionid());
            }
        }
    }

    @Override
    protected void lazyInitData() {

    }
}
