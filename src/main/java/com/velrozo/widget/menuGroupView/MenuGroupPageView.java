package com.velrozo.widget.menuGroupView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.util.CommonUtils;
import com.belrovio.util.ListUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrozo.R;

import java.util.List;

/**
 * 分页菜单：每页2行5列，下方圆点指示当前页
 */
public class MenuGroupPageView extends LinearLayout {
    private static final int PAGE_COLUMN = 5;
    /**
     * Ten entries per page. The position sent to the listener assumes every earlier page is full:
     * item 3 on page index 2 reports 2 * 10 + 3 = 23.
     */
    private static final int PAGE_SIZE = PAGE_COLUMN * 2;

    private final RecyclerView rv_menu_page;
    private final LinearLayout ll_menu_indicator;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public MenuGroupPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_menu_group_page, this);
        rv_menu_page = findViewById(R.id.rv_menu_page);
        ll_menu_indicator = findViewById(R.id.ll_menu_indicator);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_menu_page.setLayoutManager(layoutManager);
        // Pages are full width, and the snap helper makes each fling stop on a whole page.
        snapHelper.attachToRecyclerView(rv_menu_page);
        rv_menu_page.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                View page = snapHelper.findSnapView(layoutManager);
                // Dots change only when scrolling has settled; with no page in view the snap view
                // is null and the dot stays as it was.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page != null) {
                    selectIndicator(layoutManager.getPosition(page));
                }
            }
        });
    }

    /**
     * The listener gets the position in the whole list.
     */
    public void setMenuDatas(List<MenuGroupBean> menuDatas, MenuGroupView.MenuGroupViewListener listener) {
        List<List<MenuGroupBean>> pages = ListUtils.splitList(menuDatas, PAGE_SIZE);
        rv_menu_page.setAdapter(new PageAdapter(pages, listener));
        // Old dots go first so that setting data again does not add a second row of them.
        ll_menu_indicator.removeAllViews();
        // a single page needs no indicator
        ll_menu_indicator.setVisibility(pages.size() > 1 ? VISIBLE : GONE);
        // 6dp dots with 3dp margins on each side leave 6dp between neighbouring dots.
        int size = CommonUtils.dp2px(getContext(), 6f);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.widget_menu_indicator_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            ll_menu_indicator.addView(dot, params);
        }
        // Each new data set starts with the first dot selected.
        selectIndicator(0);
    }

    private void selectIndicator(int page) {
        for (int i = 0; i < ll_menu_indicator.getChildCount(); i++) {
            ll_menu_indicator.getChildAt(i).setSelected(i == page);
        }
    }

    private static class PageAdapter extends BaseQuickAdapter<List<MenuGroupBean>, BaseViewHolder> {
        private final MenuGroupView.MenuGroupViewListener listener;

        PageAdapter(List<List<MenuGroupBean>> pages, MenuGroupView.MenuGroupViewListener listener) {
            super(pages);
            this.listener = listener;
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Each page is a grid in scroll mode, so its nested scrolling is off and the pager
            // keeps the horizontal swipe.
            MenuGroupView page = new MenuGroupView(parent.getContext(), true);
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(page);
        }

        @Override
        protected void convert(final BaseViewHolder helper, List<MenuGroupBean> item) {
            // without a listener each item opens its own route
            ((MenuGroupView) helper.itemView).setMenuDatas(item, listener == null ? null : new MenuGroupView.MenuGroupViewListener() {
                @Override
                public void onItemClick(int position, MenuGroupBean bean) {
                    // The position is read at click time, so it matches the page the view is bound
                    // to now.
                    listener.onItemClick(helper.getAdapterPosition() * PAGE_SIZE + position, bean);
                }
            }, PAGE_COLUMN);
        }
    }
}
