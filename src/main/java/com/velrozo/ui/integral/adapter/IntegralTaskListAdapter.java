/*
 * Binds task entries into rows of a task list: each row shows the title with optional progress,
 * the score with a plus sign, an optional tip line and a go button whose label and gradient depend
 * on completion. convert hands every item to bindTask. isSpecialTask picks out one task id that
 * gets its own button styling and a full-width total line in place of the normal title block and
 * divider.
 */
package com.velrozo.ui.integral.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrovio.entity.TaskEntity;
import com.belrovio.widget.RoundGradientTextView;
import com.velrozo.R;

import java.util.List;

public class IntegralTaskListAdapter extends BaseQuickAdapter<TaskEntity.ListBean, BaseViewHolder> {


    public IntegralTaskListAdapter(@Nullable List<TaskEntity.ListBean> data) {
        super(R.layout.item_list_integral_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskEntity.ListBean item) {
        bindTask(helper, item);
    }

    protected void bindTask(BaseViewHolder helper, TaskEntity.ListBean item) {
        // Progress is appended in parentheses only when present. For example, title "Sign in" with
        // progress "2/5" shows "Sign in(2/5)", while a null or empty progress leaves the bare
        // title.
        String progress = item.getProgress();
        helper.setText(R.id.tv_task_title, com.belrovio.util.StringUtils.safeString(TextUtils.isEmpty(progress) ?
                item.getTitle() : item.getTitle() + "(" + progress + ")"));

        // The score is always prefixed with a plus sign, so a score of 10 reads "+10".
        helper.setText(R.id.tv_integral, com.belrovio.util.StringUtils.safeString("+" + item.getScore()));

        // The tip view is hidden rather than left blank when the tip is empty. Both branches set
        // visibility, so a reused row never keeps the previous item's state.
        if (TextUtils.isEmpty(com.belrovio.util.StringUtils.safeString(item.getTask_tips()))) {
            helper.getView(R.id.tv_des).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_des, com.belrovio.util.StringUtils.safeString(item.getTask_tips()));
            helper.getView(R.id.tv_des).setVisibility(View.VISIBLE);
        }
        RoundGradientTextView tv_go = helper.getView(R.id.tv_go);
        // Every branch below sets the text, gradient and text color together, so a reused row
        // never keeps the previous task's button style. Status 1 is treated as completed and every
        // other value as unfinished.
        if (item.getTask_status() == 1) {
            //已完成
            if (isSpecialTask(item)) {
                tv_go.setText("已完成");
                tv_go.setGradientColor(Color.parseColor("#FFFF8728"), Color.parseColor("#FFFE4510"));//设置背景色
                tv_go.setTextColor(Color.parseColor("#ffffff"));//文字颜色
            } else {
                tv_go.setText("已完成");
                tv_go.setGradientColor(Color.parseColor("#FFFFE9E9"));//设置背景色
                tv_go.setTextColor(Color.parseColor("#FFF15252"));//文字颜色
            }
        } else {//未完成
            if (isSpecialTask(item)) {
                // For the special task while unfinished, all_task equal to 0 picks a separate
                // lighter gradient. Any other value gets the same gradient as ordinary unfinished
                // tasks.
                if (item.getAll_task() == 0) {
                    tv_go.setText(com.belrovio.util.StringUtils.safeString(item.getBtn_text()));
                    tv_go.setGradientColor(Color.parseColor("#FFC293"), Color.parseColor("#FFA388"));//设置背景色
                    tv_go.setTextColor(Color.parseColor("#ffffff"));//文字颜色
                } else {
                    tv_go.setText(com.belrovio.util.StringUtils.safeString(item.getBtn_text()));
                    tv_go.setGradientColor(Color.parseColor("#FFFF8728"), Color.parseColor("#FFFE4510"));//设置背景色
                    tv_go.setTextColor(Color.parseColor("#ffffff"));//文字颜色
                }
            } else {
                tv_go.setText(com.belrovio.util.StringUtils.safeString(item.getBtn_text()));
                tv_go.setGradientColor(Color.parseColor("#FFFF8728"), Color.parseColor("#FFFE4510"));//设置背景色
                tv_go.setTextColor(Color.parseColor("#ffffff"));//文字颜色
            }
        }
        // The special task hides the title block and divider and shows tv_task_total instead,
        // which repeats the same title-with-progress text built for tv_task_title.
        if (isSpecialTask(item)) {
            helper.getView(R.id.tv_task_total).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_line).setVisibility(View.GONE);
            helper.getView(R.id.ll_title).setVisibility(View.GONE);
            helper.setText(R.id.tv_task_total, com.belrovio.util.StringUtils.safeString(TextUtils.isEmpty(progress) ?
                    item.getTitle() : item.getTitle() + "(" + progress + ")"));
        } else {
            helper.getView(R.id.tv_task_total).setVisibility(View.GONE);
            helper.getView(R.id.ll_title).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * A task is special only when its id equals 13. The check is repeated for each decision in
     * bindTask, so all of them agree for one item.
     */
    private boolean isSpecialTask(TaskEntity.ListBean item) {
        return item.getId() == 13;
    }

}
