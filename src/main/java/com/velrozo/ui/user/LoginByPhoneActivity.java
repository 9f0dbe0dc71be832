/*
 * Hosts the SMS-code login screen: initView sets up the title bar, puts a LoginByCaptchaFragment
 * into fl_content and registers with EventBus. It also offers WeChat login, which checks that
 * WeChat is installed, gets the user's platform info through UMShareAPI, turns it into a code with
 * WxUtils and sends that to the server with RequestManager.wxLogin. The server reply either opens
 * the bind-phone page or stores the user and posts a "login" event. The activity subscribes to
 * that same event and finishes on it, so a login that succeeds on any page closes this screen.
 */
package com.velrozo.ui.user;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.entity.UserEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.SPManager;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.TitleBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrozo.R;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.util.WxUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短信验证码登录页面
 */
public class LoginByPhoneActivity extends BaseActivity implements LoginByCaptchaFragment.LoginByCaptchaFragmentListener {

    private static final String TAG = "LoginByPhoneActivity";

    @BindView(R.id.mytitlebar)
    TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_by_phone;
    }

    @Override
    protected void initView() {
        setStatusBarStyle(1);
        titleBar.setFinishActivity(this);
        titleBar.setLeftImgRes(R.drawable.ic_back);
        // The password-login page opens on top of this one; this screen closes through the "login"
        // event when that page succeeds.
        titleBar.setAction("密码登录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageManager.startLoginByPwdPage(mContext);
            }
        });
        addCaptchaFragment();
        // This registration pairs with the unregister call in onDestroy; the subscriber below is
        // only live between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Only the WeChat button is bound here; the fragment handles its own clicks.
     */
    @OnClick({R.id.ll_login_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login_wx:
                loginWithWechat();
                break;
        }
    }

    public void loginWithWechat() {
        // If WeChat is not installed, the user is told and no authorization is started.
        boolean isInstall = UMShareAPI.get(mContext).isInstall(this, SHARE_MEDIA.WEIXIN);
        if (!isInstall) {
            ToastUtils.show(mContext, "您没有安装微信");
            return;
        }
        // Only onComplete does any work; an error or a cancel leaves the screen as it was, with no
        // message.
        UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                wxLogin(WxUtils.getWxUserInfo(map));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * The WeChat code is sent with two empty strings as the other arguments, and a progress dialog
     * stays up until the server answers.
     */
    private void wxLogin(String wx_code) {
        showProgressDialog();
        RequestManager.wxLogin(wx_code, "", "", new SimpleHttpCallback<UserEntity>(mContext) {
            @Override
            public void success(UserEntity entity) {
                super.success(entity);
                dismissProgressDialog();
                // When need_mobile_login is 1, the same WeChat code goes to the bind-phone page,
                // and this activity stays open and stores nothing.
                if(entity.getNeed_mobile_login()==1){
                    PageManager.startBindPhonePage(mContext,wx_code);
                }else{
                    // A reply with no userinfo ends here silently, with no user saved and no event
                    // posted.
                    if (entity.getUserinfo() == null) {
                        return;
                    }
                    String lastLoginPhone = entity.getUserinfo().getMobile();
                    // key_user_name holds the last login phone; LoginByPwdActivity reads it to
                    // prefill its phone field.
                    SPManager.getInstance().putString("key_user_name", lastLoginPhone);
                    UserManager.getInstance().setUserEntity(entity);
                    // The "login" event is also delivered to this activity's own onGetEvent, which
                    // finishes it.
                    EventBus.getDefault().post(new EventBusBean("login"));
                    finish();
                }

            }

            @Override
            public void error(int code, String msg) {
                dismissProgressDialog();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI only gets the WeChat authorization result through this call; without it the
        // UMAuthListener above would not be called.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so finish can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEvent(EventBusBean event) {
        String eventType = event.getType();
        switch (eventType) {
            case "login":
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, so page time is tracked only while the screen is in the
        // foreground.
        StatisticsManager.onPageStart(mContext, "LoginByPhoneActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, "LoginByPhoneActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void addCaptchaFragment() {
        // replace removes any fragment already in fl_content before adding the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new LoginByCaptchaFragment()).commit();
    }

    @Override
    protected boolean isShowClip() {
        return false;
    }

    @Override
    public void onOneKeyLogin() {

    }
}
