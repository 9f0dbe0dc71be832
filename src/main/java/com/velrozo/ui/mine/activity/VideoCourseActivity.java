/*
 * Lists video tutorials page by page inside a SmartRefreshLayout. A RecyclerViewHelper subclass
 * supplies the skeleton layout and the adapter, and loads each page through loadCourseList. The
 * helper's page index decides which page is requested, and its onSuccess and onError receive the
 * outcome. Taps on an item's child views open the video detail page, save the video locally, or
 * show a share dialog. The chosen share target is passed to ShareVideoUtils along with the full
 * video URL. All three actions read the course from the helper's dataList by adapter position.
 */
package com.velrozo.ui.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.manager.ShareMedia;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;
import com.velrozo.entity.VideoCourseEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.mine.adapter.VideoCourseListAdapter;
import com.velrozo.util.ShareVideoUtils;
import com.velrozo.widget.ShareDialog;

/**
 * Registers the activity under this ARouter path so it can be opened by path string.
 */
@Route(path = "/android/VideoCoursePage")
public class VideoCourseActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView. It owns the list data, the paging and the refresh layout's callbacks.
     */
    private RecyclerViewHelper helper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_course;
    }

    @Override
    protected void initView() {
        mytitlebar.setFinishActivity(this);
        mytitlebar.setTitle("视频教程");

        helper = new RecyclerViewHelper<VideoCourseEntity.DataBean>(refreshLayout) {

            @Override
            protected int getSkeletonItemLayout() {
                return R.layout.item_list_video_course_skeleton;
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                // Receives the helper's own dataList, so the adapter and the click handler read
                // the same list.
                return new VideoCourseListAdapter(dataList);
            }

            @Override
            protected void getData() {
                // loadCourseList is called only from here, with whatever page the helper currently
                // holds.
                loadCourseList(getPageIndex());
            }

            @Override
            protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Final so the dialog listener below can still use the course when a target is
                // chosen later.
                final VideoCourseEntity.DataBean course = dataList.get(position);


                switch (view.getId()) {
                    case R.id.rgl_top_bg:

                        // Opens the detail page with the course's full URL, which
                        // VideoCourseDetailActivity reads as its video source.
                        PageManager.openVideoDetail(VideoCourseActivity.this.mContext, course.getUrl_full());

                        break;
                    case R.id.tv_course_down:

                        // Saving is the SAVE_LOCAL case of the shared video routine, not a
                        // separate download path.
                        ShareVideoUtils.getInstance().shareVideo(ShareMedia.SAVE_LOCAL, VideoCourseActivity.this, course.getUrl_full());
                        break;
                    case R.id.tv_course_share:

                        // The dialog is built afresh on each tap, and its listener calls back once
                        // a target is picked.
                        ShareDialog shareDialog = new ShareDialog(VideoCourseActivity.this.mContext,"download");
                        shareDialog.setShareMediaSelectListener(new ShareDialog.ShareMediaSelectListener() {
                            @Override
                            public void onMediaSelected(ShareMedia shareMedia) {

                                ShareVideoUtils.getInstance().shareVideo(shareMedia, VideoCourseActivity.this, course.getUrl_full());
                            }
                        });
                        shareDialog.show();
                        break;

                }
            }
        };
    }


    private void loadCourseList(int pageNum) {
        // Asks for 10 items per page. Results go to helper.onSuccess and failures to
        // helper.onError.
        RequestManager.videoCourseList(pageNum, 10, new SimpleHttpCallback<VideoCourseEntity>(mContext) {
            @Override
            public void success(VideoCourseEntity entity) {
                super.success(entity);
                // Passes only the list from the response; the page index stays with the helper.
                helper.onSuccess(entity.getList());
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                // The error code and message go to the helper unchanged.
                helper.onError(code, msg);
            }
        });
    }

    @Override
    protected void initData() {
    }


}
