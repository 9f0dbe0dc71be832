/*
 * ButterKnife view binding for RobotBuyActivity. The constructor finds the title bar, the tag flow
 * layout and the buy button under a root view and stores them in the activity's fields; unbind
 * nulls all three so the activity no longer references the views.
 */
package com.velrozo.ui.robot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.RoundGradientTextView;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RobotBuyActivity_ViewBinding implements Unbinder {
    private RobotBuyActivity target;

    @UiThread
    public RobotBuyActivity_ViewBinding(RobotBuyActivity target) {
        // Defaults the root to the window's decor view, which needs the content view already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RobotBuyActivity_ViewBinding(RobotBuyActivity target, View source) {
        this.target = target;

        // Each lookup fails on a missing id or a wrong view type, naming the field in the message.
        target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
        target.flowLayout1 = Utils.findRequiredViewAsType(source, R.id.flowLayout1, "field 'flowLayout1'", TagFlowLayout.class);
        target.tv_goto_buy = Utils.findRequiredViewAsType(source, R.id.tv_goto_buy, "field 'tv_goto_buy'", RoundGradientTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RobotBuyActivity target = this.target;
        // A repeated unbind fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mytitlebar = null;
        target.flowLayout1 = null;
        target.tv_goto_buy = null;
    }
}
