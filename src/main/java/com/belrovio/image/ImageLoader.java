package com.belrovio.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrovio.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads pictures into ImageViews with Glide. A placeholder resource (0 for none) also shows while
 * loading, for a null url and when the load fails.
 */
public class ImageLoader {

    public interface ImageLoadListener {
        void onLoadComplete(ImageView imageView, String url, Bitmap loadedImage);

        void onLoadFailed(ImageView imageView, String url);
    }

    /**
     * Loads with no placeholder, because 0 means none.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url, 0);
    }

    /**
     * Nothing loads when the context is null or is a closing activity, and the view keeps what it
     * showed.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        RequestManager glide = with(context);
        if (glide != null) {
            placeholder(glide.load(url), placeholder).into(imageView);
        }
    }

    /**
     * A drawable resource, animated GIFs included.
     */
    public static void loadImage(Context context, ImageView imageView, int resId) {
        RequestManager glide = with(context);
        if (glide != null) {
            glide.load(resId).into(imageView);
        }
    }

    /**
     * Cropped to fill the view for mode 0; any other mode fits the whole picture inside it.
     */
    public static void loadImageWithMode(Context context, ImageView imageView, String url, int mode, int placeholder) {
        // Only mode 0 crops; every other value, negative ones included, fits the picture inside
        // the view.
        RequestManager glide = with(context);
        if (glide != null) {
            RequestBuilder<Drawable> request = placeholder(glide.load(url), placeholder);
            (mode == 0 ? request.centerCrop() : request.fitCenter()).into(imageView);
        }
    }

    /**
     * Cropped to fill the view, with corners rounded by radius dp.
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url, int radius, int placeholder) {
        RequestManager glide = with(context);
        if (glide != null) {
            // The crop runs before the rounding so the corners land on the view's edges.
            // RoundedCorners needs a radius above zero, so a radius that rounds to 0 px, as 0 dp
            // does, becomes 1 px.
            placeholder(glide.load(url), placeholder)
                    .transform(new CenterCrop(), new RoundedCorners(Math.max(1, CommonUtils.dp2px(context, radius))))
                    .into(imageView);
        }
    }

    public static void loadCircleImage(Context context, ImageView imageView, String url, int placeholder) {
        RequestManager glide = with(context);
        if (glide != null) {
            placeholder(glide.load(url), placeholder).circleCrop().into(imageView);
        }
    }

    /**
     * Shows the picture and hands its bitmap to the listener. width and height above 0 resize it,
     * 0 keeps its own size.
     */
    public static void loadImageWithListener(Context context, final ImageView imageView, final String url, int width, int height,
                                             final ImageLoadListener listener) {
        // The bitmap is handed over through a custom target, not a view target, so the listener
        // sees the decoded bitmap.
        RequestManager glide = with(context);
        if (glide == null) {
            return;
        }
        // Both sizes must be above 0. Width 200 with height 0 keeps the original size.
        boolean resize = width > 0 && height > 0;
        glide.asBitmap().load(url)
                .override(resize ? width : Target.SIZE_ORIGINAL, resize ? height : Target.SIZE_ORIGINAL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        if (listener != null) {
                            listener.onLoadComplete(imageView, url, resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Only the listener is told; nothing is set on the view when the load
                        // fails.
                        if (listener != null) {
                            listener.onLoadFailed(imageView, url);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * The one resource serves three cases: while loading, on error, and for a null url.
     */
    private static RequestBuilder<Drawable> placeholder(RequestBuilder<Drawable> request, int placeholder) {
        return placeholder == 0 ? request : request.placeholder(placeholder).error(placeholder).fallback(placeholder);
    }

    /**
     * null when there is nothing to load for: no context, or an activity that is closing.
     */
    private static RequestManager with(Context context) {
        // Glide rejects an activity that is already destroyed, so a closing activity gets no
        // request at all.
        if (context == null || context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return null;
        }
        return Glide.with(context);
    }
}
