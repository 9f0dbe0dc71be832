/*
 * The robot home screen, which switches between a logged-out panel and a logged-in panel and
 * routes taps from its buttons. updateLoginState is the one place that shows one panel, hides the
 * other and enables or disables the stop-send and select-commodity buttons; login and logout only
 * call it. Other buttons open the recharge, buy and commodity pages through PageManager, and the
 * back button finishes the activity.
 */
package com.velrozo.ui.robot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.widget.RoundGradientTextView;
import com.velrozo.R;
import com.velrozo.manager.PageManager;
import com.velrozo.ui.BaseActivity;

public class RobotHomeActivity extends BaseActivity {

    @BindView(R.id.layout_robot_no_login)
    View layout_no_login;
    @BindView(R.id.layout_robot_has_login)
    View layout_has_login;
    @BindView(R.id.robot_user_photo)
    ImageView robot_user_photo;
    @BindView(R.id.robot_user_name)
    TextView robot_user_name;
    @BindView(R.id.robot_stop_send)
    RoundGradientTextView robot_stop_send;
    @BindView(R.id.robot_select_commodity)
    RoundGradientTextView robot_select_commodity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_robot_home;
    }

    @Override
    protected void initView() {
        setStatusBarStyle(3);
    }

    @Override
    protected void initData() {
        // Starts logged out, which needs the bound views from the binding class to exist by now.
        updateLoginState(false);
    }

    /**
     * Every id listed here gets a click listener in the binding class that forwards to this
     * method, so adding a button means adding its id here and a case below.
     */
    @OnClick({R.id.bar_back,
            R.id.robot_balance_Recharge,
            R.id.robot_balance_buy,
            R.id.robot_select_commodity,
            R.id.root_user_quit,
            R.id.root_user_login,
            R.id.robot_stop_send
    })
    public void onViewClicked(View view) {
        // Dispatches on the tapped view's id; ids without a case fall through to default and are
        // ignored.
        switch (view.getId()) {
            case R.id.root_user_quit:     //注销
                logout();
                break;
            case R.id.root_user_login:    //登录
                login();
                break;
            case R.id.robot_stop_send:    //停止发送
                stopSend();
                break;
            case R.id.robot_balance_Recharge:  //充值
                PageManager.openRechargePage(mContext);
                break;
            case R.id.robot_balance_buy:    //购买
                PageManager.openRobotBuyPage(mContext);
                break;
            case R.id.robot_select_commodity:    //选择商品
                PageManager.openSelectCommodityPage(mContext);
                break;
            case R.id.bar_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void logout() {
        updateLoginState(false);
    }

    private void login() {
        updateLoginState(true);
    }

    private void stopSend() {

    }

    /**
     * The two panels are kept mutually exclusive, and the stop-send and select-commodity buttons
     * are usable only while the logged-in panel shows; for each button the style and clickability
     * are set from the same branch.
     */
    private void updateLoginState(boolean isLogin) {
        if (isLogin) {
            layout_has_login.setVisibility(View.VISIBLE);
            layout_no_login.setVisibility(View.GONE);

            robot_stop_send.setStyleState(true);
            robot_stop_send.setClickable(true);

            robot_select_commodity.setStyleState(true);
            robot_select_commodity.setClickable(true);

        } else {
            layout_has_login.setVisibility(View.GONE);
            layout_no_login.setVisibility(View.VISIBLE);

            robot_stop_send.setStyleState(false);
            robot_stop_send.setClickable(false);

            robot_select_commodity.setStyleState(false);
            robot_select_commodity.setClickable(false);
        }
    }

}
