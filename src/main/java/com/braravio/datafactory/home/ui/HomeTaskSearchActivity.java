/*
 * Searches the home task list as the user types and sends a tapped task to its next screen. Each
 * non-empty change of the search box resets paging and asks HomeViewModel for page 1 of that text.
 * Load-more asks for the next page of whatever text is in the box at that moment. Answers are
 * applied only while their text still matches the box, so a slow older search cannot overwrite a
 * newer one. The click callback picks a destination from the task's progress, multi-receive flag
 * and project type, and closes this screen whenever it navigates away.
 */
package com.braravio.datafactory.home.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.R;
import com.braravio.datafactory.api.result.Result;
import com.braravio.datafactory.bean.TaskListBeanResp;
import com.braravio.datafactory.binding.ViewBindingActivity;
import com.braravio.datafactory.databinding.ActivityHomeTaskSearchBinding;
import com.braravio.datafactory.adapter.HomeListAdapter;
import com.braravio.datafactory.result.SubTaskIntent;
import com.braravio.datafactory.home.viewmodel.HomeViewModelFactory;
import com.braravio.datafactory.home.viewmodel.HomeViewModel;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * 首页任务搜索页面
 */
public class HomeTaskSearchActivity extends ViewBindingActivity<ActivityHomeTaskSearchBinding> {
    private HomeViewModel viewModel;
    private HomeListAdapter homeListAdapter = new HomeListAdapter();
    /**
     * Page of the next request, shared by typing and load-more. Each non-empty text change sets it
     * to 1 and onLoadMore raises it, so after page 1 is shown the next load-more asks for page 2.
     */
    private int mPageNum = 1;

    private void initView() {
        KeyboardUtils.showSoftInput(mBinding.etSearch);
        mBinding.tvCancel.setOnClickListener(this::onCancelClick);
        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Timber.d("afterTextChanged$s");
                String text = s.toString();
                if (!text.isEmpty()) {
                    // a new search starts from the first page
                    mPageNum = 1;
                    loadData(false, text);
                } else {
                    // Clearing the box empties the list without sending a request. An answer still
                    // pending for the old text is then dropped by the match check in loadData.
                    homeListAdapter.setDataList(Collections.emptyList());
                }

            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(homeListAdapter);
        // Pull-to-refresh stays off, and load-more stays off until a first page that has items
        // arrives in onTaskListResult.
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // onTaskClick returns Kotlin's Unit so it fits the adapter's listener type.
        homeListAdapter.setRvClickListener(this::onTaskClick);
    }

    @Override
    protected View getLoadingView() {
        return mBinding.refreshLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before initView, because the text watcher and load-more both
        // reach loadData, which uses it.
        viewModel = new ViewModelProvider(this, HomeViewModelFactory.INSTANCE).get(HomeViewModel.class);
        initView();
    }

    private void onCancelClick(View v) {
        finish();
    }

