package com.belrovio.manager;

import com.belrovio.entity.SlideEyeEntity;
import com.belrovio.entity.app.AppConfigEntity;
import com.belrovio.entity.app.HomePageConfigEntity;
import com.belrovio.entity.app.MinePageConfigEntity;
import com.belrovio.util.JsonUtils;

/**
 * 应用与页面配置：保存在 SPManager 中，重启后仍可先用缓存（含 hash）显示，再向服务端比较 hash
 * 未保存时返回空的配置
 */
public class AppConfigManager {

    private static final String KEY_APP_CONFIG = "config_app";
    private static final String KEY_HOME_PAGE = "config_home_page";
    private static final String KEY_MINE_PAGE = "config_mine_page";
    /**
     * The caller's key is appended, so each key has its own stored entry; a null key becomes the
     * text "null".
     */
    private static final String KEY_SLIDE_EYE = "config_slide_eye_";

    private static AppConfigManager instance;

    public static synchronized AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    public AppConfigEntity getAppConfig() {
        return read(KEY_APP_CONFIG, AppConfigEntity.class);
    }

    public void setAppConfig(AppConfigEntity entity) {
        save(KEY_APP_CONFIG, entity);
    }

    /**
     * 审核中的版本隐藏团购（生活优惠）
     */
    public boolean isGroupBuyHidden() {
        // Never fails on a missing config, since read never returns null; only the value 1 hides.
        return getAppConfig().getIs_android_audit_version() == 1;
    }

    public HomePageConfigEntity getHomePageConfig() {
        return read(KEY_HOME_PAGE, HomePageConfigEntity.class);
    }

    public void setHomePageConfig(HomePageConfigEntity entity) {
        save(KEY_HOME_PAGE, entity);
    }

    public MinePageConfigEntity getMinePageConfig() {
        return read(KEY_MINE_PAGE, MinePageConfigEntity.class);
    }

    public void setMinePageConfig(MinePageConfigEntity entity) {
        save(KEY_MINE_PAGE, entity);
    }

    public SlideEyeEntity getSlideEyeEntity(String key) {
        return read(KEY_SLIDE_EYE + key, SlideEyeEntity.class);
    }

    public void setSlideEyeEntity(SlideEyeEntity entity, String key) {
        save(KEY_SLIDE_EYE + key, entity);
    }

    private void save(String key, Object entity) {
        // A null entity is stored as an empty string, so the next read returns a fresh instance.
        SPManager.getInstance().putString(key, entity == null ? "" : JsonUtils.toJson(entity));
    }

    /**
     * Never returns null. When JsonUtils gives no entity, a new one comes from the no-argument
     * constructor. A class without an accessible one throws IllegalStateException.
     */
    private <T> T read(String key, Class<T> clazz) {
        T entity = JsonUtils.fromJson(SPManager.getInstance().getString(key, ""), clazz);
        if (entity != null) {
            return entity;
        }
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
