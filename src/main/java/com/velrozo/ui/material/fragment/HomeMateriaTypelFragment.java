package com.velrozo.ui.material.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.belrovio.base.BasePageFragment;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.manager.AppConfigManager;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ClipBoardUtil;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrozo.R;
import com.velrozo.entity.material.MaterialListEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;

import java.util.List;

/**
 * 一个素材分类的素材列表，分页加载；hasgoods：0 纯文案素材，1 带商品的素材，2 都有
 */
public class HomeMateriaTypelFragment extends BasePageFragment {

    private static final int MAX_IMAGES = 3;

    private int hasgoods;
    private String typeId;
    /**
     * 从机器人页面打开（列表相同）
     */
    private boolean fromRobot;

    public HomeMateriaTypelFragment() {
    }

    public HomeMateriaTypelFragment(int hasgoods, String typeId, boolean fromRobot) {
        this.hasgoods = hasgoods;
        this.typeId = typeId;
        this.fromRobot = fromRobot;
        Bundle args = new Bundle();
        args.putInt("hasgoods", hasgoods);
        args.putString("typeId", typeId);
        args.putBoolean("fromRobot", fromRobot);
        setArguments(args);
    }

    /**
     * 系统以无参构造重建时从参数取回分类
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hasgoods = getArguments().getInt("hasgoods");
            typeId = getArguments().getString("typeId");
            fromRobot = getArguments().getBoolean("fromRobot");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.include_base_list;
    }

    @Override
    protected void initView(View view) {
        new RecyclerViewHelper<MaterialListEntity.MaterialInfo>(view) {
            @Override
            protected BaseQuickAdapter getAdapter() {
                return new MaterialAdapter(dataList);
            }

            @Override
            protected void getData() {
                RequestManager.materialList(typeId, hasgoods, getPageIndex(), new SimpleHttpCallback<MaterialListEntity>(mContext) {
                    @Override
                    public void success(MaterialListEntity entity) {
                        super.success(entity);
                        onSuccess(entity.getList());
                    }

                    @Override
                    public void error(int code, String msg) {
                        super.error(code, msg);
                        onError(code, msg);
                    }
                });
            }
        };
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyInitData() {
    }

    /**
     * 素材：发布者（应用配置的素材头像与昵称）、文案、前三张配图、所推商品；可复制文案
     */
    private static class MaterialAdapter extends BaseQuickAdapter<MaterialListEntity.MaterialInfo, BaseViewHolder> {

        MaterialAdapter(List<MaterialListEntity.MaterialInfo> data) {
            super(R.layout.home_item_material, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MaterialListEntity.MaterialInfo item) {
            ImageLoader.loadCircleImage(mContext, helper.getView(R.id.home_material_avatar),
                    StringUtils.safeString(AppConfigManager.getInstance().getAppConfig().getMaterial_image()), R.drawable.icon_user_photo_default);
            String nickname = AppConfigManager.getInstance().getAppConfig().getMaterial_nickname();
            helper.setText(R.id.home_material_nickname, TextUtils.isEmpty(nickname) ? CommonUtils.getAppName(mContext) : nickname);
            helper.setText(R.id.home_material_time, StringUtils.safeString(item.getCreate_time()));
            helper.setText(R.id.home_material_content, StringUtils.safeString(item.getContent()));
            helper.setOnClickListener(R.id.home_material_copy, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipBoardUtil.copyText(mContext, StringUtils.safeString(item.getContent()), true);
                }
            });

            LinearLayout images = helper.getView(R.id.home_material_images);
            images.removeAllViews();
            List<String> urls = item.getImages();
            int count = urls == null ? 0 : Math.min(urls.size(), MAX_IMAGES);
            images.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            for (int i = 0; i < count; i++) {
                ImageView image = new ImageView(mContext);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.rightMargin = CommonUtils.dp2px(mContext, 4);
                images.addView(image, params);
                ImageLoader.loadImage(mContext, image, StringUtils.safeString(urls.get(i)), R.drawable.ic_pic_default);
            }

            final CommodityInfoBean goods = item.getGoods();
            helper.setGone(R.id.home_material_goods, goods != null);
            if (goods != null) {
                ImageLoader.loadImage(mContext, helper.getView(R.id.home_material_goods_pic),
                        StringUtils.safeString(goods.getImage()), R.drawable.ic_pic_default);
                helper.setText(R.id.home_material_goods_title, StringUtils.safeString(goods.getTitle()));
                helper.setText(R.id.home_material_goods_price, "￥" + StringUtils.safeString(goods.getFinal_price()));
                helper.setOnClickListener(R.id.home_material_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageManager.startCommodityDetail(mContext, goods);
                    }
                });
            }
        }
    }
}
