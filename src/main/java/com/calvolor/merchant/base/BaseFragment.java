/*
 * Shared base for fragments: onAttach keeps the context, onCreateView inflates getLayoutId(),
 * reads the RMB string, binds views to the inflated root and creates the presenter, and
 * onViewCreated then runs initEvent() before initData(). It also owns a loading dialog made on
 * first use, optional EventBus registration removed in onDestroy, and an empty loadOrderList hook
 * that list fragments can override.
 */
package com.calvolor.merchant.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvolor.merchant.R;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates getLayoutId(), binds views, creates the presenter, then runs
 * initEvent() and initData() once the view exists.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected String RMB;
    /**
     * Set in onAttach and not cleared anywhere in this class, so it is null only before the first
     * attach.
     */
    protected Context context;
    /**
     * Null until onCreateView runs createPresenter(), so initEvent() and initData() can already
     * use it.
     */
    protected P presenter;
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initEvent();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view two parents.
        View view = inflater.inflate(getLayoutId(), container, false);
        // getString works here because the fragment is attached to its activity by the time
        // onCreateView runs.
        RMB = getString(R.string.RMB);
        // Binds against the inflated root rather than a window, because a fragment has no window
        // of its own and its views are not yet in the activity.
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        return view;
    }

    /**
     * Runs after onCreateView has returned, so bound views and the presenter exist when
     * initEvent() and initData() start.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initEvent 先建列表/监听，initData 再加载
        initEvent();
        initData();
    }

    /**
     * 订单列表页重写；isRefresh 为 true 时从第一页加载
     */
    public void loadOrderList(boolean isRefresh) {
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            // Built with the host activity because a dialog needs an activity context for its
            // window; the attached context is not used here.
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // isAdded() keeps the dialog from being shown while the fragment is detached from its
        // activity.
        if (!loadingDialog.isShowing() && isAdded()) {
            loadingDialog.show();
        }
    }

    protected void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is closed and the bus unregistered before super.onDestroy(), so no dialog
        // window or bus reference outlives the fragment.
        closeLoadingDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
