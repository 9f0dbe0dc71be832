/*
 * Binds RobotTimeSetActivity's title bar and four TextViews from its layout, and sends clicks on
 * each TextView to onViewClicked, which chooses the dialog by view id. Each clickable view is also
 * kept in a field of this binding, so unbind can remove its listener after the activity's fields
 * are cleared. unbind works once; a second call throws.
 */
package com.velrozo.ui.robot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.velrozo.R;

/**
 * 时间设置
 */
public class RobotTimeSetActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private RobotTimeSetActivity target;

    private View weixinTimeView;
    private View circleTimeView;
    private View weixinTimeIntervalView;
    private View circleTimeIntervalView;

    @UiThread
    public RobotTimeSetActivity_ViewBinding(RobotTimeSetActivity target) {
        // Looks the views up under the window's decor view, that is, anywhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RobotTimeSetActivity_ViewBinding(RobotTimeSetActivity target, View source) {
        this.target = target;

        target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);

        View view1;
        // findRequiredView throws when the id is absent, and castView throws when the view is not
        // a TextView, so a layout mismatch surfaces at bind time.
        view1 = Utils.findRequiredView(source, R.id.robot_weixin_time, "field 'weixin_time' and method 'onViewClicked'");
        target.weixin_time = Utils.castView(view1, R.id.robot_weixin_time, "field 'weixin_time'", TextView.class);
        this.weixinTimeView = view1;

        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap does not open two pickers.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // view1 is reused for each view. Its value is copied into a dedicated field before it is
        // reassigned, and unbind depends on those fields.
        view1 = Utils.findRequiredView(source, R.id.robot_weixin_circle_time, "field 'circle_time' and method 'onViewClicked'");
        target.circle_time = Utils.castView(view1, R.id.robot_weixin_circle_time, "field 'circle_time'", TextView.class);
        circleTimeView = view1;

        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view1 = Utils.findRequiredView(source, R.id.robot_weixin_time_interval, "field 'weixin_time_interval' and method 'onViewClicked'");
        target.weixin_time_interval = Utils.castView(view1, R.id.robot_weixin_time_interval, "field 'weixin_time_interval'", TextView.class);
        weixinTimeIntervalView = view1;

        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view1 = Utils.findRequiredView(source, R.id.robot_weixin_circle_time_interval, "field 'circle_time_interval' and method 'onViewClicked'");
        target.circle_time_interval = Utils.castView(view1, R.id.robot_weixin_circle_time_interval, "field 'circle_time_interval'", TextView.class);
        circleTimeIntervalView = view1;

        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RobotTimeSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled first. The saved view fields below are still
        // needed, because they are the only remaining references for removing each click listener.
        target.mytitlebar = null;
        target.weixin_time = null;
        target.circle_time = null;
        target.weixin_time_interval = null;
        target.circle_time_interval = null;

        weixinTimeView.setOnClickListener(null);
        weixinTimeView = null;
        circleTimeView.setOnClickListener(null);
        circleTimeView = null;
        weixinTimeIntervalView.setOnClickListener(null);
        weixinTimeIntervalView = null;
        circleTimeIntervalView.setOnClickListener(null);
        circleTimeIntervalView = null;
    }
}
