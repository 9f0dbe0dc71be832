/*
 * Fills each row of the item_home_college layout from one CollegeArticleInfoBean, and a click on
 * the row opens that article. The base adapter supplies mContext and calls convert once per bound
 * row. The date shown here comes from the update time.
 */
package com.velrozo.ui.college.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrovio.image.ImageLoader;
import com.belrovio.util.DateUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.widget.RecyclerViewBaseAdapter;
import com.belrovio.widget.ViewHolder;
import com.velrozo.R;
import com.velrozo.entity.college.CollegeArticleInfoBean;
import com.velrozo.manager.PageManager;

import java.util.List;

public class HomeCollegeAdapter extends RecyclerViewBaseAdapter<CollegeArticleInfoBean> {

    public HomeCollegeAdapter(Context context, List<CollegeArticleInfoBean> list) {
        super(context, R.layout.item_home_college, list);
    }

    @Override
    public void convert(ViewHolder holder, final CollegeArticleInfoBean bean) {
        ImageView pic = (ImageView) holder.getView(R.id.college_pic);
        // Falls back to the default picture while the image loads or if it fails.
        ImageLoader.loadImage(mContext, pic, bean.getImage(), R.drawable.ic_pic_default);
        holder.setText(R.id.college_title, StringUtils.safeString(bean.getTitle()));
        // The view count is followed by a suffix meaning that many people have studied it.
        holder.setText(R.id.college_study_num, bean.getLook_amount() + "人已学");
        // Adding an empty string turns the numeric count into text before it is set.
        holder.setText(R.id.college_like_num, bean.getLike_amount() + "");
        holder.setText(R.id.college_share_num, bean.getShare_amount() + "");
        holder.setText(R.id.college_date, DateUtils.formatDate(bean.getUpdatetime()));

        // Only a value of exactly 1 shows the pinned marker; GONE also removes the space the
        // marker would take.
        holder.setVisibility(R.id.college_isTop, bean.getTop_switch() == 1 ? View.VISIBLE : View.GONE);

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the article page with this row's own title and id.
                PageManager.startArticleActivity(mContext, bean.getTitle(), bean.getId());
            }
        });

    }
}
