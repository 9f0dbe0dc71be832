/*
 * A purchase screen where the user picks a plan from six fixed labels shown as tags in a flow
 * layout. initView sets the title; initData builds the labels and an adapter whose views mark some
 * positions with an extra image. Selection callbacks restyle the touched tag and enable or disable
 * the buy button through setBuyEnabled, which keeps the button's look and clickability together.
 */
package com.velrozo.ui.robot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belrovio.util.CommonUtils;
import com.belrovio.util.ScreenUtils;
import com.belrovio.widget.RoundGradientTextView;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.ui.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RobotBuyActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.flowLayout1)
    TagFlowLayout flowLayout1;
    @BindView(R.id.tv_goto_buy)
    RoundGradientTextView tv_goto_buy;
    /**
     * Plan labels read by position; the image rule in getView depends on this order.
     */
    List<String> planList;
    TagAdapter<String> tagAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_robot_buy;
    }

    @Override
    protected void initView() {
        mytitlebar.setTitle("购买");
        mytitlebar.setFinishActivity(this);
    }

    @Override
    protected void initData() {
        // Builds the tags here, which needs the bound views from the binding class already in
        // place.
        setupFlowLayout();
    }

    private void setupFlowLayout() {
        planList = new ArrayList<>();
        planList.add("月版/18元");
        planList.add("年版/158元");
        planList.add("月版/18元");
        planList.add("年版/158元");
        planList.add("月版/30元");
        planList.add("年版/268元");

        tagAdapter = new TagAdapter<String>(planList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against the flow layout without attaching, so item params resolve and
                // the flow layout adds the view itself.
                View view = getLayoutInflater().inflate(R.layout.flowlayout_item_robot_buy, flowLayout1, false);
                RoundGradientTextView textView = view.findViewById(R.id.fl_item_tv);
                ImageView imageView = view.findViewById(R.id.fl_item_tv_des);

                // Same three-per-row width as the recharge tags: a 1000 px screen with dp2px
                // giving 150 yields (1000 - 150) / 3 = 283 px, but height uses 40dp.
                int width = (ScreenUtils.getScreenWidth(mContext) - CommonUtils.dp2px(mContext, 50.0f)) / 3;
                int height = CommonUtils.dp2px(mContext, 40.0f);
                LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(width, height);
                textView.setLayoutParams(Params);

                // The image shows only at positions 1, 3 and 5, the second label of each pair;
                // every other position, including any appended later, hides it with GONE so it
                // takes no space.
                if (position == 1 || position == 3 || position == 5 )
                    imageView.setVisibility(View.VISIBLE);
                else
                    imageView.setVisibility(View.GONE);

                textView.setText(s);
                return view;
            }

            // item selected
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                RoundGradientTextView textView = view.findViewById(R.id.fl_item_tv);
                textView.setTextColor(getResources().getColor(R.color.text_black));
                textView.setGradientColor("#FFDE00", "#FFBD00");
                // Any selection makes the buy button usable.
                setBuyEnabled(true);
            }

            // item unselected
            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                RoundGradientTextView textView = view.findViewById(R.id.fl_item_tv);
                textView.setTextColor(getResources().getColor(R.color.text_gray));
                textView.setGradientColor("#F8F8F8");

                Set<Integer> integers = flowLayout1.getSelectedList();
                setBuyEnabled(integers.size() > 1);
            }
        };

        flowLayout1.setAdapter(tagAdapter);
        // The button starts disabled until a plan is selected.
        setBuyEnabled(false);
    }

    /**
     * Both look and tap handling change from one flag, so they cannot drift apart.
     */
    private void setBuyEnabled(boolean enabled) {
        tv_goto_buy.setStyleState(enabled);
        tv_goto_buy.setClickable(enabled);
    }

}
