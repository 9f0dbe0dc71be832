package com.velrozo.ui.mine.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.base.BasePageFragment;
import com.belrovio.entity.ActivityListEntity;
import com.belrovio.entity.UserEntity;
import com.belrovio.entity.app.MinePageConfigEntity;
import com.belrovio.entity.common.ImageEntity;
import com.belrovio.entity.common.RouteInfoBean;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.image.ImageLoader;
import com.belrovio.manager.AppConfigManager;
import com.belrovio.manager.DialogManager;
import com.belrovio.manager.SPManager;
import com.belrovio.manager.UserManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.ClipBoardUtil;
import com.belrovio.util.CommonUtils;
import com.belrovio.util.DateUtils;
import com.belrovio.util.ScreenUtils;
import com.belrovio.util.StringUtils;
import com.belrovio.util.ToastUtils;
import com.belrovio.widget.ShipImageViewPager;
import com.belrovio.widget.ShipRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.velrozo.MyApplication;
import com.velrozo.R;
import com.velrozo.entity.comm.CommonResultEntity;
import com.velrozo.manager.PageManager;
import com.velrozo.manager.RequestManager;
import com.velrozo.manager.StatisticsManager;
import com.velrozo.widget.PuzzleBtView;
import com.velrozo.widget.menuGroupView.MenuGroupBean;
import com.velrozo.widget.menuGroupView.MineMenuGroupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "Mine" tab page: shows the cached user's profile and earnings, builds a server-configured menu
 * area inside emptyLayout, and ties header avatar/title movement to scroll and pull-to-refresh.
 */
public class HomeMineFragment extends BasePageFragment {


    private static final String PAGE_TAG = "HomeMineFragment";

