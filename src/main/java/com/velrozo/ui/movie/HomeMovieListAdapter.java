/*
 * Binds each movie entry to a home-screen ticket row: a poster with rounded corners, the score,
 * the name and one of two action labels. Released movies show a ticket-buying label. Other movies
 * show a release-time label, or a fixed "coming soon" text when no release time can be derived.
 */
package com.velrozo.ui.movie;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.DateUtils;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.entity.MovieListEntity;

import java.util.List;

public class HomeMovieListAdapter extends BaseQuickAdapter {

    public HomeMovieListAdapter(@Nullable List data) {
        super(R.layout.item_list_home_movie_tickets, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw item is cast, so the list given to the constructor may hold only MovieInfoBean
        // objects.
        bindMovieItem(helper, (MovieListEntity.MovieInfoBean) item);
    }


    protected void bindMovieItem(BaseViewHolder helper, MovieListEntity.MovieInfoBean itemBean) {
        // The poster loads with a corner radius of 5 and shows the default picture as its
        // placeholder.
        ImageLoader.loadRoundImage(mContext, ((ImageView) helper.getView(R.id.movie_pic)), itemBean.getPic(),
                5, R.drawable.ic_pic_default);
        helper.setText(R.id.movie_score, "评分" + StringUtils.safeString(itemBean.getGrade()));
        helper.setText(R.id.movie_name, StringUtils.safeString(itemBean.getName()));
        TextView movieFengXiang = (TextView) helper.getView(R.id.movie_bt);
        TextView movieFengXiang2 = (TextView) helper.getView(R.id.movie_bt_2);
        // Only an is_publish value of 1 shows the first label with "购票"; any other value,
        // including 0, hides it and shows the second label.
        if (itemBean.getIs_publish() == 1) {
            movieFengXiang.setText("购票");
            movieFengXiang.setVisibility(View.VISIBLE);
            movieFengXiang2.setVisibility(View.GONE);
        } else {
            // The publish date is formatted, then turned into release text; when that text is
            // empty, the fixed "即将上映" is shown rather than "上映" alone.
            String dateStr = DateUtils.formatDate(StringUtils.safeString(itemBean.getPublish_date()));
            String releaseTime = DateUtils.toReleaseTime(dateStr);
            if (!TextUtils.isEmpty(releaseTime)) {
                movieFengXiang2.setText(releaseTime + "上映");
            } else {
                movieFengXiang2.setText("即将上映");
            }

            movieFengXiang.setVisibility(View.GONE);
            movieFengXiang2.setVisibility(View.VISIBLE);
        }
    }
}
