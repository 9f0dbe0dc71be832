/*
 * Binds the activity's four @BindView fields to the views with matching ids and clears them again
 * in unbind. findRequiredViewAsType throws if a view is missing or has another type. The
 * one-argument constructor searches the window's decor view.
 */
package com.velrozo.ui.integral;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;

public class IntegralWithDrawActivity_ViewBinding implements Unbinder {
    private IntegralWithDrawActivity target;

    @UiThread
    public IntegralWithDrawActivity_ViewBinding(IntegralWithDrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralWithDrawActivity_ViewBinding(IntegralWithDrawActivity target, View source) {
        this.target = target;

        target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralWithDrawActivity target = this.target;
        // target is set to null on the first unbind, so a second call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mytitlebar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.llTop = null;
    }
}
