/*
 * A banner carousel. It shows a list of images on a pager whose adapter reports Integer.MAX_VALUE
 * pages and maps each page to an image by remainder, and it advances one page every five seconds.
 * The indicator depends on the sivp_style attribute: 0 shows one dot per image, 1 shows a single
 * "n / total" text, any other value hides it. setImageResources builds the indicator and adapter
 * and starts the timer. Pager touches and window focus changes pause and resume the timer. Page
 * changes update the indicator and pass image indices, reduced by the image count, to an optional
 * scroll listener.
 */
package com.belrovio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrovio.R;
import com.belrovio.entity.common.ImageEntity;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ShipImageViewPager2 extends LinearLayout {

    /**
     * Milliseconds, used as both the first delay and the repeat period of the timer task.
     */
    private static final long AUTO_SCROLL_INTERVAL = 5000;

    /**
     * 图片显示模式，0 为默认显示，其它值交给图片加载器处理
     */
    private int displayMode = 0;

    int pointMarginBottom;//小圆点距下边
    /**
     * Margin on every side of each dot, in px, read from the attribute with a 5dp default.
     */
    int pointCircleMargin;
    /**
     * Width and height of each dot in px, 6dp by default.
     */
    int pointSize;

    /**
     * Created as a daemon Timer. Its tasks run on the timer's own thread, so they only post to the
     * handler.
     */
    private Timer timer;

    private ViewGroup pointContainer;
    private Context context;


    private ShipViewPager viewPager = null;

    /**
     * 上一次点
     */
    private int currentPosition = 0;
    /**
     * Replaced on every start, because a TimerTask that has been scheduled or cancelled cannot be
     * scheduled again.
     */
    private TimerTask timerTask;

    /**
     * The outer copy of the images. Its size is the modulus the page listener uses to turn pager
     * pages into image indices.
     */
    private ArrayList<ImageEntity> mImageURLList = new ArrayList<>();

    /**
     * Built in init with no looper argument, so posted runnables run on the thread that
     * constructed the view.
     */
    private Handler handler;
    private ImageCycleAdapter mAdvAdapter;
    private ImageCycleViewScrollListener mImageCycleViewScrollListener;

    /**
     * 是否使用窗口样式
     */
    private boolean windowStyle = false;


    //轮播图片布局的style
    int sivp_style;
    /**
     * 是否显示viewpoint
     */
    private boolean showViewPoint = true;

    public ShipImageViewPager2(Context context) {
        super(context);
        init(context, null);
    }

    public ShipImageViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_common_ads_cycle, this);
        timer = new Timer(true);
        handler = new Handler();
        this.viewPager = (ShipViewPager) findViewById(R.id.adv_pager);
        viewPager.addOnPageChangeListener(new GuidePageChangeListener11());
        this.pointContainer = (ViewGroup) findViewById(R.id.viewGroup);

        //获取上下文的属性集合
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShipImageViewPager);
        // Dimensions come back in px. Defaults go through dip2px, e.g. 10dp at density 3 gives
        // 30px.
        pointMarginBottom = (int) typedArray.getDimension(R.styleable.ShipImageViewPager_pointMarginBottom, dip2px(10));
        pointCircleMargin = (int) typedArray.getDimension(R.styleable.ShipImageViewPager_pointCircleMargin, dip2px(5));
        pointSize = (int) typedArray.getDimension(R.styleable.ShipImageViewPager_pointSize, dip2px(6));
        sivp_style = typedArray.getInt(R.styleable.ShipImageViewPager_sivp_style, 0);

        //每个style的ui不一样，要区别加载
        if (sivp_style == 0) {//带小圆点
            // Style 0: the dot row spans the full width, pinned to the bottom and lifted by
            // pointMarginBottom.
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//靠底部对齐
            relativeLayoutParams.setMargins(0, 0, 0, pointMarginBottom);
            pointContainer.setLayoutParams(relativeLayoutParams);
        } else if (sivp_style == 1) {//不带小圆点，带数量
            // Style 1: the counter wraps its text and sits bottom-right. The left margin is twice
            // the others, e.g. 60, 30, 30, 30 when pointMarginBottom is 30.
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//靠底部对齐
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//靠右问对齐
            relativeLayoutParams.setMargins(pointMarginBottom * 2, pointMarginBottom, pointMarginBottom, pointMarginBottom);
            pointContainer.setLayoutParams(relativeLayoutParams);
        } else {//不带小圆点，不带数量
            pointContainer.setVisibility(View.GONE);
        }


        // Down and move pause auto-scrolling, up and cancel restart it. Returning false lets the
        // pager still handle the swipe.
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://0
                        pushImageCycle();
                        break;
                    case MotionEvent.ACTION_MOVE://2
                        pushImageCycle();
                        break;
                    case MotionEvent.ACTION_UP:    //1
                    case MotionEvent.ACTION_CANCEL:
                        startImageCycle();
                        break;
                }
                return false;
            }

        });
    }

    //获取小圆点距下边
    public int getPointMarginBottom() {
        return pointMarginBottom;
    }

    //设置小圆点距下边
    public void setPointMarginBottom(int pointMarginBottom) {
        // Only stores the value. The layout params built from it in init are not applied again
        // here.
        this.pointMarginBottom = pointMarginBottom;
    }

    public void setImageResources(ArrayList<ImageEntity> imageUrlList, ImageCycleViewListener imageCycleViewListener) {
        // A null or empty list is ignored, leaving the current images and timer as they were.
        if (null != imageUrlList && imageUrlList.size() > 0) {
            mImageURLList.clear();
            mImageURLList.addAll(imageUrlList);

            // The indicator is rebuilt on every call, so the old dots or counter are removed
            // first.
            pointContainer.removeAllViews();//先清空集合里面的元素
            //初始化导航圆点
            if (sivp_style == 0) {//带小圆点
                // One dot per image, so dot index equals image index, which onPageSelected relies
                // on.
                for (int i = 0; i < mImageURLList.size(); i++) {
                    View pointView = new View(this.context);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(pointSize, pointSize);
                    params1.setMargins(pointCircleMargin, pointCircleMargin, pointCircleMargin, pointCircleMargin);
                    pointView.setBackgroundResource(R.drawable.home_ads_indicator_dot_bg_white);
                    pointView.setLayoutParams(params1);
                    pointContainer.addView(pointView);
                }
            } else if (sivp_style == 1) {//不带小圆点，带数量
                // Style 1 uses a single TextView at child 0. Its text is set below and in
                // onPageSelected.
                TextView tv = new TextView(context);
                tv.setBackground(getResources().getDrawable(R.drawable.banner_text_bg));
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(10);
                tv.setPadding(dip2px(5), 2, dip2px(5), 2);
                tv.setGravity(Gravity.CENTER);
                pointContainer.addView(tv);

            } else {//不带小圆点，不带数量
                pointContainer.setVisibility(View.GONE);
            }

            //设置是否显示轮播小圆点
            if (mImageURLList.size() > 1 && showViewPoint) {
                pointContainer.setVisibility(View.VISIBLE);
            } else {
                pointContainer.setVisibility(View.GONE);
            }

            // A new adapter each call. It keeps its own copy of the list.
            mAdvAdapter = new ImageCycleAdapter(this.context, mImageURLList, imageCycleViewListener);
            viewPager.setAdapter(mAdvAdapter);
            currentPosition = 0;
            // Starts far from page 0 so the user can also swipe backwards. size*100 is a multiple
            // of size, so it maps to image 0: with 4 images, page 400 gives 400 % 4 = 0.
            viewPager.setCurrentItem((mImageURLList.size() * 100));

            // Style 0 marks dot 0 as selected to match image 0 and currentPosition 0.
            if (sivp_style == 0) {//带小圆点
                //小圆点表示第一页图片被选中
                pointContainer.getChildAt(0).setSelected(true);
            } else if (sivp_style == 1) {//不带小圆点，带数量
                // The counter starts at "1 / total".
                TextView tv = (TextView) pointContainer.getChildAt(0);
                tv.setText("1 / " + mImageURLList.size());
            } else {//不带小圆点，不带数量
                pointContainer.setVisibility(View.GONE);
            }

            startAutoScroll();
        }
    }

    public void setWindowStyle() {
        windowStyle = true;
    }

    /**
     * @param mode                   显示模式
     * @param imageUrlList           显示图片
     * @param imageCycleViewListener 操作事件
     */
    public void setImageResources(int mode, ArrayList<ImageEntity> imageUrlList, ImageCycleViewListener imageCycleViewListener) {
        // Stored before delegating, so the adapter built inside reads the new mode when it creates
        // pages.
        displayMode = mode;
        setImageResources(imageUrlList, imageCycleViewListener);
    }

    //dp转px的工具方法
    public int dip2px(float dpValue) {
        // Adds 0.5 so the cast rounds, e.g. 6dp at density 2.75 gives 16.5 + 0.5, which is 17px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 开始轮播图切换
     */
    public void startImageCycle() {
        startAutoScroll();
    }

    /**
     * 暂停轮播图切换
     */
    public void pushImageCycle() {
        stopAutoScroll();
    }

    /**
     * 开启图片自动切换
     */
    private void startAutoScroll() {
        // Stops any existing task first, so repeated up events and focus gains do not stack timer
        // tasks.
        stopAutoScroll();
        // With zero or one image, swiping is turned off and no timer runs.
        if (mImageURLList.size() <= 1) {
            viewPager.setScrollable(false);
            return;
        }
        viewPager.setScrollable(true);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread and only posts, so the page change happens on the
                // handler's thread.
                ShipImageViewPager2.this.handler.post(autoScrollRunnable);
            }
        };
        // The first advance comes 5000ms after start, then one every 5000ms.
        timer.schedule(timerTask, AUTO_SCROLL_INTERVAL, AUTO_SCROLL_INTERVAL);
    }

    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Moves one page forward with a smooth scroll. With Integer.MAX_VALUE pages it keeps
            // going forward.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    };

    /**
     * 停止相册自动切换
     */
    private void stopAutoScroll() {

        if (timerTask != null) {
            // The first cancel() call stops later runs of the task. The rest of this block runs
            // only when that call returns false.
            if (!timerTask.cancel()) {
                timerTask.cancel();
                timerTask = null;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(autoScrollRunnable);
                }
            }
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Gaining focus resumes auto-scrolling, losing it pauses it.
        if (hasWindowFocus) {
            startImageCycle();
        } else {
            pushImageCycle();
        }
    }


    /**
     * 轮播图切换适配器
     */
    private class ImageCycleAdapter extends PagerAdapter {
        private ArrayList<ImageEntity> mImageURLList = new ArrayList<>();
        /**
         * ImageViews from destroyed pages, kept so instantiateItem can reuse them before making
         * new ones.
         */
        private ArrayList<ImageView> mRecycledViews;
        private Context mContext;
        private ImageCycleViewListener mImageCycleViewListener;

        public ImageCycleAdapter(Context context, ArrayList<ImageEntity> mUrlList, ImageCycleViewListener imageCycleViewListener) {
            this.mContext = context;
            if (null != mUrlList && mUrlList.size() > 0) {
                mImageURLList.clear();
                mImageURLList.addAll(mUrlList);
            }
            this.mImageCycleViewListener = imageCycleViewListener;
            mRecycledViews = new ArrayList<ImageView>();
        }

        @Override
        public int getCount() {
            if (null != mImageURLList && mImageURLList.size() > 0) {

                // Any non-empty list reports Integer.MAX_VALUE pages, so swiping in practice never
                // reaches an end. An empty list gives no pages.
                return Integer.MAX_VALUE;
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView view = (ImageView) object;
            container.removeView(view);
            // The removed view goes into the pool for the next instantiateItem.
            mRecycledViews.add(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            //对图片数量取余得到真实下标
            int curPosition = position % mImageURLList.size();
            if (curPosition < 0) {
                curPosition = position + mImageURLList.size();
            }

            // When the entry is missing or null, the empty string is passed to the loader as the
            // URL.
            String curImageUrl = (null != mImageURLList && mImageURLList.size() > 0 && mImageURLList.size() > curPosition && mImageURLList.get(curPosition) != null) ? mImageURLList.get(curPosition).getUrl() : "";
            ImageView imageView = null;
            // A reused view keeps the layout params and padding from when it was first created, so
            // only new views get the current displayMode sizing.
            if (mRecycledViews.isEmpty()) {
                imageView = new ImageView(this.mContext);

                if (displayMode == 0) {
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                } else {
                    // For non-zero modes the width is screen width minus 20dp, with 10dp side
                    // padding and a bottom padding of 2/5 of that. Example: 10dp = 30px gives 12px
                    // bottom padding.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                                (ScreenUtils.getScreenWidth(mContext) - CommonUtils.dp2px(mContext, 20), LayoutParams.MATCH_PARENT);


                    int rightLeftMargin = CommonUtils.dp2px(mContext, 10);
                    imageView.setPadding(rightLeftMargin, 0, rightLeftMargin, rightLeftMargin * 2 / 5);
                    imageView.setLayoutParams(params);
                }

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView = mRecycledViews.remove(0);
            }
            // Captures the image index, not the pager page, so click listeners get 0..size-1.
            final int clickPosition = curPosition;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mImageCycleViewListener.onImageClick(clickPosition, v);
                }
            });
            container.addView(imageView);
            if (displayMode == 0) {
                ImageLoader.loadImage(mContext, imageView, curImageUrl);
            } else {
                ImageLoader.loadImageWithMode(mContext, imageView, curImageUrl, displayMode, 0);
            }

            return imageView;
        }
    }

    /**
     * 图片滚动事件监听实现
     */
    private final class GuidePageChangeListener11 implements ViewPager.OnPageChangeListener {

        /**
         * The last state from onPageScrollStateChanged, also set to settling in onPageSelected.
         * onPageScrolled forwards only while it is dragging.
         */
        int scrollState = 0;
        int currentPos = 0;
        int targetPosition = 0;
        /**
         * Raw pager page at the moment a drag began.
         */
        int previousPage;

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                // Saves the raw page when a drag begins. onPageScrolled uses it to work out the
                // direction.
                previousPage = viewPager.getCurrentItem();

            }

            //进入 settling 状态时回调当前页
            if (scrollState == ViewPager.SCROLL_STATE_SETTLING && mImageCycleViewScrollListener != null) {
                // Reports the current page as an image index when the pager starts settling.
                mImageCycleViewScrollListener.onPageSelected2(viewPager.getCurrentItem() % mImageURLList.size());
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            if (mImageURLList == null || mImageURLList.size() == 0) {
                return;
            } else {
                // If the pager still reports the drag-start page, the user is heading to the next
                // page, otherwise to the previous one, wrapping to the last image. With 4 images
                // and previousPage 400: moving forward gives position 400, currentPos 0, target 1;
                // moving back gives position 399, target 3.
                currentPos = previousPage % mImageURLList.size();
                if (previousPage == position) {
                    //left slided
                    if (currentPos < Integer.MAX_VALUE) {
                        targetPosition = (currentPos + 1) % mImageURLList.size();
                    }
                } else {
                    if (currentPos > 0) {
                        targetPosition = (currentPos - 1) % mImageURLList.size();
                    } else {
                        targetPosition = mImageURLList.size() - 1;
                    }
                }

                // Forwarded only during a drag, not during settling or programmatic scrolls.
                if (scrollState == ViewPager.SCROLL_STATE_DRAGGING && mImageCycleViewScrollListener != null && currentPos < mImageURLList.size() && targetPosition < mImageURLList.size()) {
                    mImageCycleViewScrollListener.onPageScrolled2(currentPos, targetPosition, positionOffset);
                }
            }
        }

        @Override
        public void onPageSelected(int selectedPage) {

            targetPosition = selectedPage;

            if (null == mImageURLList || mImageURLList.size() == 0) {
                return;
            }

            // Turns the raw page into an image index for the indicator and the listener.
            final int position = selectedPage % mImageURLList.size();
            if (sivp_style == 0) {//带小圆点
                // Clears the previous dot using currentPosition, then selects the new one. Both
                // rely on there being one dot per image.
                pointContainer.getChildAt(currentPosition).setSelected(false);
                pointContainer.getChildAt(position).setSelected(true);
            } else if (sivp_style == 1) {//不带小圆点，带数量
                ((TextView) pointContainer.getChildAt(0)).setText(position + 1 + " / " + mImageURLList.size());
            }


            if (mImageCycleViewScrollListener != null) {
                mImageCycleViewScrollListener.onPageSelected2(selectedPage % mImageURLList.size());
                // Marks the state as settling so onPageScrolled stops forwarding until the next
                // drag.
                scrollState = ViewPager.SCROLL_STATE_SETTLING;
            }


            // Saved so the next selection knows which dot to clear.
            currentPosition = position;

            // If dot 0 and dot 1 are both selected, dot 1 is cleared.
            if (sivp_style == 0 && pointContainer != null && pointContainer.getChildCount() > 1 &&
                    pointContainer.getChildAt(0).isSelected() && pointContainer.getChildAt(1).isSelected()) {
                pointContainer.getChildAt(1).setSelected(false);
            }
        }
    }

    /**
     * 轮播条目图片点击监听
     */
    public interface ImageCycleViewListener {
        /**
         * 单击图片事件
         *
         * @param position 索引
         * @param imageView 视图
         */
        void onImageClick(int position, View imageView);
    }

    /**
     * 设置图片滚动事件监听器
     *
     * @param imageCycleViewScrollListener 监听器对象
     */
    public void setImageCycleViewScrollListener
                (ImageCycleViewScrollListener imageCycleViewScrollListener) {
        // A null argument is ignored, so an existing listener stays set.
        if (null != imageCycleViewScrollListener) {
            this.mImageCycleViewScrollListener = imageCycleViewScrollListener;
        }
    }

    /**
     * 左右滚动接口
     */
    public interface ImageCycleViewScrollListener {
        /**
         * 如果有变化或新的视图调用此方法
         *
         * @param selected    选择项
         */
        void onPageSelected2(int selected);

        /**
         * 在屏幕拖动进行时调用，可以用于界面在拖动过程中的更新，参数与ViewPager保持一直
         *
         * @param currentSelect   当前位置
         * @param targetSelect    转向位置
         * @param positionOffset  positionOffset
         */
        void onPageScrolled2(int currentSelect, int targetSelect, float positionOffset);
    }

    public void setShowViewPoint(boolean showViewPoint)
    {
        // Read only inside setImageResources, so it must be set before that call to take effect.
        this.showViewPoint = showViewPoint;
    }
}
