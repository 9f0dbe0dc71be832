/*
 * ButterKnife view binding for RechargeActivity. The constructor looks up the title bar, the tag
 * flow layout and the recharge button under a root view and stores each in the activity's matching
 * field; unbind sets all three back to null so the activity stops holding them.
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

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Without an explicit root the decor view is searched, so the content view must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing or has the wrong view type, so layout
        // and field types must stay in step.
        target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
        target.flowLayout1 = Utils.findRequiredViewAsType(source, R.id.flowLayout1, "field 'flowLayout1'", TagFlowLayout.class);
        target.tv_goto_recharge = Utils.findRequiredViewAsType(source, R.id.tv_goto_recharge, "field 'tv_goto_recharge'", RoundGradientTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // Guards against a second unbind after target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mytitlebar = null;
        target.flowLayout1 = null;
        target.tv_goto_recharge = null;
    }
}
