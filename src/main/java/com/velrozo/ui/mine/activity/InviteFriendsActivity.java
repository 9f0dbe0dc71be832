package com.velrozo.ui.mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 邀请好友
 */
@Route(path = "/android/InviteSharePage")
public class InviteFriendsActivity extends PlainTitleActivity {

    @Override
    protected String getDefaultTitle() {
        // Used only when the route brings no "name" extra.
        return "邀请好友";
    }
}
