package com.belrovio.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面 Fragment 基类：布局与绑定，首次可见时懒加载（lazyInitData），不可见时回调 onUIUnVisible
 */
public abstract class BasePageFragment extends Fragment {

    protected Context mContext;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    /**
     * True only between the end of onCreateView and onDestroyView.
     */
    private boolean viewCreated;
    /**
     * lazyInitData runs at most once per created view.
     */
    private boolean lazyLoaded;
    /**
     * The last visibility reported, so each change triggers only one callback.
     */
    private boolean uiVisible;
    /**
     * 下一次加载第一页时是否显示加载页（显示后由页面清除）
     */
    protected boolean flag_need_show_loading = true;

    protected abstract int getLayoutRes();

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * 首次对用户可见时调用一次
     */
    protected abstract void lazyInitData();

    /**
     * 由可见变为不可见时调用
     */
    protected void onUIUnVisible() {
    }

    /**
     * 作为首页 Tab 时是否需要先登录
     */
    public boolean isHomeTabNeedLogin() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        // Set only after initView and initData, so lazyInitData never runs before them.
        viewCreated = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    /**
     * The page counts as visible only when all four hold: the view exists, the fragment is
     * resumed, it is the current page of a pager, and it is not hidden. Every lifecycle and
     * visibility callback funnels here, and repeated calls with the same state do nothing.
     */
    private void updateVisible() {
        boolean visible = viewCreated && isResumed() && getUserVisibleHint() && !isHidden();
        if (visible == uiVisible) {
            return;
        }
        uiVisible = visible;
        if (visible) {
            if (!lazyLoaded) {
                lazyLoaded = true;
                lazyInitData();
            }
        } else {
            onUIUnVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgressDialog();
        viewCreated = false;
        // Reset together with the view, so a recreated view loads its data again the next time it
        // becomes visible.
        lazyLoaded = false;
        uiVisible = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        // Built once and reused afterwards, so the dialog stays tied to the activity of the first
        // call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
