/*
 * Shows one page-by-page list of messages, using the source type it was created with to choose
 * between three request endpoints. A RecyclerViewHelper built in initView owns the list, paging,
 * skeleton and empty states, and asks for each page through getData. Each request's callback hands
 * the rows or the error code back to that helper. Tapping a row opens the route stored in the
 * row's extension data. Page start and end are reported to statistics in onResume and onPause.
 */
package com.velrozo.ui.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.base.BasePageFragment;
import com.belrovio.entity.common.RouteInfoBean;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.velrozo.R;
import com.belrovio.entity.eventbus.EventBusBean;
import com.velrozo.entity.mine.MyMsgListEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.mine.adapter.MsgTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的消息
 */
public class MsgMineFragment extends BasePageFragment {

    /**
     * Argument key written by newInstance and read back in onCreate, so the source type survives
     * the fragment being recreated.
     */
    private static final String INTENT_SOURCE_TYPE = "SOURCE_TYPE";

    /**
     * 页面标识
     */
    private static final String PAGE_TAG = "MsgMineFragment";


    /**
     * Selects the endpoint in getHttpData: 0 system, 1 personal, 2 commodity; stays 0 when no
     * arguments were set.
     */
    private int sourceType;

    private RecyclerViewHelper<MyMsgListEntity.MyMsgEntiry> helper;

    public static MsgMineFragment newInstance(int sourceType) {
        MsgMineFragment fragment = new MsgMineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_SOURCE_TYPE, sourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read in onCreate, which runs before initView, so the adapter and every later request
            // see the final value.
            sourceType = getArguments().getInt(INTENT_SOURCE_TYPE);
        }
    }

    @Override
    protected int getLayoutRes() { return R.layout.include_base_list; }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View mainView) {
        // The request callbacks below call helper directly, so no request may run before this
        // assignment.
        helper = new RecyclerViewHelper<MyMsgListEntity.MyMsgEntiry>(mainView) {
            @Override
            protected RecyclerViewHelper.EmptyDataBean getEmptyStyleBean() {
                return new EmptyDataBean(5002, "没有消息");
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                // The adapter gets the type shifted by one as text, e.g. sourceType 0 gives "1"
                // and 2 gives "3".
                return new MsgTypeAdapter(dataList, String.valueOf(sourceType + 1));
            }

            @Override
            protected void getData() {
                // The helper supplies the page number, and getHttpData picks the endpoint from
                // sourceType.
                getHttpData(getPageIndex());

            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onAdapterItemClick(adapter, view, position);
                MyMsgListEntity.MyMsgEntiry tempRouteInfoBean = (MyMsgListEntity.MyMsgEntiry) adapter.getItem(position);
                if (tempRouteInfoBean == null){
                    return;
                }
                // Rows with no extension data, or with an empty page name, do nothing when tapped.
                RouteInfoBean info = tempRouteInfoBean.getExtendsX();
                if (info == null){
                    return;
                }
                if(TextUtils.isEmpty(info.getPage())) {
                    return;
                }
                // True only when the page name is exactly "MsgPage", so tapping such a row does
                // not open a message page from inside the message list.
                if("/android/MsgPage".equals("/android/" + info.getPage())) {
                    return;
                }

                PageManager.openRoute(mContext, info);
            }

            @Override
            protected int getSkeletonItemLayout() {
                return R.layout.item_my_msg_skeleton;
            }
        };
    }

    @Override
    protected void lazyInitData() {

    }

    /**
     * 获取网络数据
     *
     * @param page
     */
    private void getHttpData(final int page) {
        // Any sourceType other than 0, 1 or 2 sends no request, so the helper gets neither
        // onSuccess nor onError for that page.
        switch (sourceType) {
            case 0:
                getSystemData(page);
                break;
            case 1:
                getPersonalData(page);
                break;
            case 2:
                getCommodityList(page);
                break;
        }

    }

    /**
     * 系统消息
     *
     * @param page
     */
    private void getSystemData(final int page) {
        RequestManager.notice(page, 1, new SimpleHttpCallback<MyMsgListEntity>(mContext) {
            @Override
            public void success(MyMsgListEntity bean) {
                // The rows go to the helper unchanged; the helper decides whether to fill the list
                // or show the empty style.
                helper.onSuccess(bean.getRows());
            }

            @Override
            public void error(int code, String msg) {
                helper.onError(code, msg);
            }
        });
    }

    /**
     * 个人信息
     *
     * @param page
     */
    private void getPersonalData(final int page) {
        RequestManager.personalNews(page, 1, new SimpleHttpCallback<MyMsgListEntity>(mContext) {
            @Override
            public void success(MyMsgListEntity bean) {
                helper.onSuccess(bean.getRows());
                // Posted only when page 1 loads, so loading more pages does not post the event
                // again.
                if(page == 1){
                    EventBus.getDefault().post(new EventBusBean("TASK_SCAN_MSG"));
                }
            }

            @Override
            public void error(int code, String msg) {
                helper.onError(code, msg);
            }
        });
    }

    /**
     * 商品消息
     *
     * @param page
     */
    private void getCommodityList(final int page) {
        RequestManager.goodsMsg(page, new SimpleHttpCallback<MyMsgListEntity>(mContext) {
            @Override
            public void success(MyMsgListEntity bean) {
                // Unlike the other two endpoints, this one also runs the base callback's own
                // success and error handling before updating the helper.
                super.success(bean);
                helper.onSuccess(bean.getRows());
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                helper.onError(code, msg);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the statistics page session under PAGE_TAG; onPause closes it with the same tag,
        // so the two stay paired.
        StatisticsManager.onPageStart(mContext, PAGE_TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, PAGE_TAG);
    }
}
