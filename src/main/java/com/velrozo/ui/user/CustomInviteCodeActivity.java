package com.velrozo.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.entity.UserEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.SPManager;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ToastUtils;
import com.velrozo.R;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.mine.activity.BlackTitleBaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写邀请码：服务端要求邀请码时由登录页打开，提交邀请码完成手机号登录（key 代替已校验过的短信验证码）
 */
@Route(path = "/android/CustomInviteCodePage")
public class CustomInviteCodeActivity extends BlackTitleBaseActivity {

    private EditText etInviteCode;
    private String mobile;
    private String wxInfo;
    private String key;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_invite_code;
    }

    @Override
    protected void initView() {
        setStatusBarStyle(1);
        initTitleBar("填写邀请码");
        // These extras come from the login page. mobile, key and wx_info are only passed back
        // unchanged to loginByPhone, and each is null when its extra is absent.
        mobile = getIntent().getStringExtra("mobile");
        wxInfo = getIntent().getStringExtra("wx_info");
        key = getIntent().getStringExtra("key");
        ((TextView) findViewById(R.id.user_tv_invite_mobile)).setText("手机号：" + mobile);
        etInviteCode = findViewById(R.id.user_et_invite_code);
        // Fills in the code from the "code" extra. The field stays empty when the extra is
        // missing.
        etInviteCode.setText(getIntent().getStringExtra("code"));
        findViewById(R.id.user_tv_invite_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void submit() {
        // Surrounding spaces are removed, so a code of only spaces counts as empty and no request
        // is sent.
        String inviteCode = etInviteCode.getText().toString().trim();
        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtils.show(mContext, "请填写邀请码");
            return;
        }
        showProgressDialog();
        // Sends the extra info that LoginActivity stored, or "" if none was ever stored.
        RequestManager.loginByPhone(mobile, key, wxInfo, SPManager.getInstance().getString(LoginActivity.KEY_LOGIN_EXTRA_INFO, ""), inviteCode, new SimpleHttpCallback<UserEntity>(mContext) {
            @Override
            public void success(UserEntity entity) {
                dismissProgressDialog();
                // Order matters: the user is saved before the "login" event is posted, so
                // listeners can read the new user. The page closes last.
                SPManager.getInstance().putString("key_user_name", mobile);
                UserManager.getInstance().setUserEntity(entity);
                EventBus.getDefault().post(new EventBusBean("login"));
                finish();
            }

            @Override
            public void error(int code, String msg) {
                // On failure the page stays open with the code, so it can be corrected and
                // submitted again.
                dismissProgressDialog();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    protected boolean isShowClip() {
        return false;
    }
}
