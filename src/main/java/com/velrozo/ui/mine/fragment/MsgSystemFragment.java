/*
 * Holds the shared list layout with its refresh layout and recycler view bound through
 * ButterKnife, but it sets up no adapter and loads no data. The views are bound after the base
 * class inflates the layout and unbound when the view is destroyed.
 */
package com.velrozo.ui.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrovio.base.BasePageFragment;
import com.belrovio.widget.ShipRefreshLayout;
import com.velrozo.R;

/**
 * 类描述：系统消息
 */
public class MsgSystemFragment extends BasePageFragment {

    @BindView(R.id.refreshLayout)
    ShipRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recycleView;

    Unbinder unbinder;


    @Override
    protected int getLayoutRes() { return R.layout.include_base_list; }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View mainView) {
    }

    @Override
    protected void lazyInitData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view inflated by the base class; the returned Unbinder is kept so
        // onDestroyView can clear the fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null after the view is gone; unbinding a second time
        // throws.
        unbinder.unbind();
    }
}
