/*
 * Shows a two-column grid of commodities for one category, fetched page by page from
 * RequestManager in the sort order chosen on a filter bar. Above the grid sits an optional menu of
 * sub-categories, and tapping one opens a classify page. initView wires the refresh layout, the
 * scroll and app-bar listeners and the filter state, then requests page 1. initChoicenessCommodity
 * stores the requested page in pageNum, and its callback replaces or appends the adapter's data
 * and advances pageNum. The sort field is shared by the filter clicks, setFilterState and every
 * request. Login and logout events reload page 1.
 */
package com.velrozo.ui.homePage.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.base.BasePageFragment;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ColorUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.CustomDropDownView;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.ShipRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velrozo.R;
import com.velrozo.entity.classify.CommodityClassifyEntity;
import com.velrozo.entity.commodity.CommodityTypeListEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.ui.homePage.HomePageFragment;
import com.velrozo.ui.homePage.adapter.TypeCommodityAdapter22;
import com.velrozo.widget.menuGroupView.MenuGroupBean;
import com.velrozo.widget.menuGroupView.MenuGroupPageView;
import com.velrozo.widget.menuGroupView.MenuGroupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class HomeTypeFragment22 extends BasePageFragment {

    /**
     * Caps how many sub-categories the constructor turns into menu entries.
     */
    private static final int MAX__SHOW_TYPE_NUM = 1000;//分类界面显示的最大子分类数
    private String typeId;
    private List<MenuGroupBean> classifyList;//子类分类列表
    private static final String PAGE_TAG = "HomeType2Fragment";
    /**
     * Sort codes are passed as they are to the request. The sales pair (2, 3) and the price pair
     * (4, 5) each toggle within themselves in onViewClicked, and 综合 is 0.
     */
    private static final int 综合 = 0, 销量高到低 = 2, 销量低到高 = 3, 价格高到低 = 4, 价格低到高 = 5;
    /**
     * Current sort code. It starts at the int default 0, which equals 综合, and initView also sets
     * 综合 explicitly before the first request.
     */
    private int sort;
    /**
     * Static, so one value is shared by every instance of this fragment. The app-bar listener sets
     * it false when the bar is fully collapsed and true otherwise.
     */
    private static boolean flag_HeaderView_open = true;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    @BindView(R.id.go_back_top)
    View go_back_top;
    @BindView(R.id.recycler_commodity)
    RecyclerView recycler_commodity;
    /**
     * Kept in a field so the scroll listener can ask for the first visible position.
     */
    private GridLayoutManager layoutManager;
    @BindView(R.id.refresh_layout)
    ShipRefreshLayout refreshLayout;
    @BindView(R.id.mg_type_commodity)
    MenuGroupPageView menuGroupView;
    //=================筛选布局=============================
    @BindView(R.id.filter_item_zonghe)
    TextView filter_item_zonghe;
    @BindView(R.id.filter_item_sales)
    TextView filter_item_sales;
    @BindView(R.id.filter_item_price)
    TextView filter_item_price;
    @BindView(R.id.cddv_item_sales)
    CustomDropDownView cddvItemSales;
    @BindView(R.id.cddv_item_price)
    CustomDropDownView cddvItemPrice;

    //=====================变量区==============================
    private List<CommodityInfoBean> commodityList = new ArrayList<>();
    private TypeCommodityAdapter22 commodityAdapter;
    /**
     * Next page to request. Each request sets it to the page it asks for, and a non-empty response
     * bumps it by one, so load-more asks for the following page.
     */
    private int pageNum = 1;
    /**
     * Text color of the active filter label; parsed in initView.
     */
    private int startColor;

    /**
     * Used when the system recreates the fragment; onCreate then rebuilds typeId and classifyList
     * from the arguments.
     */
    public HomeTypeFragment22() {
    }

    /**
     * Needs info to be non-null; a null category list leaves classifyList null, which initView
     * treats as "hide the menu". Both are kept in the arguments for a recreated fragment.
     */
    public HomeTypeFragment22(String typeId, CommodityClassifyEntity.BigCommodityInfo info) {
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        args.putSerializable("info", info);
        setArguments(args);
        this.typeId = typeId;
        List<CommodityClassifyEntity.CommodityInfo> category = info.getCategory();

        if (category == null) {
            return;
        }
        // Entries past index 999 are skipped, so a list of 1200 keeps its first 1000. A null entry
        // becomes an empty CommodityInfo, so each kept position still yields one menu item.
        classifyList = new ArrayList<>();
        for (int i = 0; i < category.size(); i++) {
            if (i < MAX__SHOW_TYPE_NUM) {
                CommodityClassifyEntity.CommodityInfo childInfo = category.get(i);
                if (childInfo == null) {
                    childInfo = new CommodityClassifyEntity.CommodityInfo();
                }
                MenuGroupBean menuGroupBean = new MenuGroupBean();
                menuGroupBean.setName(StringUtils.safeString(childInfo.getName()));
                menuGroupBean.setId(StringUtils.safeString(childInfo.getId()));
                menuGroupBean.setImageUrl(StringUtils.safeString(childInfo.getPic()));
                classifyList.add(menuGroupBean);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system recreates the fragment with the no-argument constructor: the type and its
        // categories are copied from the arguments as the constructor copies them.
        if (typeId == null && getArguments() != null) {
            // The copy is never attached; it only runs the constructor's list building, so both
            // creation paths produce the same menu data.
            HomeTypeFragment22 copy = new HomeTypeFragment22(getArguments().getString("typeId"),
                    (CommodityClassifyEntity.BigCommodityInfo) getArguments().getSerializable("info"));
            typeId = copy.typeId;
            classifyList = copy.classifyList;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_type22;
    }

    /**
     * Left empty; the first load starts from initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // An empty list is handled like a null one: the menu is hidden.
        if (classifyList != null && classifyList.size() > 0) {
            menuGroupView.setVisibility(View.VISIBLE);
            menuGroupView.setMenuDatas(classifyList, new MenuGroupView.MenuGroupViewListener() {
                @Override
                public void onItemClick(int positon, MenuGroupBean bean) {
                    // Opens the classify page with the tapped sub-category's name and id.
                    PageManager.openClassifyPage(mContext, bean.getName(), bean.getId());
                }
            });
        } else {
            menuGroupView.setVisibility(View.GONE);
        }

        // This must be parsed before setFilterState runs at the end of this method. Otherwise the
        // active label would get the field's default 0, a fully transparent color.
        startColor = ColorUtils.parseColor("#666666");
        filter_item_zonghe.setTextColor(startColor);

        // Load-more asks for the current pageNum, which the last non-empty response already
        // advanced. Refresh resets it to 1 so the adapter's list is replaced rather than appended.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initChoicenessCommodity(pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                initChoicenessCommodity(pageNum);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and minus the total scroll
                // range when it is fully collapsed. Its absolute value equals the range only in
                // the collapsed state.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    HomePageFragment currentFragmentFa = (HomePageFragment) getParentFragment();
                    if (currentFragmentFa != null) {
                        if (flag_HeaderView_open) {
                            flag_HeaderView_open = false;
                        }
                    }
                } else {
                    if (!flag_HeaderView_open) {
                        flag_HeaderView_open = true;

                    }
                }
            }
        });

        layoutManager = new GridLayoutManager(mContext, 2);
        recycler_commodity.setLayoutManager(layoutManager);
        commodityAdapter = new TypeCommodityAdapter22(mContext, commodityList);
        recycler_commodity.setAdapter(commodityAdapter);
        recycler_commodity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // In the two-column grid, positions 0 and 1 form the first row. The button appears
                // once position 2 or later is the first visible item, i.e. once the first row has
                // scrolled out.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    go_back_top.setVisibility(View.VISIBLE);
                } else {
                    go_back_top.setVisibility(View.GONE);
                }
            }
        });

        // The empty view's reload asks for page 1 again with the current sort.
        pageLoading.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                initChoicenessCommodity(1);
            }
        });

        // Puts the empty view into its loading state; the first successful response hides it.
        showLoadingPage();
        sort = 综合;
        // Colors the 综合 label and resets both drop-down indicators before the first load.
        setFilterState();//控制默认显示哪个tab
        initChoicenessCommodity(1);
    }

    @OnClick({R.id.go_back_top, R.id.filter_item_zonghe, R.id.ll_filter_item_sales, R.id.ll_filter_item_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back_top:
                // Expands the app bar as well, since scrolling the list to 0 alone would leave a
                // collapsed header hidden.
                appBarLayout.setExpanded(true);
                recycler_commodity.scrollToPosition(0);
                go_back_top.setVisibility(View.GONE);
                break;
            case R.id.filter_item_zonghe:
                sort = 综合;
                setSortInfo();
                break;
            case R.id.ll_filter_item_sales:
                // The first click on sales gives 销量高到低, a second flips to 销量低到高, and a third flips
                // back. Coming from 综合 or a price sort, it always starts at 销量高到低.
                if (sort == 销量高到低) {
                    sort = 销量低到高;
                } else {
                    sort = 销量高到低;
                }
                setSortInfo();
                break;
            case R.id.ll_filter_item_price:
                // Same toggle for price: 价格高到低 first, then 价格低到高 on the next click.
                if (sort == 价格高到低) {
                    sort = 价格低到高;
                } else {
                    sort = 价格高到低;
                }
                setSortInfo();
                break;
        }
    }

    /**
     * Exactly one of the three labels gets startColor and the other two get text_gray. The active
     * pair's drop-down shows down for high-to-low and up for low-to-high, and every other
     * indicator shows normal. A sort value outside the five cases leaves the views as they are.
     */
    private void setFilterState() {
        switch (sort) {
            case 综合:
                cddvItemSales.setNormal();
                cddvItemPrice.setNormal();
                filter_item_zonghe.setTextColor(startColor);
                filter_item_sales.setTextColor(getResources().getColor(R.color.text_gray));
                filter_item_price.setTextColor(getResources().getColor(R.color.text_gray));
                break;
            case 销量高到低:
                cddvItemSales.setDown();
                cddvItemPrice.setNormal();
                filter_item_zonghe.setTextColor(getResources().getColor(R.color.text_gray));
                filter_item_sales.setTextColor(startColor);
                filter_item_price.setTextColor(getResources().getColor(R.color.text_gray));
                break;
            case 销量低到高:
                cddvItemSales.setUp();
                cddvItemPrice.setNormal();
                filter_item_zonghe.setTextColor(getResources().getColor(R.color.text_gray));
                filter_item_sales.setTextColor(startColor);
                filter_item_price.setTextColor(getResources().getColor(R.color.text_gray));
                break;
            case 价格高到低:
                cddvItemSales.setNormal();
                cddvItemPrice.setDown();
                filter_item_zonghe.setTextColor(getResources().getColor(R.color.text_gray));
                filter_item_sales.setTextColor(getResources().getColor(R.color.text_gray));
                filter_item_price.setTextColor(startColor);
                break;
            case 价格低到高:
                cddvItemSales.setNormal();
                cddvItemPrice.setUp();
                filter_item_zonghe.setTextColor(getResources().getColor(R.color.text_gray));
                filter_item_sales.setTextColor(getResources().getColor(R.color.text_gray));
                filter_item_price.setTextColor(startColor);
                break;
        }
    }

    private void setSortInfo() {
        setFilterState();
        // flag_need_show_loading comes from the base class. Setting it makes the next page-1
        // request show the progress dialog once, and initChoicenessCommodity then clears it.
        flag_need_show_loading = true;
        initChoicenessCommodity(1);
    }


    /**
     * 请求分类商品数据
     */
    private void initChoicenessCommodity(final int pageNum) {
        // The callbacks read this field, not the parameter, when the response arrives, so they see
        // the page of the latest request made.
        this.pageNum = pageNum;
        // Load-more never shows the dialog. A page-1 request shows it only after setSortInfo has
        // set the flag.
        if (this.pageNum == 1 && flag_need_show_loading) {
            showProgressDialog();
            flag_need_show_loading = false;
        }

        RequestManager.commodityClassifyCommodityList(typeId, sort, this.pageNum, new SimpleHttpCallback<CommodityTypeListEntity>(mContext) {
            @Override
            public void success(final CommodityTypeListEntity entity) {
                super.success(entity);
                dismissProgressDialog();
                // The view binding's unbind nulls these fields, so a response arriving after the
                // view is gone skips them.
                if (refreshLayout != null && pageLoading != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    hideLoadingPage();
                }

                // A null list is treated as an empty one.
                List<CommodityInfoBean> lists = entity.getList();
                if (lists == null) {
                    lists = new ArrayList<>();
                }

                if (lists.size() > 0) {
                    // Page 1 replaces the adapter's data and later pages append. For example, a
                    // refresh after reaching page 3 requests page 1, replaces the list, then sets
                    // pageNum to 2.
                    if (HomeTypeFragment22.this.pageNum == 1) {
                        commodityAdapter.setDataList(lists);
                    } else {
                        commodityAdapter.addData(lists);
                    }
                    HomeTypeFragment22.this.pageNum++;
                } else {
                    // An empty page does not advance pageNum, so the next load-more asks for the
                    // same page again. Only pages after the first show the toast.
                    if (HomeTypeFragment22.this.pageNum != 1) {
                        ToastUtils.show(mContext, "没有更多数据");
                    }
                }
            }


            @Override
            public void error(int e, String errorMsg) {
                super.error(e, errorMsg);
                dismissProgressDialog();
                // Same guard as in success against views cleared by unbind; the dialog is still
                // dismissed first.
                if (refreshLayout == null || pageLoading == null) {
                    return;
                }

                // Error code 0 is shown to the loading page as 5007, and only on the first page;
                // both branches close refresh and close load-more as failed.
                if (e == 0) {
                    if (HomeTypeFragment22.this.pageNum == 1) {
                        pageLoading.setErrorCode(5007, errorMsg);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                } else {
                    if (HomeTypeFragment22.this.pageNum == 1) {
                        pageLoading.setErrorCode(e, errorMsg);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }


    private void showLoadingPage() {
        pageLoading.onLoading();
    }

    private void hideLoadingPage() {
        pageLoading.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the subscription follows the
        // view's lifetime.
        EventBus.getDefault().register(this);//注册事件
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 监听EventBus事件，刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(Object o) {
        // Other event objects and other type strings are ignored.
        if (o instanceof EventBusBean) {
            EventBusBean event = (EventBusBean) o;
            String type = event.getType();
            switch (type) {
                case "login"://登录
                case "login_out"://退出登录
                    // Reloads page 1 with the current sort after the login state changes.
                    initChoicenessCommodity(1);
                    break;
            }
        }
    }

    @Override
    protected void lazyInitData() {
    }


    @Override

    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under PAGE_TAG, paired across onResume and onPause.
        StatisticsManager.onPageStart(mContext, PAGE_TAG);

    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, PAGE_TAG);

    }
}
