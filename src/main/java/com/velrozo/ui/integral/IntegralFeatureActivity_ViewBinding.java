/*
 * Finds the title bar and refresh layout of IntegralFeatureActivity by id and assigns them to its
 * fields, then clears both in unbind. The one-argument constructor searches the activity window's
 * decor view. Missing views or views of the wrong type make findRequiredViewAsType fail.
 */
package com.velrozo.ui.integral;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;

public class IntegralFeatureActivity_ViewBinding implements Unbinder {
    private IntegralFeatureActivity target;

    @UiThread
    public IntegralFeatureActivity_ViewBinding(IntegralFeatureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralFeatureActivity_ViewBinding(IntegralFeatureActivity target, View source) {
        this.target = target;

        target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralFeatureActivity target = this.target;
        // target is nulled first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mytitlebar = null;
        target.refreshLayout = null;
    }
}
