/*
 * Multi-type adapter where item types 0, 1 and 2 each inflate their own layout. Type 1 shows a
 * header text, type 2 shows the user's avatar beside the item text, and type 0 binds nothing.
 */
package com.velrozo.ui.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.entity.UserEntity;
import com.belrovio.image.ImageLoader;
import com.belrovio.manager.UserManager;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.entity.mine.ServiceInfoEntity;

import java.util.List;

public class ServiceListAdapter extends BaseMultiItemQuickAdapter<ServiceInfoEntity, BaseViewHolder> {

    /**
     * Read only once in the constructor, so a later login or avatar change shows only in an
     * adapter built afterwards.
     */
    private String avatarUrl;

    public ServiceListAdapter(List<ServiceInfoEntity> data) {
        super(data);
        // Each item's getItemType value picks one of these three layouts, and bindService switches
        // on the same value.
        addItemType(0, R.layout.item_service_type1);
        addItemType(1, R.layout.item_service_type2);
        addItemType(2, R.layout.item_service_type3);

        UserEntity.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // With no logged-in user, avatarUrl stays null, and safeString turns it into empty text
        // before loading.
        if (userInfo != null) {
            avatarUrl = userInfo.getAvatar();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceInfoEntity item) {

        bindService(helper, item);

    }

    protected void bindService(BaseViewHolder helper, ServiceInfoEntity item) {

        switch (item.getItemType()) {
            // Type 0 uses its static layout as is.
            case 0:

                break;
            case 1:

                //头部标题
                helper.setText(R.id.tv_service_content, item.getDes());
                break;
            // Every type-2 row loads the same avatar captured at construction, with the white
            // default avatar as placeholder.
            case 2:

                //头像
                ImageLoader.loadCircleImage(mContext, (ImageView) helper.getView(R.id.iv_mine_avatar), StringUtils.safeString(avatarUrl), R.drawable.ic_default_avatar_white);

                //文本内容
                helper.setText(R.id.tv_mine_content, item.getDes());
                break;
        }

    }

}
