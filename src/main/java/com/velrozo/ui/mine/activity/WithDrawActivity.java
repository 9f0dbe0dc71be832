package com.velrozo.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.entity.UserEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.entity.WithdrawInfoEntity;
import com.velrozo.entity.WithdrawResultEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.integral.IntegralWithDrawListActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现：type 0 余额，1 奖励；amount 为空时显示用户的可提现余额，提现信息到达后显示该类型的可提现金额和规则。标题栏的"明细"打开该类型的提现记录
 */
@Route(path = "/android/WithdrawMoneyPage")
public class WithDrawActivity extends PlainTitleActivity {

    /**
     * Null until loadWithdrawInfo succeeds, and withdraw() does nothing while it is null.
     */
    private WithdrawInfoEntity withdrawInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_withdraw;
    }

    @Override
    protected String getDefaultTitle() {
        // Type 1 is the reward withdrawal; any other value is treated as balance.
        return getIntent().getIntExtra("type", 0) == 1 ? "奖励提现" : "余额提现";
    }

    @Override
    protected void initData() {
        // The route amount, or the user's credit, shows only until the withdraw info arrives and
        // replaces it with that type's credit.
        String amount = getIntent().getStringExtra("amount");
        if (TextUtils.isEmpty(amount)) {
            UserEntity.UserInfo info = UserManager.getInstance().getUserInfo();
            amount = info == null ? "" : info.getCredit();
        }
        ((TextView) findViewById(R.id.tv_amount)).setText("￥" + StringUtils.safeString(amount));
        ((TitleBar) findViewById(R.id.mytitlebar)).setAction("明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens the reward withdrawal list; any other type opens the balance detail
                // list.
                startActivity(new Intent(mContext, getIntent().getIntExtra("type", 0) == 1 ? IntegralWithDrawListActivity.class : DetailWithDrawActivity.class));
            }
        });
        findViewById(R.id.tv_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdraw();
            }
        });
        loadWithdrawInfo();
    }

    private void loadWithdrawInfo() {
        RequestManager.withdrawInfo(getIntent().getIntExtra("type", 0), new SimpleHttpCallback<WithdrawInfoEntity>(mContext) {
            @Override
            public void success(WithdrawInfoEntity entity) {
                withdrawInfo = entity;
                ((TextView) findViewById(R.id.tv_amount)).setText("￥" + StringUtils.safeString(entity.getCredit()));
                ((TextView) findViewById(R.id.tv_rule)).setText(StringUtils.safeString(entity.getWithdraw_rule()));
            }
        });
    }

    /**
     * 提现关闭、金额为空、超过可提现金额、低于最低金额或不是倍数时提示，否则提交
     */
    private void withdraw() {
        // Taps made before the withdraw info loads are ignored without a message.
        if (withdrawInfo == null) {
            return;
        }
        String amount = ((EditText) findViewById(R.id.et_amount)).getText().toString().trim();
        // Input that cannot be parsed counts as 0.
        float money = StringUtils.toFloat(amount, 0F);
        // A multiple of 0, or one that cannot be parsed, turns off the multiple check below.
        float bei = StringUtils.toFloat(withdrawInfo.getWithdraw_bei(), 0F);
        // Order matters: a closed withdrawal is reported before any check on the input.
        if ("1".equals(withdrawInfo.getWithdraw_off())) {
            ToastUtils.show(mContext, withdrawInfo.getWithdraw_close_msg());
        } else if (TextUtils.isEmpty(amount)) {
            ToastUtils.show(mContext, "请输入提现金额");
        } else if (money > StringUtils.toFloat(withdrawInfo.getCredit(), 0F)) {
            ToastUtils.show(mContext, "可提现金额不足");
        } else if (money < StringUtils.toFloat(withdrawInfo.getWithdraw_min(), 0F)) {
            ToastUtils.show(mContext, "最低提现" + withdrawInfo.getWithdraw_min() + "元");
        } else if (bei > 0 && money % bei != 0) {
            ToastUtils.show(mContext, "提现金额须为" + withdrawInfo.getWithdraw_bei() + "的整数倍");
        } else {
            final int type = getIntent().getIntExtra("type", 0);
            // The trimmed text is sent, not the parsed float.
            RequestManager.withdraw(type, amount, new SimpleHttpCallback<WithdrawResultEntity>(mContext) {
                @Override
                public void success(WithdrawResultEntity entity) {
                    ToastUtils.show(mContext, entity.getRsp_msg());
                    // Refreshes the stored user, so other screens see the new balance.
                    UserManager.getInstance().updateUserInfo();
                    if (type == 1) {
                        EventBus.getDefault().post(new EventBusBean("EVENT_SUCCESS_INTEGRAL_WITHDRAW"));
                    }
                    // Reloading replaces the credit and rule with the server's values after the
                    // withdrawal.
                    loadWithdrawInfo();
                }

                @Override
                public void error(int code, String msg) {
                    CommonUtils.handleRequestError(mContext, code, msg, "提现失败");
                }
            });
        }
    }
}
