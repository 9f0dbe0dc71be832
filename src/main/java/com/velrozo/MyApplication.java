package com.velrozo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belrovio.BaseApplication;

public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
    }
}
