/*
 * Lets the user pick four robot timing values, each shown in its own TextView: two time ranges
 * written as start-end, and two intervals written as a number followed by minutes. Each tap opens
 * a picker from DialogManager, and the picker's callback writes the chosen value straight into the
 * tapped view. Nothing in this class stores or sends the values.
 */
package com.velrozo.ui.robot;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.manager.DialogManager;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.ui.BaseActivity;

/**
 * 时间设置
 */
public class RobotTimeSetActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.robot_weixin_time)
    TextView weixin_time;
    @BindView(R.id.robot_weixin_circle_time)
    TextView circle_time;
    @BindView(R.id.robot_weixin_time_interval)
    TextView weixin_time_interval;
    @BindView(R.id.robot_weixin_circle_time_interval)
    TextView circle_time_interval;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_robot_time_set;
    }

    @Override
    protected void initView() {
        mytitlebar.setTitle("时间设置");
        mytitlebar.setFinishActivity(this);
    }

    @Override
    protected void initData() {

    }


    /**
     * All four ids arrive here; the view id decides which dialog opens and which TextView its
     * callback updates.
     */
    @OnClick({R.id.robot_weixin_time, R.id.robot_weixin_circle_time, R.id.robot_weixin_time_interval, R.id.robot_weixin_circle_time_interval})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.robot_weixin_time:
                DialogManager.getInstance(mContext).showTimeRangePickerDialog("", new DialogManager.OnTimePickerListener() {
                    @Override
                    public void onTimePicked(String startTime, String endTime) {
                        // The two picked times are joined with a hyphen, so a start of 9:00 and an
                        // end of 18:00 would display as 9:00-18:00.
                        weixin_time.setText(startTime + "-" + endTime);
                    }
                });
                break;
            case R.id.robot_weixin_circle_time:
                DialogManager.getInstance(mContext).showTimeRangePickerDialog("", new DialogManager.OnTimePickerListener() {
                    @Override
                    public void onTimePicked(String startTime, String endTime) {
                        circle_time.setText(startTime + "-" + endTime);
                    }
                });
                break;
            case R.id.robot_weixin_time_interval:
                DialogManager.getInstance(mContext).showIntervalPickerDialog("", new DialogManager.OnTimePickerListener() {
                    @Override
                    public void onTimePicked(String startTime, String endTime) {
                        // An interval uses only startTime and ignores endTime, so a picked value
                        // of 30 displays as 30分钟.
                        weixin_time_interval.setText(startTime + "分钟");
                    }
                });
                break;
            case R.id.robot_weixin_circle_time_interval:
                DialogManager.getInstance(mContext).showIntervalPickerDialog("", new DialogManager.OnTimePickerListener() {
                    @Override
                    public void onTimePicked(String startTime, String endTime) {
                        circle_time_interval.setText(startTime + "分钟");
                    }
                });
                break;
        }
    }
}
