/*
 * Screen that edits one profile field of the signed-in user, either the nickname or the WeChat id,
 * as chosen by the EXTRA_TYPE intent extra. initView reads the type, sets the title and prefills
 * the text box from the cached user info. The submit button routes to saveNickname or
 * saveWechatId. Each save trims and checks the input and sends it to the server. On success it
 * writes the new value into the cached UserEntity, posts TO_USER_CHANGE and closes. On failure it
 * passes the error to CommonUtils.handleRequestError with a fallback message.
 */
package com.velrozo.ui.mine.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.UserEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.RexUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称或微信号
 */
public class EditInfoActivity extends BaseActivity {
    /**
     * Intent extra key for the edit type; a missing extra reads as 0, which is nickname mode.
     */
    public final static String EXTRA_TYPE = "TYPE";
    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.et_content)
    EditText etContent;

    // 0表示修改昵称，1表示修改微信号
    private int type;
    /**
     * Avatar read in initView; editUserInfo sends it together with the new nickname, so the
     * request carries the avatar the user already has.
     */
    private String avatar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        mytitlebar.setTitle(type == 0 ? "修改昵称" : "修改微信号");
        mytitlebar.setFinishActivity(this);

        // getUserInfo is used without a null check, so this screen requires a signed-in user with
        // cached info.
        UserEntity.UserInfo info = UserManager.getInstance().getUserInfo();
        avatar = info.getAvatar();
        etContent.setText(type == 0 ? info.getNickname() : info.getWechat_id());
        // Only WeChat id mode switches the box to plain text input; nickname mode keeps the
        // layout's own input type.
        if (type == 1) {
            etContent.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }


    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Any type other than 0 is treated as the WeChat id, which matches the title choice in
        // initView.
        if (type == 0) {
            saveNickname();
        } else {
            saveWechatId();
        }
    }

    private void saveNickname() {
        String content = etContent.getText().toString().trim();
        // Input is trimmed first, so a value of only spaces counts as empty and no request is
        // sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(mContext, "请填写内容");
            return;
        }
        showProgressDialog();
        RequestManager.editUserInfo(avatar, content, new SimpleHttpCallback<BaseEntity>(mContext) {
            @Override
            public void success(BaseEntity object) {
                super.success(object);
                dismissProgressDialog();
                // The cached entity is patched with the value just sent rather than reloaded. If
                // no entity is cached, the server change still stands and the screen closes.
                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                if (userEntity != null) {
                    UserEntity.UserInfo userinfo = userEntity.getUserinfo();
                    userinfo.setNickname(content);
                    userEntity.setUserinfo(userinfo);
                    UserManager.getInstance().setUserEntity(userEntity);
                }
                ToastUtils.show(mContext, "修改成功");
                EventBus.getDefault().post(new EventBusBean("TO_USER_CHANGE"));
                finish();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                dismissProgressDialog();
                CommonUtils.handleRequestError(mContext, code, msg, "修改失败");
            }
        });
    }

    private void saveWechatId() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(mContext, "请填写内容");
            return;
        }

        // After the empty check, RexUtils.isValidLength must also accept the id; otherwise a toast
        // is shown and no request is made.
        if (!RexUtils.isValidLength(content)) {
            ToastUtils.show(mContext, "请填写正确的微信号");
            return;
        }
        showProgressDialog();
        RequestManager.bindWxid(content, new SimpleHttpCallback<BaseEntity>(mContext) {
            @Override
            public void success(BaseEntity object) {
                super.success(object);
                dismissProgressDialog();
                // Same cache patch as saveNickname but for wechat_id, so other screens that handle
                // TO_USER_CHANGE read the new id.
                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                if (userEntity != null) {
                    UserEntity.UserInfo userinfo = userEntity.getUserinfo();
                    userinfo.setWechat_id(content);
                    userEntity.setUserinfo(userinfo);
                    UserManager.getInstance().setUserEntity(userEntity);
                }
                ToastUtils.show(mContext, "修改成功");
                EventBus.getDefault().post(new EventBusBean("TO_USER_CHANGE"));
                finish();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                dismissProgressDialog();
                CommonUtils.handleRequestError(mContext, code, msg, "修改失败");
            }
        });
    }
}
