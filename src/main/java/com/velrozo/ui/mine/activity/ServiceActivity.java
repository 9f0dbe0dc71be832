/*
 * A customer-service chat screen that exists only on the device. It opens with two entries, one of
 * type 0 stamped with the current time and a greeting of type 1. Each message the user sends is
 * added as a type 2 entry, and the list scrolls to it. The send button is enabled only while the
 * input field holds text. The voice button is wired but does nothing.
 */
package com.velrozo.ui.mine.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovio.util.SimpleTextWatcher;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.entity.mine.ServiceInfoEntity;
import com.velrozo.ui.BaseActivity;
import com.velrozo.ui.mine.adapter.ServiceListAdapter;

import java.util.ArrayList;

public class ServiceActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    TitleBar mytitlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_chat_content)
    EditText etChatContent;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Set in initView and used by initData and the click handler, so initView must run first.
     */
    private ServiceListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView() {
        mytitlebar.setTitle("客服");
        mytitlebar.setFinishActivity(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        recyclerView.setLayoutManager(manager);
        // The adapter starts empty; initData appends the opening entries.
        recyclerView.setAdapter(adapter = new ServiceListAdapter(new ArrayList<>()));

        etChatContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Uses the untrimmed length, so text made only of spaces enables sending and is
                // then added as an empty string after trim.
                tvSend.setEnabled(s.length() > 0);
            }
        });
    }

    @Override
    protected void initData() {
        // The timestamp comes from System.currentTimeMillis(), the current time in milliseconds.
        adapter.addData(new ServiceInfoEntity(0, "", System.currentTimeMillis()));
        adapter.addData(new ServiceInfoEntity(
                1,
                "您好，请问有什么问题帮到您？如机器人招呼不周，可以联系专属客服哦！"
        ));
    }

    @OnClick({R.id.iv_voice, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_voice:

                // The voice button has no action.
                break;
            case R.id.tv_send:
                String content = etChatContent.getText().toString().trim();
                adapter.addData(new ServiceInfoEntity(2, content));
                // Clearing the field fires afterTextChanged with length 0, which disables the send
                // button again.
                etChatContent.setText("");

                // With 3 items, for example, this scrolls to position 2, the message just added.
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                break;
        }
    }
}
