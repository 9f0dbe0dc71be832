/*
 * Edits a shop's title, customer-service WeChat ID and image, then saves them to the server.
 * Existing values come from a serialized entity in the launching intent. Picking an image runs a
 * permission request, the photo picker, the system crop, compression and an upload in turn through
 * onActivityResult. The upload's returned URL is stored in shopQrcodeUrl, which saving requires. A
 * successful save returns the updated data to the caller as an activity result and closes the
 * screen.
 */
package com.velrozo.ui.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.image.ImageLoader;
import com.belrovio.manager.PermissionManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.ImageUtils;
import com.belrovio.util.RexUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.TitleBar;
import com.me.iwf.photopicker.PhotoPicker;
import com.velrozo.R;
import com.velrozo.entity.PersonalShopEntity;
import com.velrozo.entity.mine.setting.UploadEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class PersonalConfigActivity extends BaseActivity {

    public static final String PERSONAL_ENTITY_KEY = "INTENT_PERSONAL_ENTITY";

    /**
     * Null when the screen is launched without the extra, and the form then starts empty.
     */
    PersonalShopEntity.DataBean shopData;
    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.et_shop_title)
    EditText etShopTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.et_shop_wx)
    EditText etShopWx;

    //已选择的图片
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    //裁剪图片请求码
    private static final int REQUEST_CROP_IMAGE = 0x142;
    //裁剪后的图片Uri
    private Uri cropOutputUri = Uri.parse("file:///sdcard/cache_shop_photo.jpg");
    /**
     * Server URL of the shop image, set from the intent data or from an upload response. Saving
     * refuses to run while it is empty.
     */
    private String shopQrcodeUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_config_activity;
    }

    @Override
    protected void initView() {
        shopData = (PersonalShopEntity.DataBean) getIntent().getSerializableExtra(PERSONAL_ENTITY_KEY);
        mytitlebar.setTitle("商城信息配置");
        mytitlebar.setFinishActivity(this);
        if (shopData != null) {
            etShopTitle.setText(StringUtils.safeString(shopData.getShop_title()));
            etShopWx.setText(StringUtils.safeString(shopData.getShop_wxid()));
            // Only a non-empty image URL is kept, so an entity without an image still blocks
            // saving until one is uploaded.
            if (!TextUtils.isEmpty(shopData.getShop_qrcode())) {
                shopQrcodeUrl = shopData.getShop_qrcode();
                ImageLoader.loadImage(mContext, ivImg, shopData.getShop_qrcode());
            }
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.fl_upload_pic, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_upload_pic:
                getPermissionManager().requestPhotoPermission(new PermissionManager.PermissionResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Picks one photo, with camera and preview enabled. The result arrives in
                        // onActivityResult under request code 233.
                        PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setShowCamera(true)
                                .setPreviewEnabled(true)
                                .start(PersonalConfigActivity.this, 233);
                    }
                });
                break;
            case R.id.tv_save:
                saveShopConfig();
                break;
        }
    }

    // 保存
    private void saveShopConfig() {
        final String title = etShopTitle.getText().toString().trim();
        String shopWx = etShopWx.getText().toString().trim();
        // Checks run in order and stop at the first failure: title, WeChat ID, uploaded image,
        // then the ID's characters through isAlphanumericChinese.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(mContext, "请输入商城标题");
            return;
        }
        if (TextUtils.isEmpty(shopWx)) {
            ToastUtils.show(mContext, "请输入客服微信号");
            return;
        }
        if (TextUtils.isEmpty(shopQrcodeUrl)) {
            ToastUtils.show(mContext, "请上传图片");
            return;
        }
        if (!RexUtils.isAlphanumericChinese(shopWx)) {
            ToastUtils.show(mContext, "请填写正确的微信号");
            return;
        }
        showProgressDialog();
        RequestManager.userShopCfg("update", title, shopWx, shopQrcodeUrl, new SimpleHttpCallback<PersonalShopEntity>(mContext) {
            @Override
            public void success(PersonalShopEntity entity) {
                super.success(entity);
                dismissProgressDialog();
                ToastUtils.show(mContext, "保存成功");
                Intent inter = new Intent();
                // The server's updated data is returned to the caller under the same key used to
                // launch this screen.
                inter.putExtra(PERSONAL_ENTITY_KEY, entity.getData());
                setResult(RESULT_OK, inter);
                finish();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                CommonUtils.handleRequestError(mContext, code, msg, "");
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            // 233 matches the picker request in onViewClicked, and REQUEST_CROP_IMAGE marks the
            // crop step.
            if (requestCode == 233) {
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Only the first selected path is cropped, since the picker is limited to one
                // photo.
                if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
                    // 684 and 824 serve as both the crop aspect ratio and the output size.
                    cropImage(new File(selectedPhotos.get(0)), 684, 824);
                }
            } else if (requestCode == REQUEST_CROP_IMAGE) {  //裁剪完
                // The compressed copy, not the crop file itself, is previewed and uploaded.
                String path = ImageUtils.compressImage(mContext, cropOutputUri.getPath());
                ImageLoader.loadImage(mContext, ivImg, path, R.drawable.ic_pic_default);
                uploadShopImage(path);
            }
        }
    }

    // 上传图片到服务器
    private void uploadShopImage(String path) {
        // The path is recorded in selectedPhotos, and the next picker result replaces that list.
        selectedPhotos.add(path);
        RequestManager.upload(new File(path), "20", new SimpleHttpCallback<UploadEntity>(mContext) {
            @Override
            public void success(UploadEntity entity) {
                super.success(entity);
                ToastUtils.show(mContext, "图片上传成功");
                // Only a successful upload sets the URL that saving needs. After a failed upload
                // the preview shows the new image, but saving still uses the previous URL, if
                // there is one.
                shopQrcodeUrl = entity.getUrl();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                CommonUtils.handleRequestError(mContext, code, msg, "");
            }
        });

    }

    //裁切
    private void cropImage(File file, int x, int y) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Shares the picked file with the crop app through this app's FileProvider authority, and
        // the flag below grants read permission.
        Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(contentUri, "image/*");
        intent.putExtra("crop", true);
        if (Build.MODEL.contains("HUAWEI") || Build.MODEL.contains("LON")) {
            intent.putExtra("aspectX", x);
            intent.putExtra("aspectY", y);
        } else {
            intent.putExtra("aspectX", x);
            intent.putExtra("aspectY", y);
        }

        intent.putExtra("outputX", x);
        intent.putExtra("outputY", y);
        // The crop output is written to cropOutputUri with return-data off, so onActivityResult
        // reads the cropped image from that file rather than from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }
}
