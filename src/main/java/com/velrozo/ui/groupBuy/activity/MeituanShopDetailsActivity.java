/*
 * Shows one Meituan shop: its picture, name, rating, tags, distance, address, coupons and group
 * meal packages, plus share and map actions that appear when the data allows. initView reads the
 * shop id, category id and picture from the launching intent and wires up the retry action.
 * initData then shows the loading state and calls loadShopInfo, which depends on those ids already
 * being set. loadShopInfo sends the ids with the position stored in
 * CommonConstants.MeituanLocation and fills the views from the first entry of the response. The
 * address it keeps in shopAddress is read later by the map navigation click.
 */
package com.velrozo.ui.groupBuy.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.config.CommonConstants;
import com.belrovio.image.ImageLoader;
import com.belrovio.manager.DialogManager;
import com.belrovio.manager.ShareMedia;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ClipBoardUtil;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.EmptyView;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.entity.meituan.MeituanShopInfoEntity;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.ShareManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.groupBuy.adapter.MeituanShopMealAdapter;
import com.velrozo.ui.groupBuy.adapter.MeituanShopQuanAdapter;
import com.velrozo.widget.ShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 美团店铺详情
 */
public class MeituanShopDetailsActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar titleBar;
    @BindView(R.id.pageLoading)
    EmptyView pageLoading;
    @BindView(R.id.iv_shop_pic)
    ImageView iv_shop_pic;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_shop_rate)
    TextView tv_shop_rate;
    @BindView(R.id.shop_ratingBar)
    RatingBar shop_ratingBar;
    @BindView(R.id.tv_shop_des)
    TextView tv_shop_des;
    @BindView(R.id.tv_shop_address)
    TextView tv_shop_address;
    @BindView(R.id.meituan_map_navigation)
    View meituan_map_navigation;
    @BindView(R.id.tv_shop_tag1)
    TextView tv_shop_tag1;
    @BindView(R.id.tv_shop_tag2)
    TextView tv_shop_tag2;
    @BindView(R.id.view_group_buy)
    View view_group_buy;
    @BindView(R.id.view_quan)
    View view_quan;
    @BindView(R.id.group_buy_recyclerView)
    RecyclerView group_buy_recyclerView;
    @BindView(R.id.quan_recyclerView)
    RecyclerView quan_recyclerView;

    /**
     * These are the intent extra keys a caller supplies. The two ids are sent as they are in the
     * shop request, and the picture extra is the only image source for both the header and the
     * share card.
     */
    public static final String EXTRA_SHOP_ID="shop_id";
    public static final String EXTRA_CAT0_ID="cat0_id";
    public static final String EXTRA_SHOP_PIC="shop_pic";
    private static final int SESSION_TYPE = 2;

    private String shopId,cat0Id,shopPic;
    /**
     * Filled by a successful loadShopInfo and read by the map navigation click.
     */
    private String shopAddress;
    @Override
    protected void initView() {
        titleBar.setTitle("店铺详情");
        titleBar.setFinishActivity(this);
        // Both lists are turned off from nested scrolling with their parent.
        quan_recyclerView.setNestedScrollingEnabled(false);
        group_buy_recyclerView.setNestedScrollingEnabled(false);
        pageLoading.setOnReloadListener(new EmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                //获取店铺的基本详情与优惠券
                loadShopInfo();
            }
        });
        // The ids read here are what loadShopInfo sends, so this has to run before the first
        // request; a missing extra leaves its field null.
        shopId=getIntent().getStringExtra(EXTRA_SHOP_ID);
        cat0Id=getIntent().getStringExtra(EXTRA_CAT0_ID);
        shopPic=getIntent().getStringExtra(EXTRA_SHOP_PIC);
    }

    @Override
    protected void initData() {
        // Puts the view into its loading state before the request. The success path hides it, and
        // the error path switches it to the error message, whose reload runs loadShopInfo again.
        pageLoading.onLoading();
        //获取店铺的基本详情与优惠券
        loadShopInfo();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_meituan_shop_details;
    }



    @OnClick({R.id.meituan_map_navigation})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Only the navigation view is routed here. The dialog receives the city held in
        // CommonConstants.MeituanLocation and the address from the last successful load.
        if (viewId==R.id.meituan_map_navigation){
            DialogManager.getInstance(mContext).showMapNavigationDialog(0.0,0.0,CommonConstants.MeituanLocation.city,shopAddress);
        }
    }
    /**
     * 获取店铺的基本详情与优惠券
     */
    private void loadShopInfo() {
        RequestManager.meituanGetTeamBuyingShopInfo(SESSION_TYPE, cat0Id, shopId, CommonConstants.MeituanLocation.latitude, CommonConstants.MeituanLocation.longitude, new SimpleHttpCallback<MeituanShopInfoEntity>(mContext) {
            @Override
            public void success(final MeituanShopInfoEntity entity) {
                super.success(entity);
                // pageLoading is null once the view binding has been cleared, so a response that
                // arrives after that skips this update.
                if (pageLoading!=null){
                    pageLoading.setVisibility(View.GONE);
                }
                List<MeituanShopInfoEntity.ShopDatailsBean> shopDatailsBeanList = entity.getList();
                // Only the first entry is shown. A null or empty list leaves just a toast, with
                // the loading view already hidden.
                if (shopDatailsBeanList != null && shopDatailsBeanList.size() != 0) {
                    MeituanShopInfoEntity.ShopDatailsBean shopDatailsBean=shopDatailsBeanList.get(0);

                    MeituanShopInfoEntity.ShopInfoBean shopInfoBean= shopDatailsBean.getShop_info();
                    String shopName= StringUtils.safeString(shopInfoBean.getShop_name());
                    shopAddress=StringUtils.safeString(shopInfoBean.getAddress());

                    // The navigation entry is made visible only when there is an address to pass
                    // to the map dialog.
                    if (!TextUtils.isEmpty(shopAddress)){
                        meituan_map_navigation.setVisibility(View.VISIBLE);
                    }

                    String shareUrl=shopInfoBean.getShare_h5();
                    // The share button is added to the title bar only when the response has a
                    // share link. Copy-text puts that link on the clipboard; every other medium
                    // shares the name, address, link and the intent's picture.
                    if (!TextUtils.isEmpty(shareUrl)){
                        titleBar.setActionImgRes(R.drawable.icon_meituan_shop_share);
                        titleBar.setOnActionImgListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ShareDialog shareDialog=new ShareDialog(mContext,shareUrl);
                                shareDialog.setShareMediaSelectListener(new ShareDialog.ShareMediaSelectListener() {
                                    @Override
                                    public void onMediaSelected(ShareMedia mediaType) {
                                        if (mediaType == ShareMedia.COPY_TEXT) {
                                            ClipBoardUtil.copyText(mContext, shareUrl, true);
                                        } else {
                                            ShareManager.share(MeituanShopDetailsActivity.this, mediaType, shopName, shopAddress, shareUrl, shopPic);
                                        }

                                    }
                                });
                                shareDialog.show();
                            }
                        });

                    }

                    ImageLoader.loadRoundImage(mContext,iv_shop_pic,shopPic,5,R.drawable.ic_pic_default);
                    tv_shop_name.setText(shopName);
                    // shop_power is on a tenfold scale, so dividing by 10 gives the star value;
                    // for example, 45 becomes 4.5, shown both as text and on the rating bar.
                    float shopRate=shopInfoBean.getShop_power()/10.0f;
                    tv_shop_rate.setText(shopRate+"");
                    shop_ratingBar.setRating(shopRate);


                    tv_shop_tag1.setText(StringUtils.safeString(shopInfoBean.getCate_name()));
                    tv_shop_tag2.setText(StringUtils.safeString(shopInfoBean.getRegion_name()));
                    // Each tag is hidden when its raw value is null or empty, so no blank tag view
                    // is left.
                    tv_shop_tag1.setVisibility(TextUtils.isEmpty(shopInfoBean.getCate_name())?View.GONE:View.VISIBLE);
                    tv_shop_tag2.setVisibility(TextUtils.isEmpty(shopInfoBean.getRegion_name())?View.GONE:View.VISIBLE);

                    // The server's distance text is prefixed with a label meaning "from you"; a
                    // missing distance leaves just the label.
                    tv_shop_des.setText("距您"+StringUtils.safeString(shopInfoBean.getDistance_to_show()));
                    tv_shop_address.setText(shopAddress);

                    //优惠券
                    List<MeituanShopInfoEntity.CouponInfoBean>  couponInfoBeanList=shopDatailsBean.getCoupon_info();
                    // A null coupon list becomes empty so the adapter always gets a list; an empty
                    // list then hides the coupon section.
                    if (couponInfoBeanList ==null){
                        couponInfoBeanList=new ArrayList<>();
                    }
                    // A new adapter and layout manager are created on every successful load,
                    // replacing whatever an earlier load installed.
                    MeituanShopQuanAdapter quanAdapter=new MeituanShopQuanAdapter(mContext,couponInfoBeanList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    quan_recyclerView.setLayoutManager(linearLayoutManager);
                    quan_recyclerView.setAdapter(quanAdapter);

                    if (couponInfoBeanList.size()==0){
                        view_quan.setVisibility(View.GONE);
                    }
                    //团餐
                    List<MeituanShopInfoEntity.PackageInfoBean>  packageInfoBeanList=shopDatailsBean.getPackage_info();
                    // Packages follow the same rule as coupons: null becomes empty, and an empty
                    // list hides the group meal section.
                    if (packageInfoBeanList ==null){
                        packageInfoBeanList=new ArrayList<>();
                    }
                    MeituanShopMealAdapter mealAdapter=new MeituanShopMealAdapter(mContext,packageInfoBeanList);
                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
                    linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                    group_buy_recyclerView.setLayoutManager(linearLayoutManager1);
                    group_buy_recyclerView.setAdapter(mealAdapter);

                    if (packageInfoBeanList.size()==0){
                        view_group_buy.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(mContext, "没有店铺信息");
                }
            }

            @Override
            public void error(int code, String msg) {
                // After the base handling, the error view shows the code and message, and its
                // reload listener from initView retries the request.
                super.error(code, msg);
                if (pageLoading!=null){
                    pageLoading.setErrorCode(code,msg);
                }
            }
        });
    }
}