    @BindView(R.id.shiplist_refreshLayout)
    ShipRefreshLayout refreshLayout;
    @BindView(R.id.home_mine_emptyLayout)
    LinearLayout emptyLayout;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_msg_count)
    TextView tv_msg_count;

    @BindView(R.id.tv_mine_wechat_num)
    TextView tvMineWechatNum;

    @BindView(R.id.mine_user_name)
    TextView mine_user_name;
    @BindView(R.id.mine_earnings_money_0)
    TextView mineEarningsMoney0;
    @BindView(R.id.mine_user_name2)
    TextView mine_user_name2;
    @BindView(R.id.mine_invitation_code)
    TextView mineInvitationCode;
    @BindView(R.id.tv_level_title)
    TextView tv_level_title;
    // 头部背景
    @BindView(R.id.iv_head_bg)
    ImageView mIvHeadBg;
    @BindView(R.id.ll_mine_level)
    LinearLayout llMineLevel;
    @BindView(R.id.tv_level_des)
    TextView tvLevelDes;
    @BindView(R.id.tv_level_des_other)
    TextView tvLevelDesOther;
    @BindView(R.id.mine_earnings_money_1)
    TextView mineEarningsMoney1;
    @BindView(R.id.mine_earnings_money_2)
    TextView mineEarningsMoney2;
    @BindView(R.id.mine_earnings_money_3)
    TextView mineEarningsMoney3;
    @BindView(R.id.statusbar_bg)
    View statusbarBg;
    @BindView(R.id.mine_earnings_money_01)
    TextView mine_earnings_money_01;
    @BindView(R.id.mine_earnings_money_012)
    TextView mine_earnings_money_012;
    @BindView(R.id.mine_earnings_money_0122)
    TextView mine_earnings_money_0122;
    @BindView(R.id.mine_head_photo)
    ImageView mine_head_photo;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.mine_goto_upgrade)
    TextView mineGotoUpgrade;



    private float imageY, titleY;
    private float headBgViewHeight;
    private static final String TYPE_TOOLS = "tools";
    private static final String TYPE_PIC = "pic";
    private static final String TYPE_FREE_FOCUS = "free_focus";
    private boolean isShowActivityDialog;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_mine;
    }

    @Override
    protected void initView(View view) {
        // Registers for EventBus events; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        statusbarBg.getLayoutParams().height = ScreenUtils.getStatusBarHeight(mContext);

        initRefresh();

        showUserInfo();

        initScroll();
    }

    @Override
    protected void initData() {
        // The network refresh runs alongside the cached display. showUserInfo() runs again when
        // the reply arrives.
        refreshUserInfo();
        nativeCenterCfg(true);
    }

    @Override
    protected void lazyInitData() {
        if (nestedScrollView != null) {
            refreshLayout.setFocusable(true);
            refreshLayout.setFocusableInTouchMode(true);
        }
        requestAcitityImg();
        requestNoReadMsg();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsManager.onPageStart(mContext, PAGE_TAG);
        requestNoReadMsg();
    }

    private void initRefresh() {

        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshUserInfo();
                nativeCenterCfg(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });

    }


    private String userPhotoUrl = "";

    /**
     * 更新个人信息
     */
    private void showUserInfo() {
        UserEntity.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            String userPhoto = StringUtils.safeString(userInfo.getAvatar());
            // The avatar is reloaded only when its URL changes, so repeated refreshes don't make
            // it flicker.
            if(!TextUtils.equals(userPhoto,userPhotoUrl)){
                ImageLoader.loadImage(mContext, mine_head_photo, userPhoto, R.drawable.icon_user_photo_default);
                userPhotoUrl = userPhoto;
            }

            // A null binding means the views are gone, for example after onDestroyView, so there
            // is nothing to update.
            if (mine_user_name == null) {
                return;
            }
            String mNickName = StringUtils.safeString(userInfo.getNickname());
            mine_user_name.setText(mNickName);
            mine_user_name2.setText(mNickName);
            String mInvitationCode = UserManager.getInstance().getUserInfo().getCustom_invite_code();
            // The custom invite code takes priority. If it is empty, the default invite code is
            // shown. The prefix is removed again in copyInvitationCode.
            mineInvitationCode.setText("邀请码：" + (TextUtils.isEmpty(mInvitationCode) ? StringUtils.safeString(userInfo.getInvite_code()) : mInvitationCode));
            // The WeChat prompt shows only while the user has no WeChat id. The scroll listener
            // applies the same rule.
            tvMineWechatNum.setVisibility(TextUtils.isEmpty(userInfo.getWechat_id()) ? View.VISIBLE : View.GONE);

            tv_level_title.setVisibility(View.VISIBLE);
            tv_level_title.setText(userInfo.getLevel_name());

            //等级
            if (TextUtils.isEmpty(userInfo.getNext_level())) {
                llMineLevel.setVisibility(View.GONE);
            } else {
                llMineLevel.setVisibility(View.VISIBLE);
                tvLevelDes.setText(StringUtils.safeString(userInfo.getUpgrade_right_text()));
                tvLevelDesOther.setText(StringUtils.safeString(userInfo.getUpgrade_rate_text()));
            }
            mine_earnings_money_012.setText(userInfo.getCredit());
            String withdraw_msg = userInfo.getWithdraw_msg();
            // If the server sends no withdraw message, a fixed settlement note is shown instead.
            mine_earnings_money_0122.setText(TextUtils.isEmpty(withdraw_msg) ? "每月25日结算上月收益" : withdraw_msg);

            mine_earnings_money_01.setText("昨日预估"+userInfo.getYg_yesterday());
            mineEarningsMoney0.setText(userInfo.getCredit_total());
            mineEarningsMoney1.setText(userInfo.getYg_today());
            mineEarningsMoney2.setText(userInfo.getYg_thismonth());
            mineEarningsMoney3.setText(userInfo.getYg_lastmonth());
        }
    }


    private boolean uiStyleHasChange = false;

    /**
     * The cached config is drawn at once, but only on the first load when it carries a hash. The
     * hash is then sent to the server. Only a reply with hasdata == 1 replaces the cache and
     * forces a rebuild. Both onSuccess and onError end the refresh spinner.
     */
    private void nativeCenterCfg(final boolean isCloseRefresh) {
        MinePageConfigEntity bean = AppConfigManager.getInstance().getMinePageConfig();

        String hash = StringUtils.safeString(bean.getHash());
        if (!TextUtils.isEmpty(hash) && isCloseRefresh) {
            initCustomToolsLayout(bean);
        }
        RequestManager.nativeCenterCfg(hash, new SimpleHttpCallback<MinePageConfigEntity>(mContext) {
            @Override
            public void success(MinePageConfigEntity minePageConfigEntity) {
                super.success(minePageConfigEntity);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (minePageConfigEntity.getHasdata() == 1) {
                    AppConfigManager.getInstance().setMinePageConfig(minePageConfigEntity);
                    uiStyleHasChange = true;
                    initCustomToolsLayout(minePageConfigEntity);
                }

            }

            @Override
            public void error(int e, String error) {
                super.error(e, error);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });

    }

    /**
     * Rebuilds the dynamic menu area. A null index list leaves the current views as they are. An
     * already filled area is kept unless a newer config has arrived, which sets uiStyleHasChange.
     */
    private void initCustomToolsLayout(MinePageConfigEntity data) {

        final List<MinePageConfigEntity.IndexBean> mList = data.getIndex();

        if (mList == null) {
            return;
        }

        if (emptyLayout.getChildCount() != 0 && !uiStyleHasChange) {
            return;
        }
        emptyLayout.removeAllViews();

        // Marks whether the previous module added was a picture grid. A following pic module then
        // gets no top padding, so consecutive grids join up. Any other module type resets it.
        boolean isPussleView = false;

        for (int i = 0; i < mList.size(); i++) {
            final String module_type = mList.get(i).getModule_type();
            // A null extend_data is treated as empty, and empty modules add no view.
            final List<RouteInfoBean> extend_data = mList.get(i).getExtend_data() != null ?
                    mList.get(i).getExtend_data() : new ArrayList<>();
            final int extend_type = mList.get(i).getExtend_type();
            // A null module_type makes this String switch throw a NullPointerException. Unknown
            // types are skipped.
            switch (module_type) {
                case TYPE_TOOLS:

                    MinePageConfigEntity.IndexBean.ToolsInfoBean tools_info = mList.get(i).getTools_info();
                    String mGroupTitle = tools_info != null && tools_info.getNative_is_title() == 1 ? tools_info.getNative_title() : "";

                    ArrayList<MenuGroupBean> menuList = new ArrayList<>();

                    // Columns per row: extend_type 10 or 5 gives 5 columns, every other value
                    // gives 4.
                    int demanSize = 4;
                    if (extend_type == 8 || extend_type == 4) {
                        demanSize = 4;
                    } else if (extend_type == 10 || extend_type == 5) {
                        demanSize = 5;
                    }
                    for (int j = 0; j < extend_data.size(); j++) {
                        MenuGroupBean entity = new MenuGroupBean();
                        entity.setName(extend_data.get(j).getName());
                        entity.setImageUrl(extend_data.get(j).getImage_full());
                        entity.setExtData(extend_data.get(j).getExt_data());
                        entity.setPageName(extend_data.get(j).getName());
                        entity.setPage(extend_data.get(j).getPage());
                        entity.setType(extend_data.get(j).getType());
                        menuList.add(entity);
                    }

                    if (menuList.size() <= 0) {
                        continue;
                    }

                    MineMenuGroupView mineMenuGroupView = new MineMenuGroupView(mContext);
                    mineMenuGroupView.setMenuDatas(menuList, null, demanSize, mGroupTitle);
                    emptyLayout.addView(mineMenuGroupView);
                    isPussleView = false;
                    break;
                case TYPE_FREE_FOCUS:

                    final ArrayList<ImageEntity> imageList = new ArrayList<>();
                    for (int j = 0; j < extend_data.size(); j++) {
                        RouteInfoBean entity = extend_data.get(j);
                        ImageEntity imageEntity = new ImageEntity();
                        imageEntity.setUrl(entity.getImage_full());
                        imageEntity.setType(entity.getType());
                        imageEntity.setPage(entity.getPage());
                        imageEntity.setExt_data(entity.getExt_data());
                        imageEntity.setPage_name(entity.getName());
                        imageEntity.setLogin(entity.getLogin());
                        imageList.add(imageEntity);
                    }

                    if (imageList.size() <= 0) {
                        continue;
                    }
                    ShipImageViewPager headerViewPager = new ShipImageViewPager(mContext);

                    headerViewPager.setBackgroundColor(getResources().getColor(R.color.home_bg_grey));
                    headerViewPager.setShowViewPoint(false);
                    headerViewPager.setViewMargin(10, 12, 0);
                    headerViewPager.setImageResources(imageList, new ShipImageViewPager.ImageCycleViewListener() {
                        @Override
                        public void onImageClick(int position, View imageView) {
                            ImageEntity cycleResEntity = imageList.get(position);

                            PageManager.openRoute(mContext, new RouteInfoBean(cycleResEntity.getType(), cycleResEntity.getPage(), cycleResEntity.getExt_data(), cycleResEntity.getPage_name(), cycleResEntity.getLogin()));
                        }
                    });

                    emptyLayout.addView(headerViewPager);
                    isPussleView = false;
                    break;
                case TYPE_PIC:

                    if (!isPussleView) {
                        List<PuzzleBtView.PussleBtInfo> puzzleBtViewList = new ArrayList<>();

                        for (int k = 0; k < extend_data.size(); k++) {
                            RouteInfoBean puzzleBtInfoBean = extend_data.get(k);
                            PuzzleBtView.PussleBtInfo pussleBtInfo = new PuzzleBtView.PussleBtInfo();
                            pussleBtInfo.setImageUrl(puzzleBtInfoBean.getImage_full());
                            pussleBtInfo.setExtData(puzzleBtInfoBean.getExt_data());
                            pussleBtInfo.setPage(puzzleBtInfoBean.getPage());
                            pussleBtInfo.setName(puzzleBtInfoBean.getName());
                            pussleBtInfo.setType(puzzleBtInfoBean.getType());
                            pussleBtInfo.setLogin(puzzleBtInfoBean.getLogin());
                            puzzleBtViewList.add(pussleBtInfo);
                        }

                        if (puzzleBtViewList.size() <= 0) {
                            continue;
                        }

                        PuzzleBtView puzzleBtView = new PuzzleBtView(mContext);
                        puzzleBtView.setRootViewPadding(10, 10);
                        puzzleBtView.setStyleAndDatas(extend_type, puzzleBtViewList, null);
                        emptyLayout.addView(puzzleBtView);
                        isPussleView = true;
                    } else {
                        List<PuzzleBtView.PussleBtInfo> puzzleBtViewList = new ArrayList<>();

                        for (int k = 0; k < extend_data.size(); k++) {
                            RouteInfoBean puzzleBtInfoBean = extend_data.get(k);
                            PuzzleBtView.PussleBtInfo pussleBtInfo = new PuzzleBtView.PussleBtInfo();
                            pussleBtInfo.setImageUrl(puzzleBtInfoBean.getImage_full());
                            pussleBtInfo.setExtData(puzzleBtInfoBean.getExt_data());
                            pussleBtInfo.setPage(puzzleBtInfoBean.getPage());
                            pussleBtInfo.setName(puzzleBtInfoBean.getName());
                            pussleBtInfo.setType(puzzleBtInfoBean.getType());
                            pussleBtInfo.setLogin(puzzleBtInfoBean.getLogin());
                            puzzleBtViewList.add(pussleBtInfo);
                        }

                        if (puzzleBtViewList.size() <= 0) {
                            continue;
                        }

                        PuzzleBtView puzzleBtView = new PuzzleBtView(mContext);
                        puzzleBtView.setRootViewPadding(0, 10);
                        puzzleBtView.setStyleAndDatas(extend_type, puzzleBtViewList, null);
                        emptyLayout.addView(puzzleBtView);
                    }

                    break;
            }


        }

    }

    private void refreshUserInfo() {
        RequestManager.userInfo(new SimpleHttpCallback<UserEntity>(MyApplication.getInstance()) {
            @Override
            public void success(UserEntity userEntity) {
                super.success(userEntity);
                // Only userinfo is replaced; the rest of the locally stored user entity is kept.
                UserEntity localUserEntity = UserManager.getInstance().getUserEntity();
                localUserEntity.setUserinfo(userEntity.getUserinfo());
                UserManager.getInstance().setUserEntity(localUserEntity);
                showUserInfo();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(Object eventBusBean) {
        if (eventBusBean instanceof EventBusBean) {
            String key = ((EventBusBean) eventBusBean).getType();

            // A null type makes this switch throw a NullPointerException. Login scrolls back to
            // the top first.
            switch (key) {
                case "login":
                    if (nestedScrollView != null) {
                        nestedScrollView.scrollTo(0, 0);
                    }
                    refreshUserInfo();
                    break;
                case "login_out":
                    break;
                case "TO_USER_CHANGE":
                    refreshUserInfo();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * 复制邀请码
     */
    private void copyInvitationCode() {
        // Strips the label prefix added in showUserInfo, so only the code itself is copied.
        String text = mineInvitationCode.getText().toString().replace("邀请码：", "");
        ClipBoardUtil.copyText(mContext, text);
        ToastUtils.show(mContext, "复制成功");
    }

    // 头部背景往上推动的距离
    private float bgImageY;

    // 放大距离
    private float ratioAvatarScale, ratioAvatarY, ratioAvatarX;

    // 渐隐Y、X距离
    private float ratioTextY, ratioTextX;

    // 渐隐、渐现距离
    private float ratioInviteAlpha;

    private void initScroll() {
        // Positions and heights are read inside post() so layout has already run; read earlier,
        // getY() and getHeight() would be 0.
        mine_user_name.post(new Runnable() {
            @Override
            public void run() {
                imageY = mine_head_photo.getY();
                titleY = mine_user_name.getY();
                bgImageY = ivBg.getY();
                headBgViewHeight = ivBg.getHeight();
                // Worked numbers: offsetMove is 20dp and offsetChange is 40dp. Every ratio below
                // is divided by offsetChange, so scrolling the full 40dp applies each target
                // distance once.
                int hearderRatio = 20;
                // 偏移距离，控制move
                final int offsetMove = CommonUtils.dp2px(mContext, hearderRatio);

                final float offsetChange = CommonUtils.dp2px(mContext, hearderRatio * 2);

                int ratioAvatar = CommonUtils.dp2px(mContext, 44);
                int ratioTitle = mine_user_name.getHeight();
                // Integer division happens before the -1dp is added, e.g. (132 + 60) / 2 - 3 = 93
                // px at 3x density.
                float ratioText = (ratioAvatar + ratioTitle) / 2 + CommonUtils.dp2px(mContext, -1);

                // 计算缩放比例（渐隐Y、X的）
                ratioTextY = ratioText / offsetChange;
                // 计算渐隐X的比例
                ratioTextX = CommonUtils.dp2px(mContext, 30) / offsetChange;

                // 变透明
                ratioInviteAlpha = (1f / offsetChange);

                float tempY = CommonUtils.dp2px(mContext, 45);
                // 计算缩放比例(头部图片)
                float tempX = CommonUtils.dp2px(mContext, 15);

                // 头像
                ratioAvatarX = tempX / offsetChange;
                ratioAvatarY = tempY / offsetChange;

                float tempScale = 0.5f;

                // At scrollY = offsetChange the avatar scale is 1 - 0.5 = 0.5, half size. Any
                // larger scroll is clamped to offsetChange before it reaches anim().
                ratioAvatarScale = (tempScale / offsetChange);

                nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // The background moves up one pixel for each pixel scrolled, starting from
                        // its laid-out Y.
                        ivBg.setY(bgImageY - scrollY);

                        // 滚动超过一半偏移距离时显示头部背景
                        if (scrollY <= offsetMove / 2) {
                            mIvHeadBg.setVisibility(View.GONE);
                            tvMineWechatNum.setVisibility(TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getWechat_id()) ? View.VISIBLE : View.GONE);
                        } else {
                            mIvHeadBg.setVisibility(View.VISIBLE);
                            tvMineWechatNum.setVisibility(View.GONE);
                        }

                        // anim() takes negated scroll distances clamped to [0, offsetChange]. Both
                        // paths that cross the boundary, going up or coming back down, snap to the
                        // 40dp limit, so the header never goes past it or stays stuck partway.
                        if (scrollY <= offsetChange) {
                            // 小于等于最大偏移值，还原
                            if (oldScrollY > offsetChange) {
                                anim(-offsetChange, -scrollY);
                            } else {
                                anim(-oldScrollY, -scrollY);
                            }
                        } else {
                            // 大于最大偏移值
                            if (oldScrollY < offsetChange) {
                                anim(-oldScrollY, -offsetChange);
                            }
                        }
                    }
                });

                refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                    @Override
                    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

                        // An offset of 0 is skipped, leaving scale and position as last set.
                        if (offset == 0) {
                            return;
                        }
                        /*刷新高度放大*/
                        float moveHei = offset * 2;
                        // Scale grows with twice the pull distance, relative to the background
                        // height; e.g. a 100px pull on a 600px background gives a scale of 1 +
                        // 200/600 ≈ 1.33.
                        float s = 1 + (moveHei / headBgViewHeight);//缩放比例

                        if (ivBg != null) {
                            ivBg.setScaleX(s);
                            ivBg.setScaleY(s);
                        }
                        /*下拉刷新，头像跟着移动*/
                        if (mine_head_photo != null) {
                            mine_head_photo.setY(imageY + offset);
                            mine_user_name.setY(titleY + offset);
                        }
                    }
                });

            }
        });
    }

    /**
     * Moves and fades the header views from scroll position start to end, both ≤ 0, with each
     * view's own ratio. The 30ms duration keeps the animation close to the finger.
     */
    private void anim(float start, float end) {
        AnimatorSet animatorSet = new AnimatorSet();
        //头部文字
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mine_user_name, "translationX", start * ratioTextX,
                end * ratioTextX);
        //头部文字
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mine_user_name, "translationY", start * ratioTextY,
                end * ratioTextY);
        //下面底部文字
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(mineInvitationCode, "translationX", start * ratioTextX,
                end * ratioTextX);
        //底部文字出现
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(mineInvitationCode, "alpha", 1 + (start *
                ratioInviteAlpha), 1 + (end * ratioInviteAlpha));
        //头部文字出现
        ObjectAnimator animator7 = ObjectAnimator.ofFloat(tv_level_title, "alpha", 1 + (start * ratioInviteAlpha),
                1 + (end * ratioInviteAlpha));
        //头部文字
        ObjectAnimator animator8 = ObjectAnimator.ofFloat(tv_level_title, "translationX", start * ratioTextX, end *
                ratioTextX);

        // 头像
        ObjectAnimator animator9 = ObjectAnimator.ofFloat(mine_head_photo, "translationX", start * ratioAvatarX, end *
                ratioAvatarX);
        ObjectAnimator animator10 = ObjectAnimator.ofFloat(mine_head_photo, "translationY", start * ratioAvatarY, end *
                ratioAvatarY);
        ObjectAnimator animator11 = ObjectAnimator.ofFloat(mine_head_photo, "scaleX", 1 + (start * ratioAvatarScale),
                1 + (end * ratioAvatarScale));
        ObjectAnimator animator12 = ObjectAnimator.ofFloat(mine_head_photo, "scaleY", 1 + (start * ratioAvatarScale),
                1 + (end * ratioAvatarScale));

        animatorSet.setDuration(30);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // Each play(...).with(...) pair only sets the start order inside the set. All the
        // animators start together when the set starts.
        animatorSet.play(animator2).with(animator3);
        animatorSet.play(animator2).with(animator4);
        animatorSet.play(animator2).with(animator6);
        animatorSet.play(animator7).with(animator8);

        animatorSet.play(animator9).with(animator10);

        animatorSet.play(animator11).with(animator12);

        animatorSet.start();
    }

    private void requestAcitityImg() {
        // Once a dialog has been shown, no further activity request is made for the life of this
        // fragment.
        if (isShowActivityDialog) {
            return;
        }
        RequestManager.active(2, new SimpleHttpCallback<ActivityListEntity>(mContext) {

            @Override
            public void success(ActivityListEntity model) {
                List<ActivityListEntity.ActivityInfo> list = model.getList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                for (int i = 0; i < list.size(); i++) {
                    ActivityListEntity.ActivityInfo info = list.get(i);
                    int active_num = info.getActive_num();
                    // The show counter is stored per image URL plus the current date, so each
                    // image is shown at most active_num times per day.
                    int showCount = SPManager.getInstance().getInt(info.getImage() + DateUtils.getCurrentDate(), 0);
                    // This returns, not continues, so reaching one item's limit stops the items
                    // after it as well.
                    if (showCount >= active_num) {
                        return;
                    }
                    DialogManager.getInstance(mContext).showActivityDialog(info, new DialogManager.OnAdClickListener() {
                        @Override
                        public void onAdClick(ActivityListEntity.ActivityInfo info) {
                            RouteInfoBean extendsX = info.getExtendsX();
                            if (extendsX != null) {
                                PageManager.openRoute(mContext, extendsX);
                            }
                        }
                    });
                    SPManager.getInstance().putInt(info.getImage() + DateUtils.getCurrentDate(), showCount + 1);
                    isShowActivityDialog = true;
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isHomeTabNeedLogin() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsManager.onPageEnd(mContext, PAGE_TAG);

    }

    @OnClick({R.id.mine_head_photo, R.id.mine_invitation_code, R.id.ll_mine_level, R.id.mine_setting,
            R.id.tv_mine_wechat_num, R.id.mine_goto_withdraw,R.id.ll_with_draw,R.id.view_mine_msg

    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_invitation_code:
                copyInvitationCode();
                break;
            case R.id.ll_mine_level:
                PageManager.openUserLevelPage(mContext);
                break;
            case R.id.mine_head_photo:
            case R.id.mine_setting:
                PageManager.openSettingPage(mContext);
                break;
            case R.id.tv_mine_wechat_num://微信号码
                PageManager.openUserInfoPage(mContext, 1);
                break;
            case R.id.mine_goto_withdraw://余额提现
                PageManager.openWithdrawPage(mContext, 0, "");
                break;
            case R.id.ll_with_draw://余额提现
                PageManager.openBalancePage(mContext);
                break;
            case R.id.view_mine_msg:
                PageManager.openMessagePage(mContext, 0);
                break;

        }
    }

    private void requestNoReadMsg() {
        RequestManager.messageNoReadCount(new SimpleHttpCallback<CommonResultEntity>(mContext) {
            @Override
            public void success(CommonResultEntity commonResultEntity) {
                super.success(commonResultEntity);
                int noReadCount = commonResultEntity.getNot_read();
                tv_msg_count.setVisibility(noReadCount == 0 ? View.GONE : View.VISIBLE);
                // Counts above 99 show as "99"; a count of 0 hides the badge.
                tv_msg_count.setText(noReadCount > 99 ? "99" : "" + noReadCount);
            }
        });
    }
}
