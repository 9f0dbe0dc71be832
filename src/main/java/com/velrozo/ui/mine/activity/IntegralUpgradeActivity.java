/*
 * Shows the user's next level name and, when upgrade data came with the launching intent, lets the
 * user request the upgrade. initView reads the serialized equity entity and the next level name
 * from the cached user info. The upgrade button checks the score, or else the fan and commission
 * thresholds, against that entity, then either sends the upgrade request or shows a failure
 * dialog. A successful upgrade refreshes user info, posts a "login" EventBusBean on the default
 * bus and closes the screen from the success dialog.
 */
package com.velrozo.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.DialogManager;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.entity.IntegralUpgradeEquityEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class IntegralUpgradeActivity extends BaseActivity {

    public static final String UPGRADE_ENTITY_KEY = "INTENT_UPGRADE_ENTITY";

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.tv_upgrade_des)
    TextView tvUpgradeDes;
    @BindView(R.id.tv_upgrade_title)
    TextView tvUpgradeTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    IntegralUpgradeEquityEntity equityEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_upgrade;
    }

    @Override
    protected void initView() {
        // May be null when the intent carries no entity, and both the list setup and the click
        // handler check for that.
        equityEntity = (IntegralUpgradeEquityEntity) getIntent().getSerializableExtra(UPGRADE_ENTITY_KEY);
        mytitlebar.setTitle("升级");
        mytitlebar.setFinishActivity(this);
        // The level name comes from the cached user info, not from the intent entity, and a null
        // name would show as the text null in both labels.
        String upgradeTitle = UserManager.getInstance().getUserInfo().getNext_level();
        tvUpgradeTitle.setText(upgradeTitle + "专享权益");
        tvUpgradeDes.setText("温馨提示：您的升级条件已达到，可升级至" + upgradeTitle);
        if (equityEntity != null) {
            setupRightsList();
        }
    }

    // 设置升级权益列表
    private void setupRightsList() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        equityEntity.getLevel_right();
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tv_upgrade)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_upgrade) {
            if (equityEntity == null) return;
            long myScore = equityEntity.getScore();
            long needScore = equityEntity.getNeed_score();
            // Remaining score, clamped at zero: a score of 80 with 100 needed gives 20, a score of
            // 120 gives 0, and equal values also give 0.
            long score = myScore > needScore ? 0 : needScore - myScore; // 还需要的积分
            if (score == 0) {
                upgrade();
            } else {
                // With the score still short, the upgrade is allowed anyway when direct fans,
                // indirect fans and commission each meet their own threshold, and all three must
                // hold.
                if (equityEntity.getDirect_fans() >= equityEntity.getNeed_direct_fans() &&
                        equityEntity.getIndirect_fans() >= equityEntity.getNeed_indirect_fans() &&
                        equityEntity.getCommission() >= equityEntity.getNeed_commission()) {
                    upgrade();
                } else {
                    DialogManager.getInstance(mContext).showLevelUpgradeFailureDialog(new DialogManager.OnClickListener() {
                        @Override
                        public void onClickCancel() {
                        }

                        @Override
                        public void onClickConfirm() {
                            // Confirming the failure dialog closes the screen, while cancelling
                            // leaves it open.
                            finish();
                        }
                    });
                }
            }
        }
    }

    // 立即升级
    private void upgrade() {
        // The progress dialog is dismissed in both the success and the error callback.
        showProgressDialog();

        RequestManager.upgrate(new SimpleHttpCallback<BaseEntity>(mContext) {
            @Override
            public void success(BaseEntity entity) {
                super.success(entity);
                dismissProgressDialog();
                UserManager.getInstance().updateUserInfo();
                EventBus.getDefault().post(new EventBusBean("login"));

                // Either button of the success dialog closes the screen.
                DialogManager.getInstance(mContext).showLevelUpgradeSuccessDialog(new DialogManager.OnClickListener() {
                    @Override
                    public void onClickCancel() {
                        finish();
                    }

                    @Override
                    public void onClickConfirm() {
                        finish();
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                CommonUtils.handleRequestError(mContext, code, msg, "");
                dismissProgressDialog();
            }
        });
    }
}
