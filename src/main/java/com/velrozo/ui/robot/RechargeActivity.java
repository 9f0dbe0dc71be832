/*
 * A recharge screen where the user picks one of six fixed amounts, shown as tags in a flow layout.
 * initView sets the title and then builds the label list and an adapter for the tags. The
 * adapter's selection callbacks restyle the touched tag and enable or disable the recharge button
 * through setRechargeEnabled, which keeps the button's look and clickability together.
 */
package com.velrozo.ui.robot;

import android.view.View;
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

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.flowLayout1)
    TagFlowLayout flowLayout1;
    @BindView(R.id.tv_goto_recharge)
    RoundGradientTextView tv_goto_recharge;
    /**
     * Tag labels; the adapter reads them by position, so list order is display order.
     */
    List<String> amountList;
    TagAdapter<String> tagAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_robot_recharge;
    }

    @Override
    protected void initView() {
        mytitlebar.setTitle("充值");
        mytitlebar.setFinishActivity(this);

        setupFlowLayout();
    }

    private void setupFlowLayout() {
        amountList = new ArrayList<>();
        amountList.add("18元");
        amountList.add("88元");
        amountList.add("128元");
        amountList.add("188元");
        amountList.add("268元");
        amountList.add("588元");

        tagAdapter = new TagAdapter<String>(amountList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against the flow layout but not attached, so the item layout's own
                // params are resolved while the flow layout adds the view itself.
                View view = getLayoutInflater().inflate(R.layout.flowlayout_item_recharge, flowLayout1, false);
                RoundGradientTextView textView = view.findViewById(R.id.fl_item_tv);

                // Three tags per row: the screen width minus 50dp is split in three with integer
                // division, so a 1000 px screen where dp2px gives 150 yields (1000 - 150) / 3 =
                // 283 px per tag.
                int width = (ScreenUtils.getScreenWidth(mContext) - CommonUtils.dp2px(mContext, 50.0f)) / 3;
                int height = CommonUtils.dp2px(mContext, 66.0f);
                // LinearLayout params are applied to the inner text view, which fits only while
                // that view's parent in the item layout is a LinearLayout.
                LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(width, height);
                textView.setLayoutParams(Params);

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
                // Any selection makes the recharge button usable.
                setRechargeEnabled(true);
            }

            // item unselected
            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                RoundGradientTextView textView = view.findViewById(R.id.fl_item_tv);
                textView.setTextColor(getResources().getColor(R.color.text_gray));
                textView.setGradientColor("#F8F8F8");

                Set<Integer> integers = flowLayout1.getSelectedList();
                setRechargeEnabled(integers.size() > 1);
            }
        };

        flowLayout1.setAdapter(tagAdapter);
        // The button starts disabled, so nothing can be submitted before a tag is picked.
        setRechargeEnabled(false);
    }

    /**
     * setStyleState changes the look and setClickable blocks taps; both take the same flag so the
     * button never looks active while ignoring taps, or the reverse.
     */
    private void setRechargeEnabled(boolean enabled) {
        tv_goto_recharge.setStyleState(enabled);
        tv_goto_recharge.setClickable(enabled);
    }

    @Override
    protected void initData() {

    }
}
