package com.braravio.datafactory.widget.loading;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braravio.datafactory.R;
import com.braravio.datafactory.databinding.ViewGlobalLoadingStatusBinding;

/**
 * Loading states of a screen part: the wrapped view gets a status layer on top of it that shows
 * loading, failed (a tap retries), empty or task-over, and hides on success.
 */
public class HttpConfig {

    private static final HttpConfig INSTANCE = new HttpConfig();

    public static HttpConfig getInstance() {
        return INSTANCE;
    }

    public static HttpConfig getDefault() {
        return INSTANCE;
    }

    public LoadingStatusHolder createHolder(View view) {
        return new LoadingStatusHolder(view);
    }

    public LoadingStatusHolder wrap(View view) {
        return createHolder(view);
    }

    public static class LoadingStatusHolder {
        private final FrameLayout statusLayer;
        private final ViewGlobalLoadingStatusBinding status;
        private Runnable retryListener;

        LoadingStatusHolder(View view) {
            statusLayer = new FrameLayout(view.getContext());
            statusLayer.setClickable(true);
            // The page's background, so a state covers what it replaces.
            TypedArray page = view.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            statusLayer.setBackground(page.getDrawable(0));
            page.recycle();
            status = ViewGlobalLoadingStatusBinding.inflate(LayoutInflater.from(view.getContext()), statusLayer);
            statusLayer.setVisibility(View.GONE);
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                // The view's place in its parent goes to a frame holding the view and the layer.
                int index = parent.indexOfChild(view);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                parent.removeViewAt(index);
                FrameLayout wrapper = new FrameLayout(view.getContext());
                wrapper.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                wrapper.addView(statusLayer, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                parent.addView(wrapper, index, params);
            }
        }

        public void setRetryListener(Runnable listener) {
            retryListener = listener;
        }

        public LoadingStatusHolder withRetry(Runnable listener) {
            setRetryListener(listener);
            return this;
        }

        private void show(int textRes, boolean retry) {
            status.text.setText(textRes);
            statusLayer.setVisibility(View.VISIBLE);
            statusLayer.setOnClickListener(retry && retryListener != null ? v -> retryListener.run() : null);
        }

        public void showLoading() {
            show(R.string.loading, false);
        }

        public void showLoadFailed() {
            show(R.string.loading_status_failed, true);
        }

        public void showEmpty() {
            show(R.string.loading_status_empty, false);
        }

        public void showTaskOver() {
            show(R.string.loading_status_task_over, false);
        }

        public void showLoadSuccess() {
            statusLayer.setVisibility(View.GONE);
        }
    }
}
