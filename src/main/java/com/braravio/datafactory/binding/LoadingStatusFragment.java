package com.braravio.datafactory.binding;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.braravio.datafactory.widget.loading.HttpConfig;

import timber.log.Timber;

public abstract class LoadingStatusFragment extends Fragment {

    private HttpConfig.LoadingStatusHolder mHolder;

    /**
     * Builds the holder once per view, around getContentView(), so the view must exist before the
     * first show call. Retry clicks go to onLoadRetry.
     */
    private final void initLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            Timber.d("new holder");
            HttpConfig.LoadingStatusHolder holder = HttpConfig.getInstance().createHolder(getContentView());
            holder.setRetryListener(this::onLoadRetry);
            mHolder = holder;
        }
    }

    public abstract View getContentView();

    public final void showEmpty() {
        Timber.d("展示空界面");
        initLoadingStatusViewIfNeed();
        // Each show method does nothing when there is no holder.
        if (mHolder != null) {
            mHolder.showEmpty();
        }
    }

    public final void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        if (mHolder != null) {
            mHolder.showLoadFailed();
        }
    }

    public final void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        if (mHolder != null) {
            mHolder.showLoadSuccess();
        }
    }

    public final void showLoading() {
        initLoadingStatusViewIfNeed();
        if (mHolder != null) {
            mHolder.showLoading();
        }
    }

    /**
     * The fragment also has a task-over state, which the activity variant does not offer.
     */
    public final void showTaskOver() {
        Timber.d("展示任务完成界面");
        initLoadingStatusViewIfNeed();
        if (mHolder != null) {
            mHolder.showTaskOver();
        }
    }

    protected void onLoadRetry() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The holder wraps this view; a new view gets a new holder.
        mHolder = null;
    }
}
