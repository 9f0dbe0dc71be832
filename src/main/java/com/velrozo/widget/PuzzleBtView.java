package com.velrozo.widget;

import com.belrovio.entity.common.RouteInfoBean;
import com.velrozo.manager.PageManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrovio.image.ImageLoader;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.ScreenUtils;

import java.util.List;

/**
 * 自由拼图：图片按钮按列数排成行，图片按原比例显示
 */
public class PuzzleBtView extends LinearLayout {
    /**
     * In px.
     */
    private int viewMarginWidth;

    public PuzzleBtView(Context context) {
        this(context, null);
    }

    public PuzzleBtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Top and side padding in dp.
     */
    public void setRootViewPadding(int top, int side) {
        // The bottom padding is always 0.
        int sidePx = CommonUtils.dp2px(getContext(), side);
        setPadding(sidePx, CommonUtils.dp2px(getContext(), top), sidePx, 0);
    }

    /**
     * The width in px that the parents take from the screen width beside this view's own padding.
     */
    public void setViewMarginWidth(int viewMarginWidth) {
        this.viewMarginWidth = viewMarginWidth;
    }

    /**
     * style: images per row; 0 or less puts them all in one row.
     */
    public void setStyleAndDatas(int style, final List<PussleBtInfo> infos, final OnPuzzleBtClickListener listener) {
        removeAllViews();
        // Math.max keeps one column for an empty list, so the width division below never divides
        // by zero.
        int columns = style > 0 ? style : Math.max(infos.size(), 1);
        // Padding is read here, so setRootViewPadding must come first. e.g. screen 1080, margin 0,
        // padding 30 + 30, 3 columns gives 340 px per image. Leftover px stay empty.
        int itemWidth = (ScreenUtils.getScreenWidth(getContext()) - viewMarginWidth - getPaddingLeft() - getPaddingRight()) / columns;
        LinearLayout row = null;
        for (int i = 0; i < infos.size(); i++) {
            // A new row starts every columns items. The last row may be shorter.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            final int position = i;
            ImageView button = new ImageView(getContext());
            button.setAdjustViewBounds(true);
            // The width is fixed, so adjustViewBounds makes the height follow the image's own
            // ratio.
            button.setScaleType(ImageView.ScaleType.FIT_XY);
            row.addView(button, new LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageLoader.loadImage(getContext(), button, infos.get(i).getImageUrl());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PussleBtInfo info = infos.get(position);
                    // A listener replaces the default of opening the item's route.
                    if (listener != null) {
                        listener.onPuzzleBtClick(position, info);
                    } else {
                        PageManager.openRoute(getContext(), new RouteInfoBean(info.getType(), info.getPage(),
                                info.getExtData(), info.getName(), info.getLogin()));
                    }
                }
            });
        }
    }

    public interface OnPuzzleBtClickListener {
        void onPuzzleBtClick(int position, PussleBtInfo info);
    }

    public static class PussleBtInfo {
        private String imageUrl;
        private String name;
        private String type;
        private String page;
        private String extData;
        private int login;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getExtData() {
            return extData;
        }

        public void setExtData(String extData) {
            this.extData = extData;
        }

        public int getLogin() {
            return login;
        }

        public void setLogin(int login) {
            this.login = login;
        }
    }
}
