/*
 * Binds each brand in the more-brands list to its inside logo and name, and opens that brand's
 * detail page by id on tap. These are the same steps as the header adapter's brand branch, using
 * the item_brand_choice_more_type layout.
 */
package com.velrozo.ui.brandChoice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrovio.image.ImageLoader;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.RecyclerViewBaseAdapter;
import com.belrovio.widget.ViewHolder;
import com.velrozo.R;
import com.velrozo.entity.brandChoice.BrandChoiceTypeEntity;
import com.velrozo.manager.PageManager;

import java.util.List;

/**
 * 更多品牌里面的列表
 */

public class BrandChoiceMoreTypeAdapter extends RecyclerViewBaseAdapter<BrandChoiceTypeEntity.BrandChoiceTypeInfo> {

    public BrandChoiceMoreTypeAdapter(Context context, List<BrandChoiceTypeEntity.BrandChoiceTypeInfo> list) {
        super(context, R.layout.item_brand_choice_more_type, list);
    }

    @Override
    public void convert(ViewHolder holder, BrandChoiceTypeEntity.BrandChoiceTypeInfo entity) {
        ImageLoader.loadImage(mContext, (ImageView) holder.getView(R.id.brand_choice_icon), StringUtils.safeString(entity.getInside_logo()));
        holder.setText(R.id.brand_choice_tittle, StringUtils.safeString(entity.getFq_brand_name()));
        // The listener captures this bind's entity, so after recycling a tap follows the brand
        // currently shown.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.startBrandDetail(mContext, entity.getId());
            }
        });
    }

}
