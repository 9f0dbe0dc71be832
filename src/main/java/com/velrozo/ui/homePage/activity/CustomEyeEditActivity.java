/*
 * Lets the user manage a list of app shortcuts: the top grid holds the chosen entries and the
 * sections below list the entries they can add. initView reads the first cached
 * CustomEyeCollectCacheBean into selectedApps, builds the editable grid and wires the title bar,
 * while initData inflates one five-column section per group from AppConfigManager. Tapping a
 * section item goes through addApp into selectedApps, and tapping a chosen item removes it; both
 * call refreshViews so the empty state and labels follow the list size. Nothing is persisted until
 * the user confirms the save dialog, which writes the list back to the cache and posts a change
 * event.
 */
package com.velrozo.ui.homePage.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.entity.SlideEyeEntity;
import com.belrovio.entity.common.RouteInfoBean;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.AppConfigManager;
import com.belrovio.manager.DialogManager;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.DataCacheUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.TitleBar;
import com.velrozo.AppConstants;
import com.velrozo.R;
import com.velrozo.entity.home.CustomEyeCollectCacheBean;
import com.velrozo.manager.EventBusManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.homePage.adapter.CustomEyeItemGridAdapter_edit;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/android/EyeCollectEditPage")
public class CustomEyeEditActivity extends BaseActivity {
    @BindView(R.id.mytitlebar)
    TitleBar titleBar;
    @BindView(R.id.tv_edit_des)
    TextView tv_edit_des;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.list_custom)
    RecyclerView list_custom;
    @BindView(R.id.eye_emptyView)
    View emptyView;
    @BindView(R.id.layout_max_count_des_root)
    View layout_max_count_des_root;
    @BindView(R.id.tv_max_count_des)
    TextView tv_max_count_des;
    /**
     * The working copy of the user's choices and the only list that is saved. It starts empty, is
     * replaced by the cached list in initView, and changes only through addApp and the item-click
     * removal.
     */
    List<RouteInfoBean> selectedApps = new ArrayList<>();
    CustomEyeItemGridAdapter_edit adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_eye_edit;
    }

    @Override
    protected void initView() {
        titleBar.setLeftText("取消");
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle("管理我的应用");
        titleBar.setAction("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the dialog does nothing and keeps the user on the screen. Confirming
                // wraps selectedApps in a single cache bean inside a one-element list, which is
                // the shape initView reads back through index 0. It then posts the
                // "event_custom_eye_collect_chaneg" key and closes.
                DialogManager.getInstance(mContext)
                        .showConfirmDialog("提示", "是否保存已编辑的内容?", "取消", "确定", new DialogManager.OnClickListener() {
                            @Override
                            public void onClickConfirm() {
                                CustomEyeCollectCacheBean collectCacheBean = new CustomEyeCollectCacheBean();
                                collectCacheBean.setList(selectedApps);
                                ArrayList<CustomEyeCollectCacheBean> data = new ArrayList<>();
                                data.add(collectCacheBean);
                                DataCacheUtils.saveCache(mContext, data);
                                EventBusManager.getInstance().post(new EventBusBean("event_custom_eye_collect_chaneg"));
                                finish();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });

            }
        });
        tv_edit_des.setText(String.format("你可以将常用的应用添加到%s首页,\n也可以按住拖动调整应用的顺序", CommonUtils.getAppName(mContext)));

        // Only the first cached bean is used. If there is no cache, or the bean's list is null,
        // the null check below falls back to an empty list, so later code never has to handle a
        // null selectedApps.
        ArrayList<CustomEyeCollectCacheBean> cacheBeans = DataCacheUtils.readCache(mContext, CustomEyeCollectCacheBean.class);
        if (cacheBeans != null && cacheBeans.size() > 0) {
            selectedApps = cacheBeans.get(0).getList();
        }

        if (selectedApps == null) {
            selectedApps = new ArrayList<>();
        }
        refreshViews();
        list_custom.setLayoutManager(new GridLayoutManager(mContext, 5));
        adapter = new CustomEyeItemGridAdapter_edit(selectedApps, true);
        list_custom.setAdapter(adapter);
        // A tap on a chosen item removes it by adapter position from selectedApps, notifies just
        // that position, and then refreshes the empty state and the count text.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedApps.remove(position);
                CustomEyeEditActivity.this.adapter.notifyItemRemoved(position);
                refreshViews();
            }
        });
        adapter.touchHelper.attachToRecyclerView(list_custom);
    }


    @Override
    protected void initData() {
        // One section is inflated for each group returned under the fixed key. Each section is
        // created with empty_layout as its layout parent but is not attached at once, so addView
        // below is what adds the sections in list order.
        SlideEyeEntity slideEyeEntity = AppConfigManager.getInstance().getSlideEyeEntity("com.huajuanlife.app");
        List<SlideEyeEntity.ListBean> list = slideEyeEntity.getList();
        for (int i = 0; i < list.size(); i++) {
            SlideEyeEntity.ListBean bean = list.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.custom_eye_layout, empty_layout, false);
            // These locals are the inflated section's own title and grid. They hide the bound
            // fields of the same names, which still refer to the selected-apps grid.
            TextView tv_title = view.findViewById(R.id.tv_title);
            RecyclerView list_custom = view.findViewById(R.id.list_custom);
            tv_title.setText(StringUtils.safeString(bean.getName()));
            list_custom.setLayoutManager(new GridLayoutManager(mContext, 5));
            CustomEyeItemGridAdapter_edit adapter_edit = new CustomEyeItemGridAdapter_edit(bean.getExtendsX());
            list_custom.setAdapter(adapter_edit);
            // Turning off nested scrolling lets each section grid scroll with the page instead of
            // on its own.
            list_custom.setNestedScrollingEnabled(false);
            adapter_edit.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 1、定义动画执行轨迹
                    float[] scale = new float[]{1f, 0.9f, 0.8f, 0.9f, 1f};
                    // 2、创建动画集合并添加动画
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.playTogether(
                            ObjectAnimator.ofFloat(view, "scaleX", scale),
                            ObjectAnimator.ofFloat(view, "scaleY", scale)
                    );
                    animSet.setDuration(250);
                    // 3、开始动画
                    animSet.start();

                    // The item is cast to RouteInfoBean, so each section's getExtendsX list has to
                    // hold RouteInfoBean items.
                    RouteInfoBean itemBean = (RouteInfoBean) adapter.getItem(position);
                    addApp(itemBean);
                }
            });
            empty_layout.addView(view);
        }
    }

    /**
     * Checks run in a fixed order: first the limit from getMaxCount, then the duplicate check,
     * which depends on RouteInfoBean's equals. Each rejection shows a toast and leaves the list
     * unchanged. A successful add is appended to the end, and the whole grid is redrawn.
     */
    private void addApp(RouteInfoBean itemBean) {
        if (selectedApps.size() == getMaxCount()) {
            ToastUtils.show(mContext, "不能再加啦!");
            return;
        }
        if (selectedApps.contains(itemBean)) {
            ToastUtils.show(mContext, "不能重复添加哦~");
            return;
        }
        selectedApps.add(itemBean);
        ToastUtils.show(mContext, "添加成功");
        adapter.notifyDataSetChanged();
        refreshViews();
    }

    private int getMaxCount() {
        // The limit is one less than the cells in the configured number of five-column rows. For
        // example, a row count of 3 gives 3 * 5 - 1 = 14. A row count of 0 also gives 14.
        return (AppConstants.eyeCollectRowCount != 0) ? AppConstants.eyeCollectRowCount * 5 - 1 : 14;
    }

    /**
     * The two branches swap the grid with the empty view and change the header and footer text.
     * The footer shows the current limit only when at least one app is chosen.
     */
    private void refreshViews() {
        if (selectedApps.size() == 0) {
            list_custom.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            tv_title.setText("添加我的应用");

            layout_max_count_des_root.setVisibility(View.GONE);

        } else {
            list_custom.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            tv_title.setText("我常用的应用");

            layout_max_count_des_root.setVisibility(View.VISIBLE);
            tv_max_count_des.setText(String.format("以上应用展示在首页收藏（最多%s个）", getMaxCount()));
        }
    }
}
