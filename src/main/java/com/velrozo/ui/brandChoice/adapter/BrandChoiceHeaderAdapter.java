/*
 * Binds the brand header list, where each element is either a more-brands entry or a brand, chosen
 * by its view type; a tap opens either the more-brands page or that brand's detail page.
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

public class BrandChoiceHeaderAdapter extends RecyclerViewBaseAdapter<BrandChoiceTypeEntity.BrandChoiceTypeInfo> {

    public BrandChoiceHeaderAdapter(Context context, List<BrandChoiceTypeEntity.BrandChoiceTypeInfo> list) {
        super(context, R.layout.item_brand_choice_header, list);
    }

    @Override
    public void convert(ViewHolder holder, BrandChoiceTypeEntity.BrandChoiceTypeInfo entity) {
        // 1 表示"更多品牌"入口
        if (entity.getViewType() == 1) {
            // This entry uses a fixed local icon and label, so nothing from the entity is loaded
            // for it.
            holder.setImageResource(R.id.brand_choice_icon, R.mipmap.icon_brand_more);
            holder.setText(R.id.brand_choice_tittle, "更多品牌");
            // Both branches set a listener, so a holder recycled between the two kinds gets the
            // target for its current element.
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageManager.startMoreBrands(mContext);

                }
            });
        } else {
            // Any view type other than 1 lands here; brands show inside_logo, whereas the row
            // adapter shows brand_logo.
            ImageLoader.loadImage(mContext, (ImageView) holder.getView(R.id.brand_choice_icon), StringUtils.safeString(entity.getInside_logo()));
            holder.setText(R.id.brand_choice_tittle, StringUtils.safeString(entity.getFq_brand_name()));
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageManager.startBrandDetail(mContext, entity.getId());
                }
            });
        }

    }

}
