package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.belrovio.R;
import com.belrovio.util.CommonUtils;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * 分段标签: a row of titles in a rounded frame, the selected one filled with the indicator colour
 */
public class SegmentTabLayout extends CommonTabLayout {

    private int mIndicatorColor;
    private float mCornerRadius;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SegmentTabLayout);
        // These are read after CommonTabLayout's constructor, so they replace its default colours.
        mIndicatorColor = ta.getColor(R.styleable.SegmentTabLayout_tl_indicator_color, Color.parseColor("#FF8000"));
        mCornerRadius = ta.getDimension(R.styleable.SegmentTabLayout_tl_indicator_corner_radius, CommonUtils.dp2px(context, 4));
        mTextSelectColor = ta.getColor(R.styleable.SegmentTabLayout_tl_textSelectColor, Color.WHITE);
        // Unselected titles default to the indicator colour, so they match the frame.
        mTextUnselectColor = ta.getColor(R.styleable.SegmentTabLayout_tl_textUnselectColor, mIndicatorColor);
        ta.recycle();
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(mCornerRadius);
        // The frame's 1dp stroke and the selected tab's fill share the indicator colour.
        frame.setStroke(CommonUtils.dp2px(context, 1), mIndicatorColor);
        setBackground(frame);
    }

    public void setTabData(String[] titles) {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            // Icon resources of 0, so CommonTabLayout hides each tab's icon.
            tabEntities.add(new TabEntity(title, 0, 0));
        }
        setTabData(tabEntities);
    }

    @Override
    protected void updateTabSelection() {
        // Text colours and icons are set first; the fill goes under them as the tab background.
        super.updateTabSelection();
        int last = getChildCount() - 1;
        for (int i = 0; i <= last; i++) {
            View tabView = getChildAt(i);
            if (i != mCurrentTab) {
                // Unselected tabs let the frame's background show through.
                tabView.setBackground(null);
                continue;
            }
            // Rounded on the frame's outer corners only
            float left = i == 0 ? mCornerRadius : 0;
            float right = i == last ? mCornerRadius : 0;
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(mIndicatorColor);
            // The radii come as x and y pairs, clockwise from top-left; a single tab is both first
            // and last, so all four corners are rounded.
            fill.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
            tabView.setBackground(fill);
        }
    }
}
