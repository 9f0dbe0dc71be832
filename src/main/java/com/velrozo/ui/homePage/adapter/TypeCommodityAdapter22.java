/*
 * Renders a commodity list in which some rows are native ad slots instead of products. Rows whose
 * view type is TYPE_AD get an ad container, sized as a wide ad when the grid span size is 2 or a
 * narrow ad when it is 1. All other rows go through the base class's commodity binding. The ad
 * network is looked up once and kept in adType, and each network and width pair caches one loaded
 * UniAdWraper, so later binds reuse it instead of loading again. SDK callbacks reach the list
 * through a handler: message 1000 rebinds position 4, and 1101 removes the ad row at position 4.
 */
package com.velrozo.ui.homePage.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.ScreenUtils;
import com.belrovio.widget.ViewHolder;
import com.hjy.moduletencentad.AD_TYPE;
import com.hjy.moduletencentad.AppUnionAdManager;
import com.hjy.moduletencentad.KuaishouAdManager;
import com.hjy.moduletencentad.PangolinAdSdkManager;
import com.hjy.moduletencentad.TencentAdManager;
import com.hjy.moduletencentad.UniAdWraper;
import com.hjy.moduletencentad.listener.KuaishouNativeLoadListener;
import com.hjy.moduletencentad.listener.PangolinNativeLoadListener;
import com.hjy.moduletencentad.listener.TencentNativeLoadListener;
import com.velrozo.R;

import java.util.List;

/**
 * Adapter that mixes commodity rows with one ad row; the handler messages assume that ad sits at
 * index 4 of the data list.
 */
public class TypeCommodityAdapter22  extends BaseCommodityAdapter {

