/*
 * Shows address entries as plain rows from item_list_address, each displaying only the entry's
 * short name in tv_title; convert forwards each item to bindItem.
 */
package com.velrozo.ui.integral.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrozo.R;
import com.velrozo.entity.AddressEntity;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<AddressEntity.ListBean, BaseViewHolder> {


    public SelectAddressAdapter(@Nullable List<AddressEntity.ListBean> data) {
        super(R.layout.item_list_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, AddressEntity.ListBean item) {
        helper.setText(R.id.tv_title, item.getShortname());
    }

}
