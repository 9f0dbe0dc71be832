/*
 * Binds video course cards with a background image, the title shown twice, a description and three
 * tappable areas.
 */
package com.velrozo.ui.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.StringUtils;
import com.velrozo.R;
import com.velrozo.entity.VideoCourseEntity;

import java.util.List;

/**
 * 视频课程列表
 */
public class VideoCourseListAdapter extends BaseQuickAdapter<VideoCourseEntity.DataBean, BaseViewHolder> {

    public VideoCourseListAdapter(@Nullable List data) {
        super(R.layout.item_list_video_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCourseEntity.DataBean item) {

        bindCourse(helper, item);

    }


    /**
     * The same title fills both tv_top_title and tv_course_title. The background falls back to
     * ic_pic_default when its image cannot be shown.
     */
    protected void bindCourse(BaseViewHolder helper, VideoCourseEntity.DataBean item) {

        //背景
        ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_bg), item.getImage_full(), R.drawable.ic_pic_default);

        //标题
        helper.setText(R.id.tv_top_title, StringUtils.safeString(item.getTitle()));

        //课程标题
        helper.setText(R.id.tv_course_title, StringUtils.safeString(item.getTitle()));

        //描述
        helper.setText(R.id.tv_top_des, StringUtils.safeString(item.getDescribe()));

        // Share, download and top-background taps all go to the child-click listener, and the
        // caller tells them apart by view id.
        helper.addOnClickListener(R.id.tv_course_share, R.id.tv_course_down, R.id.rgl_top_bg);
    }

}
