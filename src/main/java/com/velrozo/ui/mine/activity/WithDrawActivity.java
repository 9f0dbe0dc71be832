package com.velrozo.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.entity.UserEntity;
import com.belrovio.manager.UserManager;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;

/**
 * 提现：type 0 余额，1 奖励；amount 为空时显示用户的可提现余额。标题栏的"明细"打开提现记录
 */
@Route(path = "/android/WithdrawMoneyPage")
public class WithDrawActivity extends PlainTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_withdraw;
    }

    @Override
    protected String getDefaultTitle() {
        return getIntent().getIntExtra("type", 0) == 1 ? "奖励提现" : "余额提现";
    }

    @Override
    protected void initData() {
        String amount = getIntent().getStringExtra("amount");
        if (TextUtils.isEmpty(amount)) {
            UserEntity.UserInfo info = UserManager.getInstance().getUserInfo();
            amount = info == null ? "" : info.getCredit();
        }
        ((TextView) findViewById(R.id.tv_amount)).setText("￥" + StringUtils.safeString(amount));
        ((TitleBar) findViewById(R.id.mytitlebar)).setAction("明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, DetailWithDrawActivity.class));
            }
        });
    }
}
