/*
 * Connects FlashSaleTypeFragment to its inflated view. It fills the fragment's four view fields
 * from the view's ids and sends debounced clicks on the back-to-top view to onViewClicked. unbind
 * clears all of these again. findRequiredView and findRequiredViewAsType throw if the layout lacks
 * an id, so the layout must contain all four.
 */
package com.velrozo.ui.brandChoice.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.velrozo.R;

public class FlashSaleTypeFragment_ViewBinding implements Unbinder {
    private FlashSaleTypeFragment flashSaleTypeFragment;
    /**
     * The back-to-top view is kept here so unbind can detach its click listener after the
     * fragment's field is nulled.
     */
    private View goBackTopView;

    @UiThread
    public FlashSaleTypeFragment_ViewBinding(FlashSaleTypeFragment flashSaleTypeFragment, View view) {
        this.flashSaleTypeFragment = flashSaleTypeFragment;
        flashSaleTypeFragment.pageLoading = Utils.findRequiredViewAsType(view, R.id.pageLoading, "field 'pageLoading'", EmptyView.class);
        View goBackTop = Utils.findRequiredView(view, R.id.go_back_top, "field 'go_back_top' and method 'onViewClicked'");
        flashSaleTypeFragment.go_back_top = goBackTop;
        goBackTopView = goBackTop;
        goBackTop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                flashSaleTypeFragment.onViewClicked(view);
            }
        });
        flashSaleTypeFragment.recycler_commodity = Utils.findRequiredViewAsType(view, R.id.recycler_commodity, "field 'recycler_commodity'", RecyclerView.class);
        flashSaleTypeFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refreshLayout'", ShipRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlashSaleTypeFragment flashSaleTypeFragment = this.flashSaleTypeFragment;
        if (flashSaleTypeFragment != null) {
            this.flashSaleTypeFragment = null;
            flashSaleTypeFragment.pageLoading = null;
            flashSaleTypeFragment.go_back_top = null;
            flashSaleTypeFragment.recycler_commodity = null;
            flashSaleTypeFragment.refreshLayout = null;
            // The listener refers to the fragment, so it is removed to stop the view from holding
            // on to it.
            this.goBackTopView.setOnClickListener((View.OnClickListener) null);
            this.goBackTopView = null;
            return;
        }
        // A second unbind finds the fragment reference already cleared and fails here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
