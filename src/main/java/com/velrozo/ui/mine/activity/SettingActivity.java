package com.velrozo.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.entity.UserEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.UserManager;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.manager.PageManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：修改昵称，退出登录
 */
@Route(path = "/android/SettingPage")
public class SettingActivity extends PlainTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_setting;
    }

    @Override
    protected String getDefaultTitle() {
        return "设置";
    }

    @Override
    protected void initData() {
        findViewById(R.id.ll_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.openUserInfoPage(mContext, 0);
            }
        });
        findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs before "login_out" is posted, so subscribers react to a user who is
                // already logged out.
                UserManager.getInstance().logout();
                EventBus.getDefault().post(new EventBusBean("login_out"));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // This runs on every resume, so a nickname changed on the user info page shows on return.
        // With no user, the text is empty.
        super.onResume();
        UserEntity.UserInfo info = UserManager.getInstance().getUserInfo();
        ((TextView) findViewById(R.id.tv_nickname)).setText(info == null ? "" : StringUtils.safeString(info.getNickname()));
    }
}
