/*
 * Loads paged sub-task lists through SubTaskListRepository and migrates local Detail rows that
 * have no collectId. The migration takes the collectId of the last entry in a freshly fetched list
 * and writes it into every local row of the task. That work runs on a ThreadUtils cached-pool
 * thread.
 */
package com.braravio.datafactory.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.braravio.datafactory.bean.SubTaskListResp;
import com.braravio.datafactory.data.db.Detail;
import com.braravio.datafactory.data.db.TaskDao;
import com.braravio.datafactory.data.db.TaskDatabase;
import com.braravio.datafactory.home.data.SubTaskListRepository;
import com.braravio.datafactory.network.base.BaseResult;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.List;

import timber.log.Timber;

public class SubTaskViewModel extends ViewModel {

    private SubTaskListRepository repository;

    public SubTaskViewModel(SubTaskListRepository repository) {
        this.repository=repository;
    }

    public LiveData<BaseResult<SubTaskListResp>> getSubTaskList(int type, String taskId, int page, int pageSize) {
        return repository.getSubTaskList(type, taskId, page, pageSize);
    }

    /**
     * 迁移。
     * 因为旧版本数据不含collectId，取当前网络请求返回列表中最后一个数据的collectId作为本地数据库历史数据的collectId。
     */
    public void migrateCollectIds(List<SubTaskListResp.CollectUserInfoListBean> lastList, String taskId) {
        Timber.i("兼容旧版本升级");
        // Checked on the calling thread before any background work; an empty list leaves the
        // database untouched.
        if (lastList.size() == 0) {
            Timber.e("当前网络请求无数据");
            return;
        }

        ThreadUtils.getCachedPool().execute(() -> {
            TaskDao taskDao = TaskDatabase.getInstance().getTaskDao();
            List<Detail> detailListByTaskId = taskDao.getDetailListByTaskId(taskId);
            if (detailListByTaskId.size() == 0) {
                Timber.e("本地数据库中无数据，不需要兼容");
                return;
            }
            // Only the first row is checked: if it already has a non-empty collectId, the whole
            // task counts as migrated and no row changes.
            if (detailListByTaskId.get(0).getCollectId() != null && !detailListByTaskId.get(0).getCollectId().isEmpty()) {
                Timber.e("本地数据库中都有collectId!=null，不需要兼容");
                return;
            }
            // Example: a fetched list whose entries have collectIds A, B and C gives every local
            // row of the task the collectId C.
            String lastCollectId = lastList.get(lastList.size() - 1).getCollectId();
            for (Detail detail : detailListByTaskId) {
                detail.setCollectId(lastCollectId);
                // Each row is written back through insert after its collectId is set, one row at a
                // time.
                taskDao.insert(detail);
            }
            Timber.e("兼容数据成功");
        });
    }
}