    // 广告
    private UniAdWraper pangolinWideAd;
    /**
     * One cached ad per network and width. Null means not yet loaded, which sends the next bind
     * down the load path.
     */
    private UniAdWraper pangolinNarrowAd;
    private UniAdWraper tencentWideAd;
    private UniAdWraper tencentNarrowAd;
    private UniAdWraper kuaishouWideAd;
    private UniAdWraper kuaishouNarrowAd;
    /**
     * Shared by the wide and narrow paths: whichever layout method runs first picks the network,
     * and the other path then reuses it.
     */
    private AD_TYPE adType;
    /**
     * Created lazily on the first ad bind. Load, failure and dislike callbacks post to it rather
     * than touching the list directly.
     */
    private MyHandler handler;
    public TypeCommodityAdapter22(Context context, List<CommodityInfoBean> list) {
        super(context, R.layout.item_commodity_search_result_2, list);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegating here lets ad rows get their own holder while commodity rows keep the base
        // holder.
        return createItemViewHolder(parent, viewType);
    }


    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Ad rows inflate a separate container layout. Commodity rows use the base class's holder
        // built from item_commodity_search_result_2.
        if (viewType == SearchResultCommodityAdapter.TYPE_AD) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dhcc_item_tencent_ad_container,
                    parent, false);
            ViewHolder tatalActionViewHolder = new ViewHolder(mContext, contentView);
            return tatalActionViewHolder;
        }
        return super.createItemViewHolder(parent, viewType);

    }

    @Override
    public int getItemViewType(int position) {
        // A stored view type of 0 marks a plain commodity and maps to the base commodityViewType.
        // Any non-zero value, such as TYPE_AD, is returned as is, so ad rows reach the ad branch
        // above.
        if (list.get(position).getViewType() == 0) {
            return commodityViewType;
        }
        return list.get(position).getViewType();
    }

    @Override
    public void bindCommodity(ViewHolder viewholder, CommodityInfoBean commodityInfoBean) {

        int itemViewType = viewholder.getItemViewType();
        if (itemViewType == SearchResultCommodityAdapter.TYPE_AD) {

            // The handler is created before either layout method runs, so callbacks registered
            // during this bind always find it. Handler() binds to the looper of the thread calling
            // this method.
            if (handler == null) {
                handler = new MyHandler();
            }
            CardView ad_container = viewholder.getView(R.id.ad_container);
            // These params are the same object that layoutWideAd casts and sets again, so its
            // values win.
            if (getGridSpanSize() == 2) {//宽广告
                ViewGroup.LayoutParams layoutParams = ad_container.getLayoutParams();
                // 宽广告的高度
                layoutParams.height = CommonUtils.dp2px(mContext,134);
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so a wide ad spans the full row.
                layoutParams.width = -1;
                layoutWideAd(ad_container);


            } else if (getGridSpanSize() == 1) {//窄广告
                ViewGroup.LayoutParams layoutParams = ad_container.getLayoutParams();
                // Provisional half-screen width; layoutNarrowAd replaces it with a width that
                // subtracts padding.
                int avatorWidth = ScreenUtils.getScreenWidth(mContext) / 2;
                // 窄广告的高度
                layoutParams.height = avatorWidth + CommonUtils.dp2px(mContext,90);
                layoutParams.width = avatorWidth;
                layoutNarrowAd(ad_container);

            }
        } else {
            // Non-ad rows fall through to the base commodity binding.
            initData(viewholder, commodityInfoBean);
        }
    }
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1000:
                    //刷新广告
                    TypeCommodityAdapter22.this.notifyItemChanged(4);
                    break;
                case 1101:
                    // 移除第 5 项的广告
                    List<CommodityInfoBean> list = getDataList();
                    // The removal only happens while index 4 still holds an ad, so a repeated or
                    // late 1101 message leaves a commodity item in that slot untouched.
                    if (list.size() > 4 && list.get(4).getViewType() == SearchResultCommodityAdapter.TYPE_AD) {
                        list.remove(4);
                        TypeCommodityAdapter22.this.notifyItemRemoved(4);
                    }
                    break;

            }
        }
    }
    private void layoutWideAd(CardView adContainer) {
        if (adType == null) {
            adType = AppUnionAdManager.getWideAdType(mContext);
        }
        // The cast needs the container's params to be RecyclerView.LayoutParams, or it throws
        // ClassCastException.
        RecyclerView.LayoutParams flParams = (RecyclerView.LayoutParams) adContainer.getLayoutParams();
        flParams.height = CommonUtils.dp2px(mContext,134);
        flParams.width = -1;

        switch (adType) {
            // 穿山甲
            case PANGOLIN:
                // Pangolin ads get rounded corners and inset margins. Left and right are twice the
                // vertical margin.
                int margin = CommonUtils.dp2px(mContext, 3);
                adContainer.setRadius(CommonUtils.dp2px(mContext, 5));
                flParams.topMargin = margin;
                flParams.bottomMargin = margin;
                flParams.leftMargin = flParams.rightMargin = margin * 2;
                // -2 is WRAP_CONTENT, which overrides the 134dp height so the Pangolin view sets
                // its own height.
                flParams.height = -2;
                if (pangolinWideAd != null) {
                    attachAdView(adContainer, pangolinWideAd);
                } else {
                    PangolinAdSdkManager.loadWideNativeAd(mContext, 12, new PangolinNativeLoadListener() {
                        @Override
                        public void onAdLoaded(UniAdWraper uniAdWraper) {
                            // The ad is cached here and the row is rebound, which attaches it
                            // now that pangolinWideAd is no longer null.
                            pangolinWideAd = uniAdWraper;
                            if (handler != null) {
                                handler.sendEmptyMessage(1000);
                            }
                        }

                        @Override
                        public void onLoadFail(int refreshTime) {
                            if (handler != null) {
                                // After refreshTime milliseconds, message 1000 rebinds the row.
                                // With pangolinWideAd still null, that bind starts a new load, so
                                // failures retry on this delay.
                                handler.sendEmptyMessageDelayed(1000, refreshTime);
                            }
                        }

                        @Override
                        public void onNoAd() {
                            if (handler != null) {
                                // No fill from the network removes the ad row, so no empty card
                                // stays in the list.
                                handler.sendEmptyMessage(1101);
                            }
                        }
                    });
                }
                break;
            // 腾讯
            case TENCENT:
                // Tencent and Kuaishou ads use square corners and no margins, and keep the 134dp
                // height set above.
                adContainer.setRadius(0);
                flParams.topMargin = 0;
                flParams.bottomMargin = 0;
                flParams.leftMargin = 0;
                flParams.rightMargin = 0;
                if (tencentWideAd != null) {

                    // A cached Tencent ad is shown straight into the container without going
                    // through attachAdView.
                    TencentAdManager.showWideNativeAd(mContext, adContainer, tencentWideAd);
                } else {

                    // The container is passed to the load call itself, and onAdLoaded only caches
                    // the result without posting 1000. Later binds of this row take the show
                    // branch above.
                    TencentAdManager.loadWideNativeAd(mContext, adContainer, new TencentNativeLoadListener() {
                        @Override
                        public void onAdLoaded(UniAdWraper uniAdWraper) {
                            tencentWideAd = uniAdWraper;
                        }

                        @Override
                        public void onNoAd() {
                            if (handler != null) {
                                handler.sendEmptyMessage(1101);
                            }
                        }
                    });
                }
                break;
            // 快手
            case KUAISHOU:
                adContainer.setRadius(0);
                flParams.topMargin = 0;
                flParams.bottomMargin = 0;
                flParams.leftMargin = 0;
                flParams.rightMargin = 0;
                if (kuaishouWideAd != null) {
                    // The wide path passes true here, where the narrow path passes false.
                    KuaishouAdManager.showNativeAd(mContext, true, adContainer, kuaishouWideAd);
                } else {
                    KuaishouAdManager.loadWideNativeAd(mContext, adContainer, new KuaishouNativeLoadListener() {
                        @Override
                        public void onAdLoaded(UniAdWraper uniAdWraper) {
                            kuaishouWideAd = uniAdWraper;
                        }

                        @Override
                        public void onNoAd() {
                            if (handler != null) {
                                handler.sendEmptyMessage(1101);
                            }
                        }
                    });
                }
                break;
        }
    }
    private void layoutNarrowAd(CardView adContainer) {
        if (adType == null) {
            adType = AppUnionAdManager.getNarrowAdType(mContext);
        }
        RecyclerView.LayoutParams flParams = (RecyclerView.LayoutParams) adContainer.getLayoutParams();
        //左右边距
        int placeholderViewPadding = CommonUtils.dp2px(mContext,6);
        //但个商品的宽度
        int avatorWidth = (ScreenUtils.getScreenWidth(mContext) - placeholderViewPadding) / 2;
        flParams.height = avatorWidth + CommonUtils.dp2px(mContext,90);
        flParams.width = avatorWidth;

        switch (adType) {
            // 穿山甲
            case PANGOLIN:
                //宽度填满父容器
                flParams.width = -1;
                int margin = CommonUtils.dp2px(mContext, 3);
                adContainer.setRadius(CommonUtils.dp2px(mContext, 5));
                flParams.topMargin = margin;
                flParams.bottomMargin = margin;
                flParams.leftMargin = margin;
                flParams.rightMargin = margin;
                if (pangolinNarrowAd != null) {
                    attachAdView(adContainer, pangolinNarrowAd);
                } else {
                    // Same cache, retry and remove flow as the wide Pangolin load, with its own
                    // field so wide and narrow ads never share a view.
                    PangolinAdSdkManager.loadNarrowNativeAd(mContext, new PangolinNativeLoadListener() {
                        @Override
                        public void onAdLoaded(UniAdWraper uniAdWraper) {
                            pangolinNarrowAd = uniAdWraper;
                            if (handler != null) {
                                handler.sendEmptyMessage(1000);
                            }
                        }

                        @Override
                        public void onLoadFail(int refreshTime) {
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(1000, refreshTime);
                            }
                        }

                        @Override
                        public void onNoAd() {
                            if (handler != null) {
                                handler.sendEmptyMessage(1101);
                            }
                        }
                    });
                }
                break;
            // 腾讯
            case TENCENT:
                adContainer.setRadius(0);
                flParams.topMargin = 0;
                flParams.bottomMargin = 0;
                flParams.leftMargin = 0;
                flParams.rightMargin = 0;
                if (tencentNarrowAd != null) {
                    TencentAdManager.showNarrowNativeAd(mContext, adContainer, tencentNarrowAd);
                } else {
                    TencentAdManager.loadNarrowNativeAd(mContext, adContainer, new TencentNativeLoadListener() {
                        @Override
                        public void onAdLoaded(UniAdWraper uniAdWraper) {
                            tencentNarrowAd = uniAdWraper;
                        }


                        @Override
                        public void onNoAd() {
                            if (handler != null) {
                                handler.sendEmptyMessage(1101);
                            }
                        }
                    });
                }
                break;
            // 快手
            case KUAISHOU:
                adContainer.setRadius(0);
                flParams.topMargin = 0;
                flParams.bottomMargin = 0;
                flParams.leftMargin = 0;
                flParams.rightMargin = 0;
                if (kuaishouNarrowAd != null) {
                    KuaishouAdManager.showNativeAd(mContext, false, adContainer, kuaishouNarrowAd);
                } else {
                    // Kuaishou narrow ads follow the Tencent pattern: the load draws into the
                    // container, and the callback only caches.
                    KuaishouAdManager.loadNarrowNativeAd(mContext, adContainer, new KuaishouNativeLoadListener() {
                        @Override
                        public void onAdLoaded(UniAdWraper uniAdWraper) {
                            kuaishouNarrowAd = uniAdWraper;
                        }

                        @Override
                        public void onNoAd() {
                            if (handler != null) {
                                handler.sendEmptyMessage(1101);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Moves a cached Pangolin ad view into the bound container and wires its dislike action to
     * remove the ad row through message 1101.
     */
    private void attachAdView(ViewGroup container, @NonNull UniAdWraper uniAdWraper) {
        // The cast requires the adapter to have been built with an Activity context, or
        // bindDislike is never reached.
        PangolinAdSdkManager.bindDislike(uniAdWraper, (Activity) mContext,new PangolinAdSdkManager.OnClickDislikeListener(){

            @Override
            public void onDislikeClick() {
                if (handler != null) {
                    handler.sendEmptyMessage(1101);
                }
            }
        });
        View adView = uniAdWraper.getAdView();
        if (adView != null) {
            // Clears whatever this recycled container held before. This runs only when the ad
            // actually has a view.
            container.removeAllViews();
            ViewParent viewParent = adView.getParent();
            // A View may have only one parent, and addView throws IllegalStateException otherwise.
            // So a cached view still held by an old container is detached first; if its parent is
            // not a ViewGroup, it is not added.
            if (viewParent == null) {
                container.addView(adView);
            } else {
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeAllViews();
                    container.addView(adView);
                }
            }
        }
    }
    /**
     * Releases the cached Pangolin and Tencent wrappers that exist. Meant for when the host is
     * done with this list.
     */
    public void destroyAds(){
        if(pangolinNarrowAd!=null){
            pangolinNarrowAd.destroy();
        }
        if(pangolinWideAd!=null){
            pangolinWideAd.destroy();
        }
        if(tencentWideAd!=null){
            tencentWideAd.destroy();
        }
        if(tencentNarrowAd!=null){
            tencentNarrowAd.destroy();
        }
    }
    /**
     * Pauses only the cached Tencent ads; Pangolin and Kuaishou ads have no pause step here.
     */
    public void pauseAds(){
        if (tencentWideAd != null) {
            tencentWideAd.pause();
        }
        if (tencentNarrowAd != null) {
            tencentNarrowAd.pause();
        }
    }
}