    /**
     * The outcome depends on three things. Progress -1 opens the detail page only while some
     * received items are unsubmitted. A multi-receive task opens the sub-task list only for
     * project type 0. Any other task opens the directory at progress 0 or shows the take-back
     * dialog at progress 7. Every other combination leaves the tap without effect.
     */
    private Unit onTaskClick(TaskListBeanResp.TaskBean taskBean) {
        int taskProgress = taskBean.taskProgress;
        if (taskProgress == -1) {
            // Example: receiveNumbersTotal 5 and receiveNumbers 3 give 2, so the detail page
            // opens. Equal counts give 0 and the tap is ignored.
            long unSubmitNum = taskBean.receiveNumbersTotal - taskBean.receiveNumbers;
            if (unSubmitNum != 0) {
                //跳转到任务详情页
                TaskDetailActivity.start(this, taskBean.id, taskBean.projectType);
                finishSelf();
            }
        } else {
            if (taskBean.isMoreReceive == 1) {
                //多份领取
                // 看是否为多人任务
                int taskType = taskBean.projectType;
                if (taskType == 0) {
                    //多人任务,我的任务列表页
                    toSubTaskListActivity(taskBean);
                    finishSelf();
                }
            } else {
                switch (taskProgress) {
                    case 0:
                        TaskDirectoryActivity.start(HomeTaskSearchActivity.this, 0, taskBean.id, taskBean.datacode, taskBean.collectId, taskBean.projectType);
                        finishSelf();
                        break;
                    case 7:
                        // The dialog keeps the search screen open, unlike the branches that
                        // navigate.
                        showStatusDialog();
                        break;
                    default:
                        break;
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * finish() only schedules the close, so the binding is still usable for hiding the keyboard
     * afterwards.
     */
    private void finishSelf() {
        finish();
        KeyboardUtils.hideSoftInput(mBinding.etSearch);
    }

    /**
     * Copies the task's fields into the parcelable extra that MultipleTaskActivity reads.
     * COME_UN_SUBMIT makes that screen show its receive-new button.
     */
    private void toSubTaskListActivity(TaskListBeanResp.TaskBean resp) {
        SubTaskIntent intent = new SubTaskIntent();
        intent.setTaskName(resp.projectName);
        intent.setTaskType(resp.collectType);
        intent.setStartMill(resp.starttime);
        intent.setEndMill(resp.endtime);
        intent.setTaskId(resp.id);
        intent.setTaskReceiveNumber(resp.receiveNumbers);
        intent.setTaskReceiveNumberTotal(resp.receiveNumbersTotal);
        MultipleTaskActivity.start(this, intent, MultipleTaskActivity.COME_UN_SUBMIT);
    }

    /**
     * isLoad false means a first page that replaces the list behind the full-screen loading state.
     * isLoad true means a further page that is appended while the footer spinner runs.
     */
    private void loadData(boolean isLoad, String name) {
        if (!isLoad) {
            showLoading();
        }
        // Each call observes a new LiveData tied to this activity's lifecycle. An answer for text
        // no longer in the box is dropped; a dropped load-more only ends its footer, and a box
        // cleared meanwhile shows its empty list without the loading state.
        viewModel.searchTaskList(mPageNum, name).observe(this, result -> {
            if (name.equals(mBinding.etSearch.getText().toString())) {
                onTaskListResult(isLoad, result);
            } else if (isLoad) {
                mBinding.refreshLayout.finishLoadMore();
            } else if (mBinding.etSearch.length() == 0) {
                showLoadSuccess();
            }
        });
    }

    private void onTaskListResult(boolean isLoad, Result result) {
        if (result instanceof Result.Success) {
            Result.Success<TaskListBeanResp> success = (Result.Success) result;
            // The copy gives the adapter its own ArrayList rather than the response's list.
            List<TaskListBeanResp.TaskBean> list = new ArrayList<>(success.getData().list);
            if (isLoad) {
                homeListAdapter.addItems(list);
                // Passes no delay, a successful load and the no-more-data flag together, so the
                // footer stops offering more after the last page.
                mBinding.refreshLayout.finishLoadMore(0, true, success.getData().isLastPage);
            } else {
                // Sets the no-more flag on every first page. This also clears it when a new search
                // follows one that had reached its end.
                mBinding.refreshLayout.setNoMoreData(success.getData().isLastPage);
                if (list.isEmpty()) {
                    showEmpty();
                } else {
                    homeListAdapter.setDataList(list);
                    showLoadSuccess();
                    // Load-more is enabled only here, once a first page with items is on screen.
                    mBinding.refreshLayout.setEnableLoadMore(true);
                }
            }
        } else {
            // Any result other than Success shows the failed state, whether it came from a first
            // page or a load-more.
            showLoadFailed();
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the request, so the request asks for the page after the
        // last one shown.
        mPageNum++;
        loadData(true, mBinding.etSearch.getText().toString());
    }

    //任务被收回弹窗
    private void showStatusDialog() {
        // Touching outside the popup does not close it; only its confirm button does.
        new XPopup.Builder(this).dismissOnTouchOutside(false)
                .asCustom(new CenterPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_voice_status;
                    }

                    @Override
                    protected void onCreate() {
                        View popupView = getPopupContentView();
                        ImageView iv_face_status = popupView.findViewById(R.id.iv_face_status);
                        TextView tv_upload_status = popupView.findViewById(R.id.tv_upload_status);
                        popupView.findViewById(R.id.tv_know).setOnClickListener(this::dismissPopup);
                        iv_face_status.setImageResource(R.drawable.icon_face_success);
                        tv_upload_status.setText(R.string.task_take_back_dialog);
                    }

                    private void dismissPopup(View v) {
                        dismiss();
                    }
                })
                .show();
    }
}
