package com.velrozo.ui.mine.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belrovio.util.CommonUtils;
import com.velrozo.R;

/**
 * 关于我们：应用名称和版本
 */
@Route(path = "/android/AboutUsPage")
public class AboutUsActivity extends PlainTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_about;
    }

    @Override
    protected String getDefaultTitle() {
        return "关于我们";
    }

    @Override
    protected void initData() {
        // Shown as "<app name> v<versionName>". If the package lookup fails, the text ends in a
        // bare "v".
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.tv_version)).setText(CommonUtils.getAppName(this) + " v" + version);
    }
}
