/*
 * Builds the points page: a title bar and a paged two-column product grid whose list header shows
 * the user's level and score, a seven-day sign-in strip, a banner, a meal-time claim countdown and
 * tabbed task lists. Loading is chained: getRecommendData resolves a section id from SPManager or
 * the server, then initList builds a RecyclerViewHelper whose header inflation runs initHeadView,
 * and that fills the header fields and calls refreshHead. Header methods return early while their
 * view fields are still null, so calls made before the header exists do nothing. Request callbacks
 * share state through fields such as mealCountDownEntity, bubbleTime, isSigned, isLoadingSign and
 * currentTaskType. EventBus events and a per-minute time-tick receiver, registered while the page
 * is shown, trigger later refreshes.
 */
package com.velrozo.ui.integral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.base.BasePageFragment;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.entity.TaskEntity;
import com.belrovio.entity.UnclaimedIntegralEntity;
import com.belrovio.entity.UserEntity;
import com.belrovio.entity.common.ImageEntity;
import com.belrovio.entity.common.RouteInfoBean;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.manager.DialogManager;
import com.belrovio.manager.SPManager;
import com.belrovio.manager.ShareMedia;
import com.belrovio.manager.UserManager;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.ShipImageViewPager;
import com.belrovio.widget.ThinBoldSpan;
import com.belrovio.widget.TimeCountDownTextView;
import com.belrovio.widget.TitleBar;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrozo.MyApplication;
import com.velrozo.R;
import com.velrozo.entity.AutoIntegralEntity;
import com.velrozo.entity.GetIntegralResultEntity;
import com.velrozo.entity.IntegralRecommendEntity;
import com.velrozo.entity.IntegralSignEntity;
import com.velrozo.entity.IntegralUpgradeEquityEntity;
import com.velrozo.entity.MealCountDownEntity;
import com.velrozo.entity.SignItemEntity;
import com.velrozo.entity.commodity.CommodityListEntity;
import com.velrozo.entity.integral.IntegralIndexEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.ShareManager;
import com.velrozo.ui.integral.adapter.IntegralFeaturedListAdapter;
import com.velrozo.ui.integral.adapter.IntegralTaskListAdapter;
import com.velrozo.ui.integral.adapter.SignListAdapter;
import com.velrozo.ui.integral.dialog.BindPhoneDialog;
import com.velrozo.ui.integral.dialog.BindWxIdDialog;
import com.velrozo.util.SimpleShareActionResultListener;
import com.velrozo.util.WxUtils;
import com.velrozo.widget.ShareDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeIntegralFragment extends BasePageFragment {
    /**
     * Bundle key under which newInstance stores the source type and onCreate reads it back.
     */
    private static final String INTENT_SOURCE_TYPE = "SOURCE_TYPE";

    /**
     * Kept so beforeInit can remove the previous decoration before adding a new one.
     */
    private HomeIntegralItemDecoration integralItemDecoration;

    private RecyclerViewHelper helper;
    private CountDownTimer countDownTimerAutoScore;
    private TextView mTvFeaturedMore;
    private View mTvIntegralRule;
    private RelativeLayout mTvGetIntegral;
    /**
     * Set once a sign request has finished, whether it succeeded or failed, so showSign asks only
     * once; the "login" event clears it.
     */
    private boolean isSigned = false;
    /**
     * True while a sign request is in flight; both outcomes of that request reset it to false.
     */
    private boolean isLoadingSign = false;
    private LinearLayout mLlSignRoot;
    private TextView mTvSignDes;
    private RecyclerView mRecyclerViewSign;
    private LinearLayout mLlProgress;
    private RecyclerView mRecyclerTask;
    private ImageView mIvAvatar;
    private TextView mTvNickname;
    private TextView mTvLevel;
    private TextView mTvScore;
    private TextView mTvProgress;
    private TextView mTvUpdate;
    private View mViewProgress;
    private TimeCountDownTextView mTvMealTimeCount;
    private CommonTabLayout mCtlTab;
    private String signRule;
    /**
     * Number of consecutive signed days from the sign list; it sets how many leading entries are
     * marked signed.
     */
    private int signContinueIndex;
    private RelativeLayout mTvLottery;
    private IntegralTaskListAdapter taskAdapter;
    /**
     * Task type passed to taskList. The first tab loads 1 and the second loads 0. getTaskList
     * stores each requested type here, so later refreshes reload the same tab.
     */
    private int currentTaskType = 1;
    /**
     * Seconds for the auto-score countdown. Zero counts as idle: onEventChange starts a timer only
     * while it is zero, and the timer sets it back to zero when it finishes.
     */
    private int bubbleTime;
    /**
     * Recommendation section id, taken from SPManager or from explosiveGoods. It selects the
     * commodity pages and is passed to the "more" link.
     */
    private String sectionId;
    private int bubbleCount = 0;
    /**
     * Read from the arguments. A value of 1 makes the back button finish the activity and makes
     * initView start header loading and the time receiver itself.
     */
    private int sourceType;
    /**
     * Banner pager inside the list header; it stays null until initHeadView runs.
     */
    ShipImageViewPager integral_ad_viewPager;
    private String avatar;
    /**
     * Last upgrade-equity response, handed to the upgrade page when mTvUpdate is tapped. It stays
     * null until getUserIntegral succeeds.
     */
    private IntegralUpgradeEquityEntity integralUpgradeEquityEntity;
    private SignListAdapter signListAdapter;
    /**
     * Latest meal-claim state. clickMealTask, handleMeal and isRange all read its used flag.
     */
    private MealCountDownEntity mealCountDownEntity;
    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Factory that stores sourceType in the arguments, so the value is available again when the
     * fragment is recreated.
     */
    public static HomeIntegralFragment newInstance(int sourceType) {
        HomeIntegralFragment fragment = new HomeIntegralFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_SOURCE_TYPE, sourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_integral;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sourceType = getArguments().getInt(INTENT_SOURCE_TYPE);
        }
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        mytitlebar.getBackView().setImageResource(R.drawable.ic_back_white);
        if (sourceType == 1) {
            mytitlebar.setFinishActivity(getActivity());
        }
        mytitlebar.setBackgroundResource(R.drawable.shape_rect_bg_integral_top_gradient);
        mytitlebar.setTitle("积分");
        mytitlebar.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mytitlebar.getActionText().setTextColor(getResources().getColor(R.color.white));
        mytitlebar.setAction("积分明细", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageManager.openIntegralDetail(mContext);
            }
        });
        // Only when sourceType is 1 does this start the recommendation list, the sign attempt and
        // the time receiver; other source types leave them to initData and lazyInitData.
        if (sourceType == 1) {
            getRecommendData();
            showSign();
            initTimePrompt();
        }
        // Runs for every source type. The banner appears only if the header exists when the
        // response arrives.
        requestIndex();

    }

    @Override
    protected void initData() {
        getRecommendData();
    }

    /**
     * Builds a new RecyclerViewHelper bound to refreshLayout. Each call replaces the helper field
     * that getCommodityList reports to.
     */
    private void initList() {
        helper = new RecyclerViewHelper<CommodityInfoBean>(refreshLayout) {
            @Override
            protected void beforeInit() {
                if (integralItemDecoration != null)
                    mRecyclerView.removeItemDecoration(integralItemDecoration);
                mRecyclerView.addItemDecoration(integralItemDecoration = new HomeIntegralItemDecoration(mContext, true));
            }

            @Override
            protected View getHeaderView() {
                View view = getViewByLayId(R.layout.include_head_integral_home);
                initHeadView(view);
                return view;
            }

            @Override
            protected RecyclerView.LayoutManager getLayoutManager() {
                return new GridLayoutManager(mContext, 2);
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                // The adapter is built on the helper's dataList, which the helper fills through
                // onSuccess.
                return new IntegralFeaturedListAdapter(dataList);
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onAdapterItemClick(adapter, view, position);
                // Items are CommodityInfoBean entries from getCommodityList; a null item is
                // ignored.
                CommodityInfoBean data = (CommodityInfoBean) adapter.getItem(position);
                if (data != null) {
                    PageManager.startCommodityDetail(mContext, data);
                }
            }

            @Override
            protected void getData() {
                if (getPageIndex() == 1) {
                    getCommodityList(getPageIndex());
                    refreshHead();
                } else {
                    getCommodityList(getPageIndex());
                }
            }
        };

    }


    /**
     * Loads the index configuration for the banner. If config is missing, an empty ConfigBean is
     * used so initBanner still runs and can hide the pager when it gets no entries.
     */
    private void requestIndex() {
        RequestManager.integralIndex(new SimpleHttpCallback<IntegralIndexEntity>(mContext) {
            @Override
            public void success(IntegralIndexEntity entity) {
                super.success(entity);

                IntegralIndexEntity.ConfigBean config = entity.getConfig();
                if (config == null) {
                    config = new IntegralIndexEntity.ConfigBean();
                }
                initBanner(config.getMulti_map());
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
            }

        });
    }

    /**
     * Copies each RouteInfoBean into an ImageEntity for the pager. A click rebuilds a
     * RouteInfoBean from the same fields and opens it. A null or empty list hides the pager.
     */
    private void initBanner(final List<RouteInfoBean> mbannerList) {
        // On a first visit the header holding the banner may not be inflated yet.
        if (integral_ad_viewPager == null) {
            return;
        }
        if (mbannerList == null || mbannerList.size() <= 0) {
            integral_ad_viewPager.setVisibility(View.GONE);
            return;
        } else {
            integral_ad_viewPager.setVisibility(View.VISIBLE);
        }
        //轮播广告
        final ArrayList<ImageEntity> imageList = new ArrayList<>();
        for (int i = 0; i < mbannerList.size(); i++) {
            ImageEntity imageEntity = new ImageEntity();
            imageEntity.setUrl(mbannerList.get(i).getImage_full());
            imageEntity.setPage(mbannerList.get(i).getPage());
            imageEntity.setType(mbannerList.get(i).getType());
            imageEntity.setExt_data(mbannerList.get(i).getExt_data());
            imageEntity.setPage_name(mbannerList.get(i).getName());
            imageEntity.setLogin(mbannerList.get(i).getLogin());
            imageList.add(imageEntity);
        }
        // The click position indexes imageList, which has the same order as mbannerList.
        integral_ad_viewPager.setImageResources(imageList, new ShipImageViewPager.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position, View imageView) {
                ImageEntity info = imageList.get(position);
                RouteInfoBean routeInfoBean = new RouteInfoBean(info.getType(),
                        info.getPage(),
                        info.getExt_data(),
                        info.getPage_name(),
                        info.getLogin());
                PageManager.openRoute(mContext, routeInfoBean);
            }
        });
    }

    /**
     * Looks up the header views and stores them in fields. Other methods treat these fields being
     * non-null as proof that the header exists.
     */
    private void initHeadView(View headView) {

        mIvAvatar = (ImageView) headView.findViewById(R.id.iv_avatar);
        mTvNickname = (TextView) headView.findViewById(R.id.tv_nickname);
        mTvScore = (TextView) headView.findViewById(R.id.tv_score);
        mTvLevel = (TextView) headView.findViewById(R.id.tv_level);
        mViewProgress = headView.findViewById(R.id.view_progress);
        mLlProgress = (LinearLayout) headView.findViewById(R.id.ll_progress);
        mTvProgress = (TextView) headView.findViewById(R.id.tv_progress);
        mTvUpdate = (TextView) headView.findViewById(R.id.tv_update);
        mLlSignRoot = (LinearLayout) headView.findViewById(R.id.ll_sign_root);
        mTvSignDes = (TextView) headView.findViewById(R.id.tv_sign_des);
        mTvIntegralRule = (View) headView.findViewById(R.id.tv_integral_rule);
        mRecyclerViewSign = (RecyclerView) headView.findViewById(R.id.recycler_view_sign);
        integral_ad_viewPager = (ShipImageViewPager) headView.findViewById(R.id.integral_ad_viewPager);
        mCtlTab = (CommonTabLayout) headView.findViewById(R.id.ctl_tab);
        mRecyclerTask = (RecyclerView) headView.findViewById(R.id.recycler_task);
        mTvFeaturedMore = (TextView) headView.findViewById(R.id.tv_featured_more);
        ((TextView) headView.findViewById(R.id.tv_title_task)).setText(ThinBoldSpan.create(mContext, "做任务赚积分"));
        ((TextView) headView.findViewById(R.id.tv_title_recommend)).setText(ThinBoldSpan.create(mContext, "精品推荐"));
        mTvIntegralRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule dialog opens only after getSignList has stored the config content in
                // signRule; before that the tap does nothing.
                if (!TextUtils.isEmpty(signRule)) {
                    DialogManager.getInstance(mContext).showIntegralRuleDialog(signRule);
                }
            }
        });

        mTvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes integralUpgradeEquityEntity as it is, which is still null if
                // getUserIntegral has not succeeded yet.
                PageManager.startUpgradeEquity(mContext, integralUpgradeEquityEntity);
            }
        });


        mTvFeaturedMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageManager.openRecommendList(mContext, sectionId);
            }
        });

        // refreshHead and showSign run only now, because their guards need the fields assigned
        // above.
        refreshHead();
        showSign();

    }

    /**
     * Starts independent requests for the user, bubbles, meal countdown and sign list. It resets
     * the tab data and reloads the task list for the current type; the responses can arrive in any
     * order.
     */
    private void refreshHead() {
        refreshUserInfo();
        getBubble();
        getMealCountDown();
        getSignList();
        initTaskTab();
        getTaskList(currentTaskType);
    }

    /**
     * Redraws the header from the cached user. The avatar is reloaded only when its URL differs
     * from the last one drawn. mTvUpdate is only ever hidden here; getUserIntegral makes it
     * visible again.
     */
    private void showUserInfo() {
        UserEntity.UserInfo user = UserManager.getInstance().getUserInfo();
        if (mIvAvatar == null) {
            return;
        }
        if (!TextUtils.equals(avatar, user.getAvatar())) {
            avatar = user.getAvatar();
            ImageLoader.loadImage(mContext, mIvAvatar, avatar, R.drawable.ic_default_avatar_white);
        }
        mTvNickname.setText(StringUtils.safeString(user.getNickname()));
        long score = user.getScore();
        mTvLevel.setText(user.getLevel_name());
        // Long.valueOf(score) + "" turns the score into plain decimal text.
        mTvScore.setText(Long.valueOf(score) + "");
        if (TextUtils.isEmpty(user.getNext_level())) {
            mTvUpdate.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * mIvAvatar serves as the check that the header has been inflated. The response is cached for
     * the upgrade button, then drives the progress bar and the text below it.
     */
    private void getUserIntegral() {
        if (mIvAvatar == null) {
            return;
        }
        RequestManager.upgrateEquity(1, new SimpleHttpCallback<IntegralUpgradeEquityEntity>(mContext) {
            @Override
            public void success(IntegralUpgradeEquityEntity entity) {
                super.success(entity);
                integralUpgradeEquityEntity = entity;
                UserEntity.UserInfo user = UserManager.getInstance().getUserInfo();
                if (user == null) {
                    return;
                }
                long score = integralUpgradeEquityEntity.getScore();
                int need_score = integralUpgradeEquityEntity.getNeed_score();
                // A need_score of zero returns here, before the weight is set, so the bar and text
                // keep their previous state.
                if (need_score == 0) {
                    return;
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewProgress.getLayoutParams();
                // The bar weight is a percentage of the required score: score 300 with need_score
                // 1200 gives (300*100)/1200 = 25.0.
                layoutParams.weight = (float) (score * 100) / need_score;
                mViewProgress.setLayoutParams(layoutParams);
                // Remaining points, clamped at zero. With 300 of 1200 this is 900, and the else
                // branch shows the remaining-points message with 900; a score of 1500 gives 0 and
                // the condition-met text.
                long otherScore = score > need_score ? 0 : need_score - score;
                // With no next level, the text shows the top-level message and the upgrade entry
                // is hidden, whatever the progress is.
                if (TextUtils.isEmpty(user.getNext_level())) {
                    mTvProgress.setText(score + "/" + need_score + "  当前为最高等级");
                    mTvUpdate.setVisibility(View.INVISIBLE);
                } else {
                    mTvUpdate.setVisibility(View.VISIBLE);
                    if (otherScore == 0) {
                        mTvProgress.setText(score + "/" + need_score + "  已满足升级条件");
                    } else {
                        mTvProgress.setText(score + "/" + need_score + "  还差" + otherScore + "积分升级");
                    }
                }

            }
        });
    }


    /**
     * Builds the two task tabs and replaces the select listener on each call. Position 0 loads
     * task type 1 and position 1 loads type 0.
     */
    private void initTaskTab() {
        if (mCtlTab == null) {
            return;
        }
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        String[] titles = new String[]{"每日任务", "新手任务"};
        list.add(new TabEntity(titles[0], 0, 0));
        list.add(new TabEntity(titles[1], 0, 0));

        mCtlTab.setTabData(list);
        mCtlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    getTaskList(1);
                } else {
                    getTaskList(0);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public boolean beforeTabSelect(int position) {
                // Returning true lets every tab selection go ahead.
                return true;
            }
        });
    }


    /**
     * Claims a reward of the given type and stage. Type 5, the sign-in, runs silently: no progress
     * dialog, and the base error handling is skipped. On success the user info is refreshed before
     * listener.onResult runs. On error the listener's onRequestStart is called instead, which is
     * the hook showSign uses to clear its loading flag.
     */
    private void getDayIntegral(int type, int stage, final OnGetIntegralListener listener) {
        if (type != 5) {
            showProgressDialog();
        }
        RequestManager.dayTask(type, stage, new SimpleHttpCallback<GetIntegralResultEntity>(mContext) {
            @Override
            public void success(GetIntegralResultEntity entity) {
                super.success(entity);
                if (type != 5) {
                    dismissProgressDialog();
                }
                refreshUserInfo();
                if (listener != null) {
                    listener.onResult(entity);
                }
            }

            @Override
            public void error(int code, String msg) {
                if (type != 5) {
                    super.error(code, msg);
                    dismissProgressDialog();
                }
                if (listener != null) {
                    listener.onRequestStart();
                }
            }
        });
    }

    /**
     * Acts on mealCountDownEntity.used: -1 and 1 show a toast, 0 claims type 6 stage 0. Any other
     * value does nothing. After a claim the countdown is hidden and the result dialog opens.
     */
    private void clickMealTask() {
        if (mealCountDownEntity == null) {
            return;
        }
        int used = mealCountDownEntity.getUsed();
        switch (used) {
            case -1:
                ToastUtils.show(mContext, "未到时间");
                return;
            case 1:
                ToastUtils.show(mContext, "本时段已领过");
                return;
            case 0:
                showProgressDialog();
                getDayIntegral(6, 0, new OnGetIntegralListener() {
                    @Override
                    public void onResult(final GetIntegralResultEntity entity) {
                        mTvMealTimeCount.setVisibility(View.INVISIBLE);
                        DialogManager.getInstance(mContext).showGetIntegralDialog(entity.getScore(), new DialogManager.OnSignListener() {
                            @Override
                            public void onShareClick(int type) {
                                if (getActivity() == null) {
                                    return;
                                }
                                // ext comes from the meal entity as it is at share time, not from
                                // the claim result.
                                MealCountDownEntity.ExtBean ext = mealCountDownEntity.getExt();
                                //分享平台0=微信好友 1=微信朋友圈
                                ShareManager.share(getActivity(), type == 0 ? ShareMedia.WEIXIN_FRIENDS : ShareMedia.WEIXIN_MOMENTS, ext.getShare_title(), ext.getShare_text(),
                                        CommonUtils.formatUrl(ext.getShare_url()), ext.getImage(), new SimpleShareActionResultListener() {
                                            @Override
                                            public void onSuccess() {
                                                // A successful share claims stage 1 of the same
                                                // type; the null listener means no follow-up.
                                                getDayIntegral(6, 1, null);
                                            }
                                        });
                            }
                        });
                    }
                });
                return;
        }
    }

    /**
     * Needs the countdown view, so it does nothing before the header exists. The response is
     * stored in mealCountDownEntity, which clickMealTask and isRange then read.
     */
    private void getMealCountDown() {
        if (mTvMealTimeCount == null) {
            return;
        }
        RequestManager.mealCountDown(new SimpleHttpCallback<MealCountDownEntity>(mContext) {
            @Override
            public void success(MealCountDownEntity entity) {
                super.success(entity);
                mealCountDownEntity = entity;
                int times = mealCountDownEntity.getTimes();
                int used = mealCountDownEntity.getUsed();
                switch (used) {
                    // A used value of -1 with times of zero hides the countdown; a non-zero times
                    // starts mTvMealTimeCount from that value.
                    case -1:
                        //未到时间
                        if (times == 0) {
                            mTvMealTimeCount.setVisibility(View.INVISIBLE);
                        } else {
                            mTvMealTimeCount.setVisibility(View.VISIBLE);
                            mTvMealTimeCount.start(times);
                        }
                        break;
                    case 0:
                        //待领取
                        mTvMealTimeCount.setVisibility(View.VISIBLE);
                        mTvMealTimeCount.setText("待领取");
                        break;
                    // A used value of 1 hides the countdown. Values not handled by these cases
                    // leave the view as it was.
                    case 1:
                        mTvMealTimeCount.setVisibility(View.INVISIBLE);
                        break;
                }

            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                // On error the countdown is hidden, but the previous mealCountDownEntity is kept.
                mTvMealTimeCount.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * A status of 0 hides the sign strip. Otherwise seven day entries are built from the config,
     * and the first sign_num of them are marked signed. For example, sign_num 3 marks entries 0, 1
     * and 2.
     */
    private void getSignList() {
        if (mLlSignRoot == null) {
            return;
        }
        RequestManager.signList(new SimpleHttpCallback<IntegralSignEntity>(mContext) {
            @Override
            public void success(IntegralSignEntity entity) {
                super.success(entity);
                int status = entity.getStatus();
                if (status == 0) {
                    mLlSignRoot.setVisibility(View.GONE);
                    return;
                }
                signContinueIndex = entity.getSign_num();
                mLlSignRoot.setVisibility(View.VISIBLE);
                IntegralSignEntity.ConfigBean config = entity.getConfig();
                if (config == null) {
                    return;
                }
                signRule = config.getContent();
                List<SignItemEntity> signList = new ArrayList<>();
                signList.add(new SignItemEntity(config.get_$1().getScore(), false));
                signList.add(new SignItemEntity(config.get_$2().getScore(), false));
                signList.add(new SignItemEntity(config.get_$3().getScore(), false));
                signList.add(new SignItemEntity(config.get_$4().getScore(), false));
                signList.add(new SignItemEntity(config.get_$5().getScore(), false));
                signList.add(new SignItemEntity(config.get_$6().getScore(), false));
                // Only the seventh entry is built with true as its second argument; the first six
                // pass false.
                signList.add(new SignItemEntity(config.get_$7().getScore(), true));

                for (int i = 0; i < signContinueIndex; i++) {
                    signList.get(i).setSign(true);
                }

                // Each response creates a fresh adapter and a four-column grid.
                // applySpanSizeLookup lets the adapter choose the span of each of the seven items.
                signListAdapter = new SignListAdapter(mContext, new ArrayList<>());
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
                mRecyclerViewSign.setLayoutManager(gridLayoutManager);
                signListAdapter.applySpanSizeLookup(gridLayoutManager);
                mRecyclerViewSign.setAdapter(signListAdapter);
                signListAdapter.setDataList(signList);
            }

            // Errors are ignored, so the strip keeps whatever it last showed.
            @Override
            public void error(int code, String msg) {

            }
        });

    }


    /**
     * Requests the sign-in reward (type 5, stage 0) at most once until the "login" event resets
     * isSigned. Success shows the sign dialog with the score and share_double, and a successful
     * share then claims stage 1.
     */
    private void showSign() {
        if (mLlSignRoot == null) {
            return;
        }
        if (isSigned) {
            return;
        }
        // This guards against overlapping requests, because showSign is reached from initView,
        // the list header, lazyInitData and onUIUnVisible.
        if (isLoadingSign) {
            return;
        }
        isLoadingSign = true;
        getDayIntegral(5, 0, new OnGetIntegralListener() {
            @Override
            public void onResult(final GetIntegralResultEntity result) {
                // Both flags change before getSignList, so the reloaded strip reflects the new
                // sign and no second request can start.
                isLoadingSign = false;
                isSigned = true;
                getSignList();
                DialogManager.getInstance(mContext).showSignDialog(result.getScore(), result.getShare_double(), new DialogManager.OnSignListener() {
                    @Override
                    public void onShareClick(int type) {
                        if (getActivity() == null) {
                            return;
                        }
                        ShareManager.share(getActivity(), type == 0 ? ShareMedia.WEIXIN_FRIENDS : ShareMedia.WEIXIN_MOMENTS, result.getShare_title(), result.getShare_text(),
                                CommonUtils.formatUrl(result.getShare_url()), result.getImage(), new SimpleShareActionResultListener() {
                                    @Override
                                    public void onSuccess() {
                                        getDayIntegral(5, 1, null);
                                    }
                                });
                    }
                });
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // A failed sign also counts as done, so visibility changes do not retry it; the
                // strip is still reloaded.
                isSigned = true;
                isLoadingSign = false;
                getSignList();
            }
        });
    }


    /**
     * Stores taskType before the request, so event-driven reloads use the last tab asked for. Each
     * response installs a new layout manager and adapter.
     */
    private void getTaskList(final int taskType) {
        if (mRecyclerTask == null) {
            return;
        }
        currentTaskType = taskType;
        RequestManager.taskList(taskType, new SimpleHttpCallback<TaskEntity>(mContext) {
            @Override
            public void success(TaskEntity entity) {
                super.success(entity);
                mRecyclerTask.setLayoutManager(new LinearLayoutManager(mContext));
                taskAdapter = new IntegralTaskListAdapter(entity.getList());
                mRecyclerTask.setAdapter(taskAdapter);
                taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        // The item is read from the adapter at click time, and a null item is
                        // ignored.
                        final TaskEntity.ListBean model = (TaskEntity.ListBean) adapter.getItem(position);
                        if (model == null) {
                            return;
                        }
                        // A status of 1 means done for every item except id 13, where
                        // onTaskItemClick treats status 1 as claimable.
                        if (model.getTask_status() == 1 && model.getId() != 13) {
                            return;
                        }
                        TaskEntity.ListBean.TaskExtBean ext = model.getTask_ext();
                        // When a task has tip content, a dialog is shown first and onTaskItemClick
                        // runs only from its button; ids 3 and 10 get a different button label.
                        if (ext != null && !TextUtils.isEmpty(ext.getContent())) {
                            String btnText = model.getId() == 3 || model.getId() == 10 ? "确定" : "前往";
                            DialogManager.getInstance(mContext).showTaskTipDialog(ext.getContent(), btnText, new DialogManager.OnSingleClickListener() {
                                @Override
                                public void onClick() {
                                    onTaskItemClick(position, model);
                                }
                            });
                            return;
                        }
                        onTaskItemClick(position, model);
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
            }
        });
    }

    /**
     * Dispatches on the task id. Ids 0 and 1 run bind dialogs that mark the row done on success;
     * other ids open pages, share flows or reward claims. Ids with no case, such as 3, 10 and 5,
     * do nothing here.
     */
    private void onTaskItemClick(final int position, final TaskEntity.ListBean model) {
        TaskEntity.ListBean.TaskExtBean ext = model.getTask_ext();
        switch (model.getId()) {
            case 0:
                final BindPhoneDialog dialog1 = new BindPhoneDialog(mContext, model.getScore());
                dialog1.setListener(new BindPhoneDialog.BindPhoneListener() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess() {
                        // Marks the row done locally and redraws that position, without reloading
                        // the list from the server.
                        model.setTask_status(1);
                        taskAdapter.setData(position, model);
                    }
                });
                dialog1.show();
                break;
            case 1:
                final BindWxIdDialog dialog2 = new BindWxIdDialog(mContext, model.getScore());
                dialog2.setListener(new BindWxIdDialog.BindWxIdListener() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess() {
                        model.setTask_status(1);
                        taskAdapter.setData(position, model);
                    }
                });
                dialog2.show();
                break;
            case 2:
                // Opens the task page as an outlink only when ext exists.
                if (ext != null) {
                    PageManager.openRoute(mContext, new RouteInfoBean("outlink", ext.getPage(), "", ""));
                }
                break;
            case 8:
                PageManager.openHomePage(mContext, 1);
                break;
            case 9:
                PageManager.startSearchPage(mContext);
                break;
            case 4:
                DialogManager.getInstance(mContext).showTaskDialog(model, new DialogManager.OnSingleClickListener() {
                    @Override
                    public void onClick() {
                        PageManager.startOrderList(mContext);
                    }
                });
                break;
            case 7:
                showTaskShareDialog(model, 7);
                break;
            case 11:
                PageManager.openRoute(mContext, new RouteInfoBean("outlink", ext.getPage(), "", "分享商品"));
                break;
            case 12:
                // Adds the look time as a query: a page of p with look_time 30 becomes p?times=30.
                PageManager.openRoute(mContext, new RouteInfoBean("outlink", ext.getPage() + "?times=" + ext.getLook_time(), "", "商品列表"));
                break;
            case 13:
                // For id 13, status 1 means the reward can be claimed. It claims type 13 and then
                // reloads the current task list.
                if (model.getTask_status() == 1) {
                    getDayIntegral(13, 0, new OnGetIntegralListener() {
                        @Override
                        public void onResult(GetIntegralResultEntity entity) {
                            getTaskList(currentTaskType);
                        }
                    });
                }
                break;
            case 14:
                // Shows the bind dialog with the task score as text; confirming starts the
                // authorization that leads to mobilebindwx.
                DialogManager.getInstance(mContext).showBindWxDialog("" + model.getScore(), new DialogManager.OnSingleClickListener() {
                    @Override
                    public void onClick() {
                        requestWXAuth(position, model);
                    }
                });
                break;
        }
    }

    /**
     * Shares the task's ext content to the chosen target. An integralType of -1 means no reward;
     * any other value claims that type at stage 0 after a successful share and then reloads the
     * current tasks.
     */
    private void showTaskShareDialog(final TaskEntity.ListBean model, final int integralType) {
        ShareDialog dialog = new ShareDialog(mContext, "");
        dialog.setShareMediaSelectListener(new ShareDialog.ShareMediaSelectListener() {
            @Override
            public void onMediaSelected(ShareMedia shareMedia) {
                if (getActivity() == null) {
                    return;
                }
                final TaskEntity.ListBean.TaskExtBean ext = model.getTask_ext();
                // Without ext there is nothing to share, so the selection is dropped.
                if (ext == null) {
                    return;
                }
                ShareManager.share(getActivity(), shareMedia, ext.getShare_title(), ext.getShare_text(), CommonUtils.formatUrl(ext.getShare_url()),
                        StringUtils.safeString(ext.getImage()), new SimpleShareActionResultListener() {
                            @Override
                            public void onSuccess() {
                                if (integralType == -1) {
                                    return;
                                }
                                getDayIntegral(integralType, 0, new OnGetIntegralListener() {
                                    @Override
                                    public void onResult(GetIntegralResultEntity entity) {
                                        getTaskList(currentTaskType);
                                    }
                                });
                            }
                        });
            }
        });
        dialog.show();
    }

    /**
     * recyclerView is bound by ButterKnife, so this waits for view binding. A cached section id
     * builds the list at once. Otherwise the id is fetched and cached first. An error still builds
     * the list, using whatever sectionId holds.
     */
    private void getRecommendData() {
        if (recyclerView == null) {
            return;
        }
        sectionId = SPManager.getInstance().getString("INTEGRAL_RECOMMEND_ID", "");
        if (!TextUtils.isEmpty(sectionId)) {
            initList();
            return;
        }
        RequestManager.explosiveGoods(new SimpleHttpCallback<IntegralRecommendEntity>(mContext) {
            @Override
            public void success(IntegralRecommendEntity entity) {
                super.success(entity);
                sectionId = entity.getSection_id();
                SPManager.getInstance().putString("INTEGRAL_RECOMMEND_ID", sectionId);

                initList();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                initList();
            }
        });
    }

    /**
     * Fetches ten products per page for sectionId and hands the result or the error to the helper,
     * which manages paging and refresh state.
     */
    private void getCommodityList(int pageNum) {
        RequestManager.plateCommodityClassifyList(sectionId, pageNum, 10, new SimpleHttpCallback<CommodityListEntity>(mContext) {
            @Override
            public void success(CommodityListEntity commodityListEntity) {
                super.success(commodityListEntity);
                helper.onSuccess(commodityListEntity.getList());
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                helper.onError(code, msg);
            }
        });
    }

    /**
     * Fetches the account info for the WEIXIN platform through UMShareAPI. Only completion is
     * acted on, by converting the map with WxUtils and binding it; start, error and cancel are
     * ignored.
     */
    public void requestWXAuth(final int position, final TaskEntity.ListBean model) {
        UMShareAPI.get(mContext).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                mobilebindwx(WxUtils.getWxUserInfo(map), position, model);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });

    }

    /**
     * Binds the account info. On success the returned UserEntity replaces the stored one, and the
     * task row at position is marked done. On failure the server message is shown as a toast.
     */
    private void mobilebindwx(String wxInfo, final int position, final TaskEntity.ListBean model) {
        showProgressDialog();
        RequestManager.mobilebindwx(wxInfo, new SimpleHttpCallback<UserEntity>(mContext) {
            @Override
            public void success(UserEntity entity) {
                dismissProgressDialog();

                UserManager.getInstance().setUserEntity(entity);
                ToastUtils.show(mContext, "绑定成功");
                model.setTask_status(1);
                taskAdapter.setData(position, model);
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                dismissProgressDialog();
                ToastUtils.show(mContext, msg);
            }
        });
    }


    /**
     * Sends two independent requests: one stores the unclaimed total in bubbleCount, the other
     * stores the auto-score time.
     */
    private void getBubble() {
        RequestManager.waitScoreList(new SimpleHttpCallback<UnclaimedIntegralEntity>(mContext) {
            @Override
            public void success(UnclaimedIntegralEntity entity) {
                super.success(entity);
                bubbleCount = entity.getTotal();
                showBubbleScore();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                showBubbleScore();
            }
        });

        RequestManager.getAutoScore(new SimpleHttpCallback<AutoIntegralEntity>(mContext) {
            @Override
            public void success(AutoIntegralEntity entity) {
                super.success(entity);
                bubbleTime = entity.getTime();
                // Restarts the countdown only if a timer already exists and the new time is
                // non-zero. The first timer is started by the EVENT_AUTO_SCORE_COUNT event.
                if (bubbleTime != 0 && countDownTimerAutoScore != null) {
                    countDownTimerAutoScore.cancel();
                    countDownAutoScoreStart();
                }
                showBubbleScore();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                showBubbleScore();
            }
        });
    }

    private void showBubbleScore() {
    }


    /**
     * Converts bubbleTime from seconds to milliseconds and ticks once a second; for example 90
     * gives a 90000 ms run. When it finishes, bubbleTime is set to zero so a later event can start
     * a new run.
     */
    private void countDownAutoScoreStart() {
        countDownTimerAutoScore = new CountDownTimer(bubbleTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                bubbleTime = 0;
                showBubbleScore();
            }
        };
        countDownTimerAutoScore.start();
    }

    private void refreshUserInfo() {
        // The callback is built with the application instance rather than mContext.
        RequestManager.userInfo(new SimpleHttpCallback<UserEntity>(MyApplication.getInstance()) {
            @Override
            public void success(UserEntity entity) {
                super.success(entity);
                // Only the userinfo part of the stored entity is replaced, so other fields of the
                // cached UserEntity are kept before the header is redrawn.
                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                userEntity.setUserinfo(entity.getUserinfo());
                UserManager.getInstance().setUserEntity(userEntity);
                showUserInfo();
            }
        });
        // Runs alongside the user request instead of after it, so the progress text may use the
        // older cached next_level.
        getUserIntegral();
    }


    /**
     * Delivered on the main thread, so handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(EventBusBean event) {
        switch (event.getType()) {
            case "EVENT_AUTO_SCORE_COUNT":
                int bubbleTime = (int) event.getObject();
                // A new countdown starts only when none is running and the event carries a
                // non-zero time; otherwise the running timer is kept.
                if (this.bubbleTime == 0 && bubbleTime != 0) {
                    this.bubbleTime = bubbleTime;
                    countDownAutoScoreStart();
                    showBubbleScore();
                }
                break;
            case "EVENT_SUCCESS_BUBBLE":
                int bubbleCount = (int) event.getObject();
                break;
            case "EVENT_INTEGRAL_UPDATE":
            case "EVENT_SUCCESS_EXCHANGE":
                refreshUserInfo();
                break;
            // Clearing isSigned lets the next showSign attempt the sign-in again for the new
            // account; the product list is rebuilt as well.
            case "login":
                isSigned = false;
                getRecommendData();
                break;
            case "TO_USER_CHANGE":
                showUserInfo();
                break;
            // Events from these task flows reload the currently selected task list.
            case "TASK_CLIPBOARD_SEARCH":
            case "TASK_SCAN_MSG":
            case "TASK_SHARE_COMMDITY":
            case "TASK_SCAN_COMMDITY":
                getTaskList(currentTaskType);
                break;
        }
    }


    //时段推送
    private BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
        // ACTION_TIME_TICK arrives once a minute. The local hour and minute are passed to
        // handleMeal.
        @Override
        public void onReceive(Context context, Intent intent) {
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            Log.d("HomeIntegralFragment", "================mTimeReceiver");
            handleMeal(hour, minute);
        }
    };

    /**
     * Registers the time-tick receiver on the host activity. It is called from initView for
     * sourceType 1 and from lazyInitData, and it is removed in onUIUnVisible and onDestroyView.
     */
    private void initTimePrompt() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        if (getActivity() != null) {
            getActivity().registerReceiver(mTimeReceiver, intentFilter);
        }
    }

    /**
     * Checks the three configured time ranges in order and refreshes the meal countdown on the
     * first match. A missing range stops the check, so later ranges are skipped.
     */
    private void handleMeal(int hour, int minute) {
        if (mealCountDownEntity == null) {
            return;
        }
        MealCountDownEntity.ExtBean ext = mealCountDownEntity.getExt();
        if (ext == null) {
            return;
        }
        MealCountDownEntity.ExtBean.TimeRange range = ext.get_$1();
        if (range == null) {
            return;
        }
        if (isRange(hour, minute, range.getTimerange())) {
            getMealCountDown();
            return;
        }
        range = ext.get_$2();
        if (range == null) {
            return;
        }
        if (isRange(hour, minute, range.getTimerange())) {
            getMealCountDown();
            return;
        }
        range = ext.get_$3();
        if (range == null) {
            return;
        }
        if (isRange(hour, minute, range.getTimerange())) {
            getMealCountDown();
            return;
        }

    }


    /**
     * Expects a range like 11:00:00-13:00:00: two parts, each with three colon-separated fields.
     * Seconds are ignored. Any malformed input or parse failure returns false.
     */
    private boolean isRange(int hour, int minute, String range) {
        if (TextUtils.isEmpty(range)) {
            return false;
        }
        if (!range.contains("-")) {
            return false;
        }
        String[] times = range.split("-");
        if (times.length != 2) {
            return false;
        }
        String startTime = times[0];
        String endTime = times[1];
        String[] startTimeArray = startTime.split(":");
        String[] endTimeArray = endTime.split(":");
        if (startTimeArray.length != 3 || endTimeArray.length != 3) {
            return false;
        }
        String startHour = startTimeArray[0];
        String startMinute = startTimeArray[1];
        String endHour = endTimeArray[0];
        String endMinute = endTimeArray[1];

        try {
            int startHourInt = Integer.parseInt(startHour.trim());
            int startMinuteInt = Integer.parseInt(startMinute.trim());
            int endHourInt = Integer.parseInt(endHour.trim());
            int endMinuteInt = Integer.parseInt(endMinute.trim());
            // Times are compared as minutes of the day: 10:57 is 657 and a start of 11:00 is 660.
            int currentTime = hour * 60 + minute;
            int startTimeInt = startHourInt * 60 + startMinuteInt;
            int endTimeInt = endHourInt * 60 + endMinuteInt;
            // Within 5 minutes of the start, the range matches unless this period has already been
            // claimed. At 10:57 the difference is 3, so it matches when used is not 1.
            if (Math.abs(startTimeInt - currentTime) <= 5) {
                if (mealCountDownEntity != null && mealCountDownEntity.getUsed() != 1) {
                    return true;
                }

            }
            // Within 2 minutes of the end, it matches only while a reward is claimable. At 12:59
            // against 13:00 the difference is 1, so it matches when used is 0.
            if (Math.abs(endTimeInt - currentTime) <= 2) {
                if (mealCountDownEntity != null && mealCountDownEntity.getUsed() == 0) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    protected void lazyInitData() {
        showUserInfo();
        showSign();
        initTimePrompt();
    }

    @Override
    protected void onUIUnVisible() {
        // Tries the sign-in once more before removing the time receiver.
        super.onUIUnVisible();
        //签到弹窗
        showSign();
        //注销定时时钟
        if (getActivity() != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // so the call is wrapped and the exception ignored.
                getActivity().unregisterReceiver(mTimeReceiver);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        //注销定时时钟
        if (getActivity() != null && getUserVisibleHint()) {
            try {
                getActivity().unregisterReceiver(mTimeReceiver);
            } catch (Exception e) {

            }
        }
    }
}
