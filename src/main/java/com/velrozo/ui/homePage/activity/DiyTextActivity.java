/*
 * Edits the user's custom text, which the title sets as the user's "little tail". initView loads
 * the text cached in UserManager into the input. On save, the trimmed input is compared with the
 * cached value, and an unchanged value finishes with RESULT_OK without any request. A changed
 * value is sent through RequestManager.setDiyText, and only after success is the cached user
 * entity updated and the screen closed with RESULT_OK.
 */
package com.velrozo.ui.homePage.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.UserEntity;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.RoundGradientTextView;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;

public class DiyTextActivity extends BaseActivity {
    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_save)
    RoundGradientTextView tvSave;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diy_text;
    }

    @Override
    protected void initView() {
        mytitlebar.setTitle("自定义小尾巴");
        mytitlebar.setFinishActivity(this);

        UserEntity.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            etContent.setText(StringUtils.safeString(userInfo.getDiy_text()));
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // Trimming happens before the comparison, so a stored "hi" and the input "  hi " count as
        // equal and no request is sent.
        String content = etContent.getText().toString().trim();

        UserEntity.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (TextUtils.equals(StringUtils.safeString(userInfo.getDiy_text()), StringUtils.safeString(content))) {
                ToastUtils.show(mContext, "保存成功");
                setResult(RESULT_OK);
                finish();
                return;
            }
        }

        // The callback captures userInfo as it was read just above. On success it updates that
        // object and stores it back in UserManager, but only when it is non-null. On error the
        // dialog is dismissed and the screen stays open so the user can retry.
        showProgressDialog();
        RequestManager.setDiyText(StringUtils.safeString(content), new SimpleHttpCallback<BaseEntity>(mContext) {
            @Override
            public void success(BaseEntity entity) {
                super.success(entity);
                DiyTextActivity.this.dismissProgressDialog();
                if (userInfo != null) {
                    userInfo.setDiy_text(content);
                    UserEntity userEntity = UserManager.getInstance().getUserEntity();
                    userEntity.setUserinfo(userInfo);
                    UserManager.getInstance().setUserEntity(userEntity);
                    ToastUtils.show(DiyTextActivity.this.mContext, "保存成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                DiyTextActivity.this.dismissProgressDialog();
            }
        });
    }
}
