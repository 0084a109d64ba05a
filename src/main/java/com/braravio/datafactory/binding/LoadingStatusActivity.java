/*
 * Abstract activity that lazily wraps the view returned by getLoadingView() in a loading-status
 * holder and switches it between the empty, failed, success and loading states. Retry clicks call
 * onLoadRetry, which does nothing unless a subclass overrides it.
 */
package com.braravio.datafactory.binding;

import android.view.View;

import androidx.annotation.Nullable;

import com.braravio.datafactory.widget.loading.HttpConfig;

public abstract class LoadingStatusActivity extends BaseStackActivity {
    @Nullable
    protected HttpConfig.LoadingStatusHolder mHolder;

    /**
     * Creates the holder once, on the first show call, so getLoadingView must return a ready view
     * by then, for example after the layout is set.
     */
    protected void initLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            HttpConfig.LoadingStatusHolder holder = HttpConfig.getInstance().createHolder(getLoadingView());
            holder.setRetryListener(this::onLoadRetry);
            mHolder = holder;
        }
    }

    /**
     * @return 加载状态视图所包裹的视图
     */
    protected abstract View getLoadingView();

    public void showEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }

    public void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    public void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    public void showLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    /**
     * Override to reload after the user taps retry in the failed state.
     */
    protected void onLoadRetry() {

    }
}
