/*
 * Screen that links the signed-in account to WeChat. Tapping the bind row asks UMShareAPI for the
 * user's WeChat platform info. When that completes, requestBindWx sends the extracted union id to
 * the server. A successful reply replaces the stored user entity, posts a login event over
 * EventBus and finishes with RESULT_OK so the caller can react. A failed reply shows the server
 * message and keeps the screen open.
 */
package com.velrozo.ui.mine.activity;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.entity.UserEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.TitleBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrozo.R;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.util.WxUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindWXTipActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_wxtip;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mytitlebar.setTitle("绑定微信");
        mytitlebar.setFinishActivity(this);
    }


    @OnClick(R.id.ll_bind_wx)
    public void onViewClicked() {
        bindWeChat();
    }

    /**
     * 绑定微信
     */
    public void bindWeChat() {
        // Only onComplete moves the flow forward; onStart, onError and onCancel do nothing, so the
        // user stays on this screen.
        UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // WxUtils pulls the union id out of the platform data map returned by the
                // authorization.
                String unionid = WxUtils.getUnionId(data);
                requestBindWx(unionid);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    private void requestBindWx(String unionid) {
        // The progress dialog opened here is dismissed on both the success path and the error
        // path.
        showProgressDialog();
        RequestManager.mobilebindwx(unionid, new SimpleHttpCallback<UserEntity>(mContext) {

            @Override
            public void success(UserEntity object) {
                dismissProgressDialog();
                // The server's reply becomes the current user, and the login event lets other
                // screens refresh from it before this one closes.
                UserManager.getInstance().setUserEntity(object);
                EventBus.getDefault().post(new EventBusBean("login"));
                setResult(RESULT_OK);//成功
                finish();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                dismissProgressDialog();
                ToastUtils.show(mContext,msg);
            }
        });
    }
}
