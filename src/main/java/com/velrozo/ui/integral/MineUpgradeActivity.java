/*
 * Shows the current user's avatar, name and level, then requests upgrade data to fill a
 * three-column grid of next-level rights and a list of upgrade tasks. The upgrade button sends an
 * upgrade request under a progress dialog. On success it refreshes the stored user info, posts a
 * "login" event on the default EventBus and shows a success dialog, and either dialog button
 * closes the screen.
 */
package com.velrozo.ui.integral;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.UserEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.manager.DialogManager;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.RoundGradientView;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.entity.IntegralUpgradeEquityEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.integral.adapter.IntegralUpgradeTaskListAdapter;
import com.velrozo.ui.integral.adapter.UpgradeEquityGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 等级升级
 */
@Route(path = "/android/UpgradePage")
public class MineUpgradeActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.recycler_view_equity)
    RecyclerView recyclerViewEquity;
    @BindView(R.id.recycler_view_task)
    RecyclerView recyclerViewTask;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_hint_title1)
    TextView tvHintTitle1;
    @BindView(R.id.view_progress)
    RoundGradientView viewProgress;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_upgrade)
    View tvUpgrade;

    IntegralUpgradeTaskListAdapter taskAdapter;
    IntegralUpgradeEquityEntity equityEntity;

    /**
     * Starts as an empty list so the task adapter has a list before the first load replaces it.
     */
    List<IntegralUpgradeEquityEntity.UpDataBean> upDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_upgrade;
    }

    @Override
    protected void initView() {
        setStatusBarStyle(4);

        mytitlebar.setFinishActivity(this);
        mytitlebar.setTitle("升级");
        mytitlebar.setShowStatusbarLayout();
        mytitlebar.setBackgroundColor(Color.parseColor("#1F202A"));
        mytitlebar.getTitleView().setTextColor(Color.WHITE);
        mytitlebar.getBackView().setImageResource(R.drawable.ic_back_white);
        mytitlebar.getBackView().setColorFilter(Color.parseColor("#E7C6AB"));
        mytitlebar.setTitleTextColor(Color.parseColor("#E7C6AB"));
        // setupTaskList must run before loadEquity, because the load's success callback calls
        // taskAdapter.setNewData.
        setupTaskList();

        loadEquity();

    }

    @Override
    protected void initData() {
        // The header is filled from the user info held by UserManager, not from the upgrade
        // response.
        UserEntity.UserInfo user = UserManager.getInstance().getUserInfo();
        ImageLoader.loadCircleImage(mContext, ivAvatar, user.getAvatar(), R.drawable.ic_default_avatar_white);
        tvName.setText(user.getNickname());
        tvLevel.setText("当前等级：" + user.getLevel_name());
    }

    private void setupTaskList() {
        recyclerViewTask.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewTask.setAdapter(taskAdapter = new IntegralUpgradeTaskListAdapter(upDataList));
    }

    @OnClick({R.id.tv_upgrade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upgrade:
                upgrade();
                break;
        }
    }

    private void loadEquity() {
        // The argument 1 is passed as it stands; with no error override, failures get only the
        // base callback's handling.
        RequestManager.upgrateEquity(1, new SimpleHttpCallback<IntegralUpgradeEquityEntity>(mContext) {
            @Override
            public void success(IntegralUpgradeEquityEntity data) {
                super.success(data);
                equityEntity = data;
                IntegralUpgradeEquityEntity.UserBean user = data.getUser();

                recyclerViewEquity.setLayoutManager(new GridLayoutManager(MineUpgradeActivity.this.mContext, 3));
                List<IntegralUpgradeEquityEntity.LevelRightBean> rights = data.getLevel_right();
                // A null or empty rights list hides both the heading and the grid; otherwise the
                // heading shows the next level's name followed by the rights suffix, and the grid
                // shows the rights.
                if (rights == null || rights.size() == 0) {
                    tvHintTitle1.setVisibility(View.GONE);
                    recyclerViewEquity.setVisibility(View.GONE);
                } else {
                    tvHintTitle1.setText(user.getNext_level_name() + "专享权益");
                    tvHintTitle1.setVisibility(View.VISIBLE);
                    recyclerViewEquity.setVisibility(View.VISIBLE);
                    recyclerViewEquity.setAdapter(new UpgradeEquityGridAdapter(rights));
                }

                //升级任务
                upDataList = data.getUp_data();
                // Each load replaces the task list as a whole rather than appending to it.
                taskAdapter.setNewData(upDataList);

                // With no next level name the button turns INVISIBLE, which keeps its space in the
                // layout, rather than GONE.
                if (TextUtils.isEmpty(user.getNext_level_name())) {

                    tvUpgrade.setVisibility(View.INVISIBLE);
                }else{
                    tvUpgrade.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    private void upgrade() {
        // The progress dialog is dismissed on both the success path and the error path.
        showProgressDialog();
        RequestManager.upgrate(new SimpleHttpCallback<BaseEntity>(mContext) {
            @Override
            public void success(final BaseEntity baseEntity) {
                super.success(baseEntity);
                dismissProgressDialog();
                // The stored user info is refreshed and the "login" event is posted before the
                // dialog opens; the activity stays open until either dialog button is pressed.
                UserManager.getInstance().updateUserInfo();
                EventBus.getDefault().post(new EventBusBean("login"));
                DialogManager.getInstance(MineUpgradeActivity.this.mContext).showLevelUpgradeSuccessDialog(new DialogManager.OnClickListener() {
                    @Override
                    public void onClickConfirm() {
                        finish();
                    }

                    @Override
                    public void onClickCancel() {
                        finish();
                    }
                });

            }

            @Override
            public void error(final int code, final String msg) {
                super.error(code, msg);
                // On failure the server message is shown as a toast and the screen stays open.
                ToastUtils.show(MineUpgradeActivity.this.mContext, msg);
                dismissProgressDialog();
            }
        });
    }
}
