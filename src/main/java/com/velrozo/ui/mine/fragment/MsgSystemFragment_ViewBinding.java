/*
 * Finds the fragment's two views by id when the binding is constructed and stores them in its
 * fields. unbind clears those fields and can succeed only once.
 */
package com.velrozo.ui.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovio.widget.ShipRefreshLayout;
import com.velrozo.R;

public class MsgSystemFragment_ViewBinding implements Unbinder {
    private MsgSystemFragment target;

    @UiThread
    public MsgSystemFragment_ViewBinding(MsgSystemFragment target, View source) {
        this.target = target;

        // Throws when the id is missing or the view has a different type; the quoted field name is
        // used in that error message.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", ShipRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgSystemFragment target = this.target;
        // A null target means unbind already ran, so a second call fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refreshLayout = null;
    }
}
