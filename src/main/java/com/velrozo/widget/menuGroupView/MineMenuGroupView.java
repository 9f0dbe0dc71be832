/*
 * Shows a list of menu entries as a grid under an optional title with a divider line. Callers pass
 * the entries, an optional click listener and a column count to setMenuDatas, which builds a new
 * grid layout manager and adapter on each call. Each cell shows a local icon or a loaded image,
 * plus a name. A tap goes to the listener when one was given; otherwise it opens a route built
 * from the entry's fields.
 */
package com.velrozo.widget.menuGroupView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.entity.common.RouteInfoBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.widget.RecyclerViewBaseAdapter;
import com.belrovio.widget.ViewHolder;
import com.velrozo.R;
import com.velrozo.manager.PageManager;

import java.util.List;

/**
 * 我的
 */

public class MineMenuGroupView extends RelativeLayout {
    /**
     * Column count used when setMenuDatas is given 0 columns.
     */
    private static final int defaultSpanCount = 4;
    /**
     * A layout type equal to this picks the big item layout; any other value picks the small one.
     */
    private static final int defaultLayoutType = 1;
    Context context;
    LinearLayout ll_root;
    RecyclerView adapter_layout_rv;
    TextView tv_custom_title;
    View view_title_line;
    ChoicenessCommodityAdapter mAdvAdapter;

    public MineMenuGroupView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.menu_gridding_layout_mine, this);
        adapter_layout_rv = findViewById(R.id.adapter_layout_rv);
        ll_root = findViewById(R.id.ll_root);
        tv_custom_title = findViewById(R.id.tv_custom_title);
        view_title_line = findViewById(R.id.view_title_line);
        // The grid takes no part in nested scrolling, so an enclosing scrolling parent handles the
        // scroll.
        adapter_layout_rv.setNestedScrollingEnabled(false);
    }

    public MineMenuGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.menu_gridding_layout_mine, this);
        adapter_layout_rv = findViewById(R.id.adapter_layout_rv);
        ll_root = findViewById(R.id.ll_root);
        tv_custom_title = findViewById(R.id.tv_custom_title);
        view_title_line = findViewById(R.id.view_title_line);
        adapter_layout_rv.setNestedScrollingEnabled(false);
    }

    /**
     * Margins are given in dp and converted with dip2px; note the argument order (top, left)
     * differs from setMargins (left, top). New params of match-parent width and wrap-content
     * height replace whatever params the view had.
     */
    public void setViewMargin(int top, int left, int right, int bottom) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dip2px(left), dip2px(top), dip2px(right), dip2px(bottom));
        this.setLayoutParams(layoutParams);
    }

    public void setRootViewPadding(int padding) {
    }

    /**
     * Passes an empty title, so the title and line stay as the layout defines them.
     */
    public void setMenuDatas(List<MenuGroupBean> menuDatas, MenuGroupViewListener listener, int column) {
        setMenuDatas(menuDatas, listener, column, defaultLayoutType, "");
    }

    public void setMenuDatas(List<MenuGroupBean> menuDatas, MenuGroupViewListener listener, int column, String title) {
        setMenuDatas(menuDatas, listener, column, defaultLayoutType, title);
    }

    /**
     * Only a column count of exactly 0 is replaced with the default. A non-empty title shows the
     * title and line, but a later call with an empty title does not hide them again. Each call
     * discards the previous adapter.
     */
    public void setMenuDatas(List<MenuGroupBean> menuDatas, MenuGroupViewListener listener, int column, int menu_layout_type, String title) {
        if (column == 0) {
            column = defaultSpanCount;
        }
        if (!TextUtils.isEmpty(title)) {
            tv_custom_title.setVisibility(VISIBLE);
            view_title_line.setVisibility(VISIBLE);
            tv_custom_title.setText(title);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, column);
        adapter_layout_rv.setLayoutManager(gridLayoutManager);
        // For example, a type of 1 uses item_menu_big and a type of 2 uses item_menu_smail.
        int layout_item = menu_layout_type == defaultLayoutType ? R.layout.item_menu_big : R.layout.item_menu_smail;
        mAdvAdapter = new ChoicenessCommodityAdapter(context, menuDatas, listener, layout_item);
        adapter_layout_rv.setAdapter(mAdvAdapter);
    }

    /**
     * Rounds to the nearest pixel for positive values: with density 2.0, 10.3 dp gives 20.6 + 0.5
     * = 21.1, which casts to 21.
     */
    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface MenuGroupViewListener {
        void onItemClick(int position, MenuGroupBean entity);
    }

    /**
     * Binds each MenuGroupBean to a cell inflated from the layout chosen in setMenuDatas.
     */
    private class ChoicenessCommodityAdapter extends RecyclerViewBaseAdapter<MenuGroupBean> {
        MenuGroupViewListener listener;

        public ChoicenessCommodityAdapter(Context mContext, List<MenuGroupBean> mDatas, MenuGroupViewListener listener, int layout_item) {
            super(mContext, layout_item, mDatas);
            this.listener = listener;
        }

        @Override
        public void convert(final ViewHolder holder, final MenuGroupBean bean) {
            // The resource id is set first; when it is 0, the image from the URL is loaded into
            // the same view.
            holder.setImageResource(R.id.i_menu_icon, bean.getIconResId());
            // no local icon resource: load the icon image instead
            if (bean.getIconResId() == 0) {
                ImageLoader.loadImage(mContext, (ImageView) holder.getView(R.id.i_menu_icon),
                        bean.getImageUrl());
            }

            holder.setText(R.id.i_menu_name, bean.getName());
            holder.setOnClickListener(R.id.menu_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reads the position at click time, so it reflects the holder's current
                        // place in the adapter.
                        listener.onItemClick(holder.getAdapterPosition(),bean);
                    } else {
                        // Without a listener, the entry's type, page, extra data, page name and
                        // login flag form the route.
                        RouteInfoBean routeInfoBean = new RouteInfoBean(bean.getType(),
                                bean.getPage(), bean.getExtData(), bean.getPageName(), bean.getLogin());
                        PageManager.openRoute(ChoicenessCommodityAdapter.this.mContext, routeInfoBean);
                    }

                }
            });

        }

    }


}
