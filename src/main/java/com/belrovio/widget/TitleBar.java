package com.belrovio.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrovio.R;
import com.belrovio.util.ScreenUtils;

/**
 * A screen's top bar: a title in the middle, a back button or a left text, and a text or an image
 * action on the right. Everything but the title stays hidden until it is set.
 */
public class TitleBar extends LinearLayout {

    private View statusBarView;
    private ImageView backView;
    private TextView leftTextView;
    private TextView titleView;
    private TextView actionText;
    private ImageView actionImg;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the inflated children stack from top to bottom.
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_title_bar, this);
        statusBarView = findViewById(R.id.title_bar_status);
        backView = findViewById(R.id.title_bar_back);
        leftTextView = findViewById(R.id.title_bar_left_text);
        titleView = findViewById(R.id.title_bar_title);
        actionText = findViewById(R.id.title_bar_action);
        actionImg = findViewById(R.id.title_bar_action_img);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Shows the back button; a tap on it closes the activity.
     */
    public void setFinishActivity(final Activity activity) {
        backView.setVisibility(VISIBLE);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps a reference to the activity for as long as the bar lives.
                activity.finish();
            }
        });
    }

    public void setLeftImgRes(int resId) {
        // Changes only the icon; the button becomes visible only through setFinishActivity.
        backView.setImageResource(resId);
    }

    public void setLeftText(String text) {
        leftTextView.setText(text);
        leftTextView.setVisibility(VISIBLE);
    }

    public void setOnLeftTextClickListener(OnClickListener listener) {
        // Does not show the text; only setLeftText makes it visible.
        leftTextView.setOnClickListener(listener);
    }

    public void setAction(String text, OnClickListener listener) {
        actionText.setText(text);
        actionText.setOnClickListener(listener);
        actionText.setVisibility(VISIBLE);
    }

    public void setActionImgRes(int resId) {
        // Shows the image, but a tap does nothing until setOnActionImgListener sets a listener.
        actionImg.setImageResource(resId);
        actionImg.setVisibility(VISIBLE);
    }

    public void setOnActionImgListener(OnClickListener listener) {
        // Does not show the image; only setActionImgRes makes it visible.
        actionImg.setOnClickListener(listener);
    }

    /**
     * For screens drawn under a transparent status bar: the bar keeps the status bar's height free
     * above its content.
     */
    public void setShowStatusbarLayout() {
        // The existing layout params are changed in place to the status bar's height in pixels.
        statusBarView.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext());
        statusBarView.setVisibility(VISIBLE);
    }

    public ImageView getBackView() {
        return backView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getActionText() {
        return actionText;
    }
}
