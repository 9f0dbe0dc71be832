/*
 * Shows each icon entry from the college index as a rounded picture with its title. A click on the
 * entry opens the college list page for that entry's title and id.
 */
package com.velrozo.ui.college.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrovio.image.ImageLoader;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.RecyclerViewBaseAdapter;
import com.belrovio.widget.ViewHolder;
import com.velrozo.R;
import com.velrozo.entity.college.CollegeIndexEntity;
import com.velrozo.manager.PageManager;

import java.util.List;

public class HomeCollegeTypeBtAdapter extends RecyclerViewBaseAdapter<CollegeIndexEntity.IconListBean> {

    public HomeCollegeTypeBtAdapter(Context context, List<CollegeIndexEntity.IconListBean> list) {
        super(context, R.layout.item_home_college_type, list);
    }

    @Override
    public void convert(ViewHolder holder, final CollegeIndexEntity.IconListBean bean) {
        ImageView pic = (ImageView) holder.getView(R.id.college_bt_pic);
        // The image URL goes through safeString first, and 3 is the corner radius for the rounded
        // picture.
        ImageLoader.loadRoundImage(mContext, pic, StringUtils.safeString(bean.getImage()),3, R.drawable.ic_pic_default);
        holder.setText(R.id.college_bt_name, StringUtils.safeString(bean.getTitle()));

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the raw title, not the safeString value that is displayed.
                PageManager.startCollegeListPage(mContext, bean.getTitle(), bean.getId());
            }
        });

    }
}
