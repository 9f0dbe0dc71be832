/*
 * Builds a points screen with a header and a paged two-column product grid below it. The header
 * shows the user's level, a tree image, claimable point bubbles and a timed bubble. initData
 * resolves a section id, from the cache or the network, before the list is built, because every
 * product page request sends it. When the list helper inflates the header, bindHeaderViews wires
 * the header widgets and starts the level, timer and pending-bubble requests. Tapping a bubble
 * animates it into the tree and sends at most one claim request at a time. On success the level
 * and timer are reloaded and EventBus events are posted. The shared state is the queue of unshown
 * pending items and the integer tags that mark which bubble holds an item.
 */
package com.velrozo.ui.integral;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrovio.entity.BaseEntity;
import com.belrovio.entity.CommodityInfoBean;
import com.belrovio.entity.UnclaimedIntegralEntity;
import com.belrovio.entity.UserEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.manager.DialogManager;
import com.belrovio.manager.SPManager;
import com.belrovio.manager.UserManager;
import com.belrovio.manager.recyclerview.RecyclerViewHelper;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.BaseWebUrlHostUtils;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.ScreenUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.BubbleTextView;
import com.belrovio.widget.RoundGradientTextView;
import com.belrovio.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrozo.R;
import com.velrozo.entity.AutoIntegralEntity;
import com.velrozo.entity.IntegralLevelEntity;
import com.velrozo.entity.IntegralRecommendEntity;
import com.velrozo.entity.commodity.CommodityListEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.integral.adapter.UnclaimedIntegralFeaturedListAdapter;
import com.velrozo.util.WebUrlHostUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UnclaimedIntegralActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    private ImageView ivBackground;
    private RoundGradientTextView tvLevelIntegral;
    private RoundGradientTextView tvLevel;
    private ImageView ivAvatar;
    private RoundGradientTextView tvRule;
    private RoundGradientTextView tvDetail;
    private ImageView ivTree;
    /**
     * bubble0 is the timed bubble, tagged -1 by setupTimerBubble. bubble1 to bubble8 show pending
     * items and are tagged with their index in bubbleViews.
     */
    private BubbleTextView bubble0, bubble1, bubble2, bubble3;
    private BubbleTextView bubble4, bubble5, bubble6;
    private BubbleTextView bubble7, bubble8;
    private ImageView ivShop, ivWinning ;
    /**
     * Running sum of the vertical scroll deltas since the listener was added. It is compared
     * against a threshold to switch the title background.
     */
    int scrollOffset;
    /**
     * Tracks which background flTitle currently has, so the color is only set when it needs to
     * change.
     */
    private boolean titleOpaque;

    /**
     * Filled by loadLevel and null until that request succeeds. The rule dialog receives whatever
     * value it holds at tap time.
     */
    private String integralRule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unclaimed_integral;
    }

    @Override
    protected void initView() {
        setStatusBarStyle(3);
        mytitlebar.setTitle("领积分");
        mytitlebar.setFinishActivity(this);
        // The title bar itself stays transparent. On scroll, only the background of flTitle
        // changes.
        mytitlebar.setBackgroundResource(R.color.transparent);
    }



    @Override
    protected void initData() {
        // The list is not built here, because loadCommodities needs sectionId, and loadRecommendId
        // calls initList once that value is resolved.
        loadRecommendId();
    }


    /**
     * Empty when nothing was cached and the fetch failed, because the error path still builds the
     * list.
     */
    private String sectionId;
    /**
     * Assigned in initList. The callbacks in loadCommodities report each page to it.
     */
    RecyclerViewHelper listHelper;
    private void initList() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                // With a 30 dp threshold on a density-3 screen (90 px), a total scroll of 100 px
                // turns the title white. Scrolling back to a total of 80 px makes it transparent
                // again.
                if(Math.abs(scrollOffset) > CommonUtils.dp2px(mContext, 30.0F)) {
                    if(!titleOpaque) {
                        flTitle.setBackgroundColor(Color.parseColor("#ffffff"));
                        titleOpaque = true;
                    }
                } else {
                    if(titleOpaque) {
                        flTitle.setBackgroundColor(Color.parseColor("#00000000"));
                        titleOpaque = false;
                    }
                }
            }
        });
        // An anonymous subclass supplies the decoration, header, footer, grid layout, adapter,
        // click handling and the page loader to the shared helper.
        listHelper = new RecyclerViewHelper<CommodityInfoBean>(refreshLayout) {
            @Override
            protected void beforeInit() {
                super.beforeInit();
                mRecyclerView.addItemDecoration(new UmclaimedIntegralItemDecoration(UnclaimedIntegralActivity.this.mContext, true));
            }


            @Override
            protected View getFooterView() {
                return getViewByLayId(R.layout.footer_unclaimed_integral);
            }

            @Override
            protected View getHeaderView() {
                // Inflating the header is also where its widgets are bound and its network
                // requests start. Those steps happen whenever the helper asks for the header.
                View headerView = getViewByLayId(R.layout.include_head_unclaimed_integral);
                bindHeaderViews(headerView);
                return headerView;
            }

            @Override
            protected RecyclerView.LayoutManager getLayoutManager() {
                // Two columns. The decoration added in beforeInit gives the two columns their
                // horizontal gaps.
                return new GridLayoutManager(UnclaimedIntegralActivity.this.mContext, 2);
            }

            @Override
            protected BaseQuickAdapter getAdapter() {
                // dataList belongs to the helper, which fills it from the items passed to
                // onSuccess.
                return new UnclaimedIntegralFeaturedListAdapter(dataList);
            }

            @Override
            protected void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onAdapterItemClick(adapter, view, position);
                // getItem may return null, for example for a position outside the data, so the
                // null check guards the navigation.
                CommodityInfoBean commodityInfoBean = (CommodityInfoBean) adapter.getItem(position);
                if(commodityInfoBean != null) {
                    PageManager.startCommodityDetail(UnclaimedIntegralActivity.this.mContext, commodityInfoBean);
                }
            }


            @Override
            protected void getData() {
                // Loads the page number the helper is currently on.
                loadCommodities(getPageIndex());
            }
        };
    }

    /**
     * Looks up the header widgets and attaches their click handlers. It then loads the avatar,
     * positions the tree and starts the bubble, level and timer requests. Those requests write to
     * the fields set here, so the lookups must come first.
     */
    private void bindHeaderViews(View headerView) {
        ivBackground = (ImageView) headerView.findViewById(R.id.iv_bg);
        tvLevelIntegral = (RoundGradientTextView) headerView.findViewById(R.id.tv_level_integral);
        tvLevel = (RoundGradientTextView) headerView.findViewById(R.id.tv_level);
        ivAvatar = (ImageView) headerView.findViewById(R.id.iv_avatar);
        tvRule = (RoundGradientTextView) headerView.findViewById(R.id.tv_rule);
        tvDetail = (RoundGradientTextView) headerView.findViewById(R.id.tv_detail);
        ivTree = (ImageView) headerView.findViewById(R.id.iv_tree);

        bubble0 = (BubbleTextView) headerView.findViewById(R.id.tv_bubble_0);
        bubble1 = (BubbleTextView) headerView.findViewById(R.id.tv_bubble_1);
        bubble2 = (BubbleTextView) headerView.findViewById(R.id.tv_bubble_2);
        bubble3 = (BubbleTextView) headerView.findViewById(R.id.tv_bubble_3);
        bubble4 = (BubbleTextView) headerView.findViewById(R.id.tv_bubble_4);
        bubble5 = (BubbleTextView) headerView.findViewById(R.id.tv_bubble_5);
        bubble6 = (BubbleTextView) headerView.findViewById(R.id.tv_bubble_6);

        bubble7 = (BubbleTextView) headerView.findViewById(R.id.tv_bubble_7);
        bubble8 = (BubbleTextView) headerView.findViewById(R.id.tv_bubble_8);


        ivShop = (ImageView) headerView.findViewById(R.id.iv_shop);
        ivWinning = (ImageView) headerView.findViewById(R.id.iv_winning);

        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance(mContext).showIntegralRuleDialog(integralRule);
            }
        });

        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageManager.openIntegralDetail(mContext);
            }
        });

        ivTree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bounceTree();
            }
        });
        ivShop.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                PageManager.openIntegralShop(UnclaimedIntegralActivity.this.mContext);
            }
        });
        ivWinning.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // The lottery address is fetched asynchronously. An empty result shows a toast
                // instead of opening a page.
                WebUrlHostUtils.getLotteryUrl(UnclaimedIntegralActivity.this.mContext, new BaseWebUrlHostUtils.GetH5UrlListener(){
                    @Override
                    public void onGetUrl(String s)
                    {
                        if (TextUtils.isEmpty(s))
                        {
                            ToastUtils.show(UnclaimedIntegralActivity.this.mContext, "页面地址不可用");
                            return;
                        }
                        PageManager.openH5Page(UnclaimedIntegralActivity.this.mContext, s, "抽奖");
                    }
                });
            }
        });

        // The avatar is loaded only when user info is present. Otherwise the layout's own image
        // stays.
        UserEntity.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            ImageLoader.loadImage(mContext, this.ivAvatar, userInfo.getAvatar(), R.drawable.ic_default_avatar_white);
        }

        if(ivTree != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivTree.getLayoutParams();
            // The bottom margin scales with screen width at 87/375. For example, a 1080 px wide
            // screen gives 1080 * 87 / 375 = 250 px, using integer division.
            params.bottomMargin = ScreenUtils.getScreenWidth(mContext) * 87 / 375;
            ivTree.setLayoutParams(params);
        }
        initBubbles();

        loadLevel();
        loadAutoScore();
    }


    /**
     * Holds bubble1 to bubble8 in order. A bubble's index here is the tag fillBubbles gives it.
     */
    private List<BubbleTextView> bubbleViews = new ArrayList<>();
    private void initBubbles() {
        // Cleared first so that binding the header again does not add the same bubbles twice.
        bubbleViews.clear();
        bubbleViews.add(bubble1);
        bubbleViews.add(bubble2);
        bubbleViews.add(bubble3);
        bubbleViews.add(bubble4);
        bubbleViews.add(bubble5);
        bubbleViews.add(bubble6);
        bubbleViews.add(bubble7);
        bubbleViews.add(bubble8);
        // A tap on an untagged bubble does nothing. A tagged one claims its item with type 0 and
        // the item's id.
        for (BubbleTextView bubble : bubbleViews) {
            bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object tag = bubble.getTag();
                    if(tag != null) {
                        int bubbleTag = (int) tag;
                        UnclaimedIntegralEntity.ListBean dataBean = bubble.getDataBean();
                        checkWaitScore(bubbleTag, 0, dataBean.getId());
                    }
                }
            });
        }
        // Loaded only after the bubbles are in bubbleViews, because fillBubbles walks that list.
        loadWaitScoreList();
    }

    /**
     * Called on every successful loadAutoScore, which restarts the countdown and replaces the
     * click listener. Taps during the countdown are ignored. Afterwards a tap claims with type 1
     * and an empty id.
     */
    private void setupTimerBubble(int count, int score) {
        bubble0.setTag(-1);
        bubble0.setTimeCount(count, score);
        bubble0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bubble0.isTimeCount()) {
                    return;
                }
                checkWaitScore(-1, 1, "");
            }
        });
    }

    /**
     * Items received but not yet shown in a bubble. fillBubbles takes them from the front.
     */
    private List<UnclaimedIntegralEntity.ListBean> pendingItems = new ArrayList<>();
    private void loadWaitScoreList() {
        RequestManager.waitScoreList( new SimpleHttpCallback<UnclaimedIntegralEntity>(mContext) {
            @Override
            public void success(UnclaimedIntegralEntity unclaimedIntegralEntity) {
                super.success(unclaimedIntegralEntity);
                List<UnclaimedIntegralEntity.ListBean> list = unclaimedIntegralEntity.getList();
                // A null list keeps the previous queue, but fillBubbles still runs.
                if (list != null ) {
                    pendingItems.clear();
                    pendingItems.addAll(list);
                }
                fillBubbles();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code,msg);
            }
        });
    }

    private void loadLevel() {
        RequestManager.getLevel(new SimpleHttpCallback<IntegralLevelEntity>(mContext) {
            @Override
            public void success(IntegralLevelEntity integralLevelEntity) {
                super.success(integralLevelEntity);
                integralRule = integralLevelEntity.getRule();
                tvLevel.setText(StringUtils.safeString(integralLevelEntity.getLevel_name()));
                long nextInt = integralLevelEntity.getNext_level_score();
                // A next-level score of 0 shows only the total, such as "1200". Otherwise it shows
                // something like "1200/2000".
                if(nextInt == 0) {
                    tvLevelIntegral.setText("" + integralLevelEntity.getScore_total());
                } else {
                    tvLevelIntegral.setText(integralLevelEntity.getScore_total() + "/" + nextInt );
                }
                int lv = integralLevelEntity.getScore_level();
                // Levels 1 to 4 each have an image. Any other value, including 0 or a negative,
                // uses the level-5 image.
                switch (lv) {
                    case 1:
                        ImageLoader.loadImage(mContext, ivTree, R.drawable.tree_lv_1);
                        break;
                    case 2:
                        ImageLoader.loadImage(mContext, ivTree, R.drawable.tree_lv_2);
                        break;
                    case 3:
                        ImageLoader.loadImage(mContext, ivTree, R.drawable.tree_lv_3);
                        break;
                    case 4:
                        ImageLoader.loadImage(mContext, ivTree, R.drawable.tree_lv_4);
                        break;
                    default:
                        ImageLoader.loadImage(mContext, ivTree, R.drawable.tree_lv_5);
                }

                ivTree.setVisibility(View.VISIBLE);

            }
        });
    }

    private void loadAutoScore() {
        RequestManager.getAutoScore(new SimpleHttpCallback<AutoIntegralEntity>(mContext) {
            @Override
            public void success(AutoIntegralEntity autoIntegralEntity) {
                super.success(autoIntegralEntity);
                // Restarts the timed bubble with the returned time and score, and broadcasts the
                // same time value.
                setupTimerBubble(autoIntegralEntity.getTime(), autoIntegralEntity.getScore());
                EventBus.getDefault().post(new EventBusBean("EVENT_AUTO_SCORE_COUNT", autoIntegralEntity.getTime()));
            }

            @Override
            public void error(int i, String s) {
                super.error(i, s);
                CommonUtils.handleRequestError(mContext, i, s, "");
            }
        });
    }


    private void fillBubbles() {
        // Each untagged bubble takes the head of the queue and is tagged with its index. For
        // example, with 3 queued items and only indices 0 and 2 untagged, index 0 gets the first
        // item and tag 0, index 2 gets the second item and tag 2, and one item stays queued.
        for(int i = 0; i< bubbleViews.size(); i++) {
            BubbleTextView bubble = bubbleViews.get(i);
            if(bubble.getTag() == null) {
                if(pendingItems.size() > 0) {
                    bubble.setData(pendingItems.get(0));
                    bubble.setTag(i);
                    pendingItems.remove(0);
                }
            }
        }
    }

    /**
     * -1 always means bubble0. Any other value is matched against the list tags, and null is
     * returned when no bubble carries it.
     */
    private BubbleTextView findBubbleByTag(int bubbleTag) {
        if(bubbleTag == -1) {
            return bubble0;
        }
        for(BubbleTextView bubbleTextView: bubbleViews) {
            Object tag = bubbleTextView.getTag();
            if(tag != null && bubbleTag == (int) tag) {
                return bubbleTextView;
            }
        }
        return null;
    }

    boolean checkingScore = false;
    /**
     * The dismiss animation starts before the in-flight check, so a second tap still animates the
     * bubble. The flag is set while a request is in flight, so a second tap sends no new request.
     */
    private void checkWaitScore(final int bubbleTag, int type, String scoreId) {
        animateBubbleDismiss(bubbleTag);
        if(checkingScore) {
            return;
        }
        checkingScore = true;
        // Type 1 with an empty id claims the timed bubble. Type 0 with an item id claims a pending
        // item.
        RequestManager.checkWaitScore(type, scoreId, new SimpleHttpCallback<BaseEntity>(mContext) {
            @Override
            public void success(BaseEntity entity) {
                super.success(entity);
                checkingScore = false;
                loadLevel();
                loadAutoScore();
                // After a timed claim, 1 is posted if any item bubble is still tagged or any item
                // is queued, otherwise 0. After an item claim, 0 is posted only when nothing is
                // tagged, nothing is queued and the timer is still counting.
                if(bubbleTag == -1) {
                    if(hasTaggedBubble() || pendingItems.size() > 0) {
                        EventBus.getDefault().post(new EventBusBean("EVENT_SUCCESS_BUBBLE", 1));
                    } else {
                        EventBus.getDefault().post(new EventBusBean("EVENT_SUCCESS_BUBBLE", 0));
                    }
                } else {
                    if(!hasTaggedBubble() && pendingItems.size() == 0 && bubble0.isTimeCount()) {
                        EventBus.getDefault().post(new EventBusBean("EVENT_SUCCESS_BUBBLE", 0));
                    } else {
                        EventBus.getDefault().post(new EventBusBean("EVENT_SUCCESS_BUBBLE", 1));
                    }
                }
                EventBus.getDefault().post(new EventBusBean("EVENT_INTEGRAL_UPDATE"));
            }

            @Override
            public void error(int i, String s) {
                super.error(i, s);
                CommonUtils.handleRequestError(mContext, i, s, "");
                // The flag is cleared on error as well, so a later tap can send a new request.
                checkingScore = false;
            }
        });
    }

    private void animateBubbleDismiss(final int bubbleTag) {
        // Posted to the tree's queue so the tree's size and position are read after layout. The
        // bubble flies toward the tree's center.
        ivTree.post(new Runnable() {
            @Override
            public void run() {
                float width = ivTree.getWidth();
                float height = ivTree.getHeight();
                BubbleTextView bubble = findBubbleByTag(bubbleTag);
                if (bubble != null) {
                    bubble.animDismiss(ivTree.getX() + width / 2f, ivTree.getY() + height / 2f,  new BubbleTextView.OnAnimDismissListener() {
                        @Override
                        public void onDismiss() {
                            // When the animation ends, empty bubbles are refilled from the queue
                            // and the tree bounces.
                            fillBubbles();
                            bounceTree();
                        }
                    });
                }
            }
        });
    }

    /**
     * Checks only bubble1 to bubble8. The timed bubble is not in bubbleViews.
     */
    private boolean hasTaggedBubble() {
        for (BubbleTextView bubble : bubbleViews) {
            if(bubble.getTag() != null) {
                return true;
            }
        }
        return false;
    }

    private void loadRecommendId() {
        // A cached id skips the network request. A fetched id is stored under the same key for
        // later visits.
        sectionId = SPManager.getInstance().getString("INTEGRAL_RECOMMEND_ID", "");
        if(!TextUtils.isEmpty(sectionId)) {
            initList();
            return;
        }

        RequestManager.explosiveGoods(new SimpleHttpCallback<IntegralRecommendEntity>(mContext) {
            @Override
            public void success(IntegralRecommendEntity integralRecommendEntity) {
                super.success(integralRecommendEntity);
                sectionId = integralRecommendEntity.getSection_id();
                SPManager.getInstance().putString("INTEGRAL_RECOMMEND_ID", sectionId);
                initList();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code,msg);
                // The list is still built after a failure, with sectionId left as loaded from the
                // cache.
                initList();
            }
        });
    }

    private void loadCommodities(final int page) {
        // Pages hold 10 items. The result or the error goes to listHelper, which must already be
        // assigned by initList.
        RequestManager.plateCommodityClassifyList(sectionId, page, 10, new SimpleHttpCallback<CommodityListEntity>(mContext) {
            @Override
            public void success(CommodityListEntity entity) {
                super.success(entity);
                listHelper.onSuccess(entity.getList());
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                listHelper.onError(code, msg);
            }
        });
    }

    private void bounceTree() {
        // With the pivot at the bottom-right corner, scaling Y squashes the tree toward its base.
        // The keyframes 1, 0.9, 1, 0.95, 1 run over 500 ms.
        ivTree.setPivotX(ivTree.getWidth());
        ivTree.setPivotY(ivTree.getHeight());

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivTree, "scaleY", 1, 0.9f, 1, 0.95f, 1);
        scaleY.setDuration(500);
        scaleY.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bubble0 stays null when the header was never bound, hence the check before stopping its
        // countdown.
        if (bubble0 != null) {
            bubble0.cancel();
        }
    }
}
