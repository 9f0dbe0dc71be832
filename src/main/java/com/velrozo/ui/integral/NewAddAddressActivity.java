/*
 * Lets the user enter a recipient name, phone, street detail and zip code, pick a region through
 * the city picker, and save everything as one address. A region can arrive in the launching Intent
 * or later in an activity result; either way it is kept in address and shown by fillAddress.
 * saveAddress checks every field before sending and closes the screen only after the save
 * succeeds.
 */
package com.velrozo.ui.integral;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.entity.BaseEntity;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.entity.AddressEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;

/**
 * 添加收货地址
 */
public class NewAddAddressActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_address_detail)
    EditText tvAddressDetail;
    @BindView(R.id.tv_zip_code)
    EditText tvZipCode;

    /**
     * The same key reads the optional entity from the launching Intent and the entity carried by a
     * request-100 result.
     */
    public static final String INTENT_ADDRESS_ENTITY = "INTENT_ADDRESS_ENTITY";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_add_address;
    }

    @Override
    protected void initView() {
        address = (AddressEntity.ListBean) getIntent().getSerializableExtra(INTENT_ADDRESS_ENTITY);

        mytitlebar.setFinishActivity(this);
        mytitlebar.setTitle("选择收货地址");

        fillAddress();
    }

    private void fillAddress() {
        // With no address nothing is written, so the area and zip fields keep their current text;
        // commas in mergename are removed for display, so "A,B,C" shows as "ABC", and the zip is
        // set even when mergename is empty.
        if (address != null) {
            String mergename = address.getMergename();
            if (!TextUtils.isEmpty(mergename)) {
                tvArea.setText(mergename.replace(",", ""));
            }
            tvZipCode.setText(address.getZip());
        }
    }

    @Override
    protected void initData() {
    }


    @OnClick({R.id.tv_area, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                //选择城市
                PageManager.openCityPicker(mContext);
                break;
            case R.id.tv_save:
                saveAddress();
                break;
        }
    }


    /**
     * 处理提交选项的按钮
     */
    private void saveAddress() {
        String addressDetail = tvAddressDetail.getText().toString().trim();
        String linkMan = tvName.getText().toString().trim();
        String linkPhone = tvPhone.getText().toString().trim();
        String zipCode = tvZipCode.getText().toString().trim();

        // Fields are checked in this order: detail, name, phone, zip, then region. The first
        // failure shows its toast and stops. Only emptiness after trimming is checked, not format.
        if (TextUtils.isEmpty(addressDetail)) {
            ToastUtils.show(mContext, "请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(linkMan)) {
            ToastUtils.show(mContext, "请输入收件人姓名");
            return;
        }
        if (TextUtils.isEmpty(linkPhone)) {
            ToastUtils.show(mContext, "请输入收件人手机号");
            return;
        }
        if (TextUtils.isEmpty(zipCode)) {
            ToastUtils.show(mContext, "请输入邮政编码");
            return;
        }

        // A region is required because the area prefix is taken from address, not from the text
        // shown in the area view.
        if (address == null || address.getMergename() == null) {
            ToastUtils.show(mContext, "请选择所在地区");
            return;
        }
        // The sent address is the comma-free region followed directly by the detail; for example,
        // mergename "X,Y" with detail "Z 12" gives "XYZ 12".
        String mArea = address.getMergename().replace(",", "");
        String fullAddress = mArea + addressDetail;
        showProgressDialog();
        RequestManager.saveTrack(linkMan,  linkPhone, fullAddress, zipCode,new SimpleHttpCallback<BaseEntity>(mContext) {
            @Override
            public void success(final BaseEntity bean) {
                super.success(bean);
                dismissProgressDialog();
                finish();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                // Errors go to CommonUtils.handleRequestError before the progress dialog is
                // dismissed, and the screen stays open.
                CommonUtils.handleRequestError(NewAddAddressActivity.this.mContext, code, msg, "");
                dismissProgressDialog();
            }
        });
    }

    /**
     * The selected region: null until the launching Intent or a request-100 result supplies one,
     * and replaced by whatever a later such result carries.
     */
    AddressEntity.ListBean address;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with a non-null Intent is handled, and resultCode is not checked;
        // a result without the extra sets address to null, so saving then asks for a region again.
        if (requestCode == 100 && data != null) {
            address = (AddressEntity.ListBean) data.getSerializableExtra(INTENT_ADDRESS_ENTITY);
            fillAddress();
        }
    }


}
