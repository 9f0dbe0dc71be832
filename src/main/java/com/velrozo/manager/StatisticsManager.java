package com.velrozo.manager;

import android.content.Context;
import android.os.SystemClock;

import com.belrovio.entity.UserEntity;
import com.belrovio.util.LogUtils;
import com.belrovio.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计：记录每次页面访问的停留时长与当前登录账号（写入日志，无外部统计服务）
 */
public class StatisticsManager {

    /**
     * Keyed by page name. A second start before the end overwrites the earlier time, so only the
     * last start is measured.
     */
    private static final Map<String, Long> pageStartTimes = new HashMap<>();
    private static String account = "";

    public static synchronized void onPageStart(Context context, String page) {
        // elapsedRealtime does not jump with wall-clock changes, so durations stay valid.
        pageStartTimes.put(page, SystemClock.elapsedRealtime());
    }

    /**
     * 没有对应开始的结束不记录
     */
    public static synchronized void onPageEnd(Context context, String page) {
        Long start = pageStartTimes.remove(page);
        if (start == null) {
            return;
        }
        LogUtils.info("page " + page + " " + (SystemClock.elapsedRealtime() - start) + "ms"
                + (account.isEmpty() ? "" : " account " + account));
    }

    public static synchronized void onLogin(UserEntity.UserInfo userInfo) {
        // userInfo must be non-null. The invite code is what gets logged as the account.
        account = StringUtils.safeString(userInfo.getInvite_code());
    }

    public static synchronized void onLogout() {
        account = "";
    }
}
