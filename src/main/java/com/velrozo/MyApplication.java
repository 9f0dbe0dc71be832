package com.velrozo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$android;
import com.belrovio.BaseApplication;
import com.belrovio.entity.app.AppConfigEntity;
import com.belrovio.manager.AppConfigManager;
import com.belrovio.model.net.callback.SimpleHttpCallback;
import com.velrozo.manager.RequestManager;

public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Init comes first because the next line registers the route group on the initialised
        // instance.
        ARouter.init(this);
        // 路由表由本工程提供（不扫描 dex），直接登记
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$android());
        loadAppConfig();
    }

    /**
     * 取应用配置，只在服务端的配置有变化（hasdata 为 1）时保存
     */
    void loadAppConfig() {
        // With no stored hash, an empty string is sent in place of null.
        String hash = AppConfigManager.getInstance().getAppConfig().getHash();
        RequestManager.appConfig(hash == null ? "" : hash, new SimpleHttpCallback<AppConfigEntity>(this) {
            @Override
            public void success(AppConfigEntity entity) {
                super.success(entity);
                // For any other value the stored config is left as it is.
                if (entity.getHasdata() == 1) {
                    AppConfigManager.getInstance().setAppConfig(entity);
                }
            }
        });
    }
}
