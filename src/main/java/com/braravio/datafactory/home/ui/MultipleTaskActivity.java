/*
 * Lists the sub-tasks of one multi-person task and lets the user open one, edit one or receive a
 * new one. The task arrives as a SubTaskIntent extra along with a COME_FROM code, both set by
 * start(). The code picks which status is requested and whether the receive-new button shows. The
 * list is loaded on every onResume and on retry, so coming back from a child screen refreshes it.
 * Items with collect status 7 show a take-back dialog instead of opening.
 */
package com.braravio.datafactory.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.SubTaskListResp;
import com.braravio.datafactory.binding.ViewBindingActivity;
import com.braravio.datafactory.databinding.ActivitySubTaskBinding;
import com.braravio.datafactory.adapter.SubTaskAdapter;
import com.braravio.datafactory.listener.ItemActionListener;
import com.braravio.datafactory.result.SubTaskIntent;
import com.braravio.datafactory.home.viewmodel.SubTaskViewModel;
import com.braravio.datafactory.home.viewmodel.SubTaskViewModelFactory;
import com.braravio.datafactory.network.base.BaseResult;
import com.braravio.datafactory.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import kotlin.Unit;

import timber.log.Timber;

/**
 * 多人任务
 */
public class MultipleTaskActivity extends ViewBindingActivity<ActivitySubTaskBinding> {

    private static final String INTENT = "INTENT";

    /**
     * Values for start()'s comeFrom. COME_UN_PASS requests status 2, and COME_UN_SUBMIT shows the
     * receive-new button.
     */
    public static final int COME_UN_PASS = 622;

    public static final int COME_UN_SUBMIT = 623;

    private SubTaskAdapter mAdapter;

    private SubTaskIntent mIntent;
    private int mComeFrom;
    private final boolean isDifferent = false;
    private SubTaskViewModel mViewModel;

    @Override
    protected View getLoadingView() {
        return mBinding.layoutLoading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this, new SubTaskViewModelFactory()).get(SubTaskViewModel.class);
        mIntent = getIntent().getParcelableExtra(INTENT);
        // If the code is absent it defaults to -1, which requests status 0 and hides the
        // receive-new button.
        mComeFrom = getIntent().getIntExtra("COME_FROM", -1);
        if (mIntent != null) {
            Timber.d("intent data = %s", mIntent.toString());
        }

        mBinding.titleBar.setOnLeftClickListener(() -> {
            finish();
            return Unit.INSTANCE;
        });
        mBinding.btnReceiveNew.setOnClickListener(this::onReceiveNewClick);
    }

    private void onReceiveNewClick(View v) {
        // Example: 3 received of a total of 3 shows the full toast and stops, while 2 of 3 goes on
        // to the closed-status check.
        if (mIntent.getTaskReceiveNumber() >= mIntent.getTaskReceiveNumberTotal()) {
            ToastUtils.showToast(getString(R.string.task_already_full));
            return;
        }
        if (mIntent.getStatus() == 2) {
            ToastUtils.showToast(getString(R.string.task_already_close));
        } else {
            GetTaskActivity.start(this, mIntent.getTaskId(), null, 620, "", mIntent.getProjectType());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate loads nothing, so this call also makes the first load. Later calls reload after
        // returning from GetTaskActivity or TaskDirectoryActivity.
        initData();
    }

    @Override
    protected void onLoadRetry() {
        initData();
    }

    private void initData() {
        showLoading();
        // status is final so the lambda below, and through it the item listener, can capture it.
        final int status;
        if (mComeFrom == COME_UN_PASS) {
            status = 2;
        } else {
            status = 0;
        }
        mViewModel.getSubTaskList(status, mIntent.getTaskId(), 1, 9999).observe(this, result -> onTaskListLoaded(status, result));
    }

    private void onTaskListLoaded(int status, BaseResult result) {
        // Only a result code of 0 counts as success. Any other code shows the failed state, and a
        // retry runs initData again.
        if (result.getResult() == 0) {
            Timber.d("获取子任务列表数据成功");
            SubTaskListResp resp = (SubTaskListResp) result.getValue();
            mViewModel.migrateCollectIds(resp.getCollectUserInfoList(), mIntent.getTaskId());

            // Each successful load builds a new adapter and layout manager, replacing whatever
            // list was shown before.
            mAdapter = new SubTaskAdapter(resp, mIntent, isDifferent);
            mBinding.rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            mBinding.rvList.setAdapter(mAdapter);
            mAdapter.setListener(new ItemActionListener() {
                @Override
                public void onItemClick(String dataCode, String collectId, int collectStatus) {
                    // A taken-back item shows the dialog and does not open the directory.
                    if (!checkIsTakeBack(collectStatus)) {
                        TaskDirectoryActivity.start(MultipleTaskActivity.this, status, mIntent.getTaskId(), dataCode, collectId, mIntent.getProjectType());
                    }
                }

                @Override
                public void onItemInfoEdit(String dataCode, String collectId, int collectStatus) {
                    if (!checkIsTakeBack(collectStatus)) {
                        GetTaskActivity.start(MultipleTaskActivity.this, mIntent.getTaskId(), null, 621, collectId, mIntent.getProjectType());
                    }
                }
            });
            // The button's visibility is set only after a successful load.
            if (mComeFrom == COME_UN_SUBMIT) {
                mBinding.btnReceiveNew.setVisibility(View.VISIBLE);
            } else {
                mBinding.btnReceiveNew.setVisibility(View.GONE);
            }
            showLoadSuccess();
        } else {
            Timber.e("获取子任务列表数据失败");
            showLoadFailed();
        }
    }

    /**
     * Returns true after showing the take-back dialog, so callers skip their navigation. Any other
     * status returns false.
     */
    private boolean checkIsTakeBack(int status) {
        if (status == 7) {
            // 任务已回收
            new XPopup.Builder(MultipleTaskActivity.this).dismissOnTouchOutside(false)
                    .asCustom(new CenterPopupView(MultipleTaskActivity.this) {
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
            return true;
        } else {
            return false;
        }
    }

    /**
     * comeFrom should be COME_UN_PASS or COME_UN_SUBMIT; any other value acts like neither.
     */
    public static void start(Context context, SubTaskIntent intent, int comeFrom) {
        Intent i = new Intent(context, MultipleTaskActivity.class);
        i.putExtra(INTENT, intent);
        i.putExtra("COME_FROM", comeFrom);
        context.startActivity(i);
    }
}
