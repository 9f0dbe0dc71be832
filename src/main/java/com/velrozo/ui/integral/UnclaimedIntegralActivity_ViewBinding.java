/*
 * Binds four views of the activity by id, using the window's decor view or a given root, and
 * clears those fields again on unbind. Each lookup fails with an exception naming the field if the
 * view is missing or has the wrong type.
 */
package com.velrozo.ui.integral;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;

public class UnclaimedIntegralActivity_ViewBinding implements Unbinder {
    private UnclaimedIntegralActivity activity;
    
    @UiThread
    public UnclaimedIntegralActivity_ViewBinding(UnclaimedIntegralActivity target)
    {
        // Uses the activity's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public UnclaimedIntegralActivity_ViewBinding(UnclaimedIntegralActivity target, View source)
    {
        this.activity = target;
        // Assigns the activity's package-visible fields directly, so these four fields must not
        // become private.
        target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind()
    {
        // unbind works once. A second call throws, because the reference is cleared below.
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        UnclaimedIntegralActivity target = this.activity;
        this.activity = null;

        target.mytitlebar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.flTitle = null;
    }
}
