package com.velrozo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$android;
import com.belrovio.BaseApplication;

public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        // 路由表由本工程提供（不扫描 dex），直接登记
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$android());
    }
}
