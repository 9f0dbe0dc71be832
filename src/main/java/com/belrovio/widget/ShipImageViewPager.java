package com.belrovio.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrovio.R;
import com.belrovio.entity.common.ImageEntity;
import com.belrovio.image.ImageLoader;
import com.belrovio.util.ScreenUtils;

import java.util.ArrayList;

/**
 * The image banner of ShipImageViewPager2 with margins, dot size and, unless turned off, a height
 * that follows the first image's proportions.
 */
public class ShipImageViewPager extends ShipImageViewPager2 {

    private boolean autoSize = true;
    private int sideMargin;
    private int verticalMargin;

    public ShipImageViewPager(Context context) {
        super(context);
    }

    public ShipImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In dp: the images' left and right margin, the dots' distance from the bottom, the images' top
     * and bottom margin.
     */
    public void setViewMargin(int side, int pointBottom, int vertical) {
        // Kept in fields because the auto height subtracts them from the width.
        sideMargin = dip2px(side);
        verticalMargin = dip2px(vertical);
        ((ViewGroup.MarginLayoutParams) findViewById(R.id.adv_pager).getLayoutParams())
                .setMargins(sideMargin, verticalMargin, sideMargin, verticalMargin);
        pointMarginBottom = dip2px(pointBottom);
        ((ViewGroup.MarginLayoutParams) findViewById(R.id.viewGroup).getLayoutParams()).bottomMargin = pointMarginBottom;
        requestLayout();
    }

    /**
     * The dots' radius in dp, for the images set after it.
     */
    public void setImageCircleRadius(int radius) {
        // The diameter, twice the radius.
        pointSize = dip2px(radius * 2);
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    @Override
    public void setImageResources(ArrayList<ImageEntity> imageUrlList, ImageCycleViewListener imageCycleViewListener) {
        setImageResources(imageUrlList, imageCycleViewListener, null);
    }

    public void setImageResources(ArrayList<ImageEntity> imageUrlList, ImageCycleViewListener imageCycleViewListener,
                                  final ImageCycleViewHeightListener heightListener) {
        super.setImageResources(imageUrlList, imageCycleViewListener);
        // With auto size off or no images, the height stays as the layout gives it.
        if (!autoSize || imageUrlList == null || imageUrlList.isEmpty()) {
            return;
        }
        // Only the first image is measured; the new ImageView is just the target of the load and
        // is not added to the banner.
        ImageLoader.loadImageWithListener(getContext(), new ImageView(getContext()), imageUrlList.get(0).getUrl(), 0, 0,
                new ImageLoader.ImageLoadListener() {
                    @Override
                    public void onLoadComplete(ImageView imageView, String url, Bitmap loadedImage) {
                        // Before the first layout the width is 0, so the screen width stands in.
                        int width = getWidth() > 0 ? getWidth() : ScreenUtils.getScreenWidth(getContext());
                        // The image is scaled to the width between the side margins, then the
                        // vertical margins are added. For example, a 1080px width, 30px side
                        // margins, 20px vertical margins and a 750x300 image give (1080 - 60) *
                        // 300 / 750 + 40 = 448. Multiplying before dividing keeps the integer
                        // result exact.
                        int height = (width - 2 * sideMargin) * loadedImage.getHeight() / loadedImage.getWidth() + 2 * verticalMargin;
                        ViewGroup.LayoutParams params = getLayoutParams();
                        // With no layout params yet, the banner takes its parent's full width.
                        if (params == null) {
                            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                        } else {
                            params.height = height;
                            setLayoutParams(params);
                        }
                        if (heightListener != null) {
                            heightListener.onHeightChanged(height);
                        }
                    }

                    // A failed load leaves the height as it was and never calls the height
                    // listener.
                    @Override
                    public void onLoadFailed(ImageView imageView, String url) {
                    }
                });
    }

    public interface ImageCycleViewHeightListener {
        /**
         * The banner's new height in pixels.
         */
        void onHeightChanged(int height);
    }
}
