package com.belrovio.manager;

import android.text.TextUtils;

import com.belrovio.BaseApplication;
import com.belrovio.entity.UserEntity;
import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.belrovio.util.JsonUtils;
import com.velrozo.manager.RequestManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 当前登录用户：登录结果（含 token）保存在 SPManager 中，重启后仍然有效
 */
public class UserManager {

    /**
     * SP key of the whole login result as JSON. An empty string is stored after logout.
     */
    private static final String KEY_USER = "key_user_entity";
    private static UserManager instance;
    private UserEntity userEntity;

    /**
     * Restores the login saved by setUserEntity, so it survives restarts.
     */
    private UserManager() {
        userEntity = JsonUtils.fromJson(SPManager.getInstance().getString(KEY_USER, ""), UserEntity.class);
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    /**
     * Keeps memory and storage in step. Null clears the stored entry.
     */
    public void setUserEntity(UserEntity entity) {
        userEntity = entity;
        SPManager.getInstance().putString(KEY_USER, entity == null ? "" : JsonUtils.toJson(entity));
    }

    /**
     * 未登录时返回空的用户信息
     */
    public UserEntity.UserInfo getUserInfo() {
        UserEntity.UserInfo info = userEntity == null ? null : userEntity.getUserinfo();
        return info == null ? new UserEntity.UserInfo() : info;
    }

    public String getToken() {
        return userEntity == null ? "" : userEntity.getToken();
    }

    /**
     * Login is judged only by a non-empty token.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * 从服务端刷新当前用户的信息，并以 TO_USER_CHANGE 通知各页面
     */
    public void updateUserInfo() {
        if (!isLogin()) {
            return;
        }
        RequestManager.userInfo(new SimpleHttpCallback<UserEntity>(BaseApplication.getInstance()) {
            @Override
            public void success(UserEntity entity) {
                super.success(entity);
                // Only userinfo is replaced, so the current token is kept. A reply without
                // userinfo, or a logout while the request ran, changes nothing.
                if (userEntity != null && entity.getUserinfo() != null) {
                    userEntity.setUserinfo(entity.getUserinfo());
                    // Saved again so the refreshed info survives a restart.
                    setUserEntity(userEntity);
                    EventBus.getDefault().post(new EventBusBean("TO_USER_CHANGE"));
                }
            }
        });
    }

    public void logout() {
        setUserEntity(null);
    }
}
