package com.velrozo.util;

/**
 * ShareManager 的分享结果，按需重写；失败由 ShareManager 提示
 */
public class SimpleShareActionResultListener {

    /**
     * 分享内容已交给目标应用
     */
    public void onSuccess() {
    }
}
