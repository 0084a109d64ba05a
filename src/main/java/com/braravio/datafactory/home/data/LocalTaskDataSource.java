package com.braravio.datafactory.home.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravio.datafactory.data.db.Detail;
import com.braravio.datafactory.data.db.Task;
import com.braravio.datafactory.data.db.TaskDatabase;

import java.util.List;

/**
 * These query the DAO synchronously on the calling thread and return its result directly.
 */
public final class LocalTaskDataSource {


    @NonNull
    public final List<Detail> getDetailsByCollectId(@NonNull String collectId) {

        TaskDatabase instance = TaskDatabase.getInstance();
        List<Detail> detailList = instance.getTaskDao().getDetailListByCollectId(collectId);
        return detailList;
    }

    /**
     * May return null, as the annotation allows.
     */
    @Nullable
    public final Task getTask(@NonNull String taskId) {

        TaskDatabase instance = TaskDatabase.getInstance();
        return instance.getTaskDao().getTask(taskId);
    }

}
