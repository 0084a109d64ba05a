/*
 * Reads Detail rows and a Task from the local database through the TaskDatabase singleton's DAO,
 * blocking the calling thread until the DAO returns.
 */
package com.braravio.datafactory.home.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravio.datafactory.data.db.Detail;
import com.braravio.datafactory.data.db.Task;
import com.braravio.datafactory.data.db.TaskDatabase;

import java.util.List;

public final class LocalTaskDataSource {


    @NonNull
    public final List<Detail> getDetailsByCollectId(@NonNull String collectId) {

        return TaskDatabase.getInstance().getTaskDao().getDetailListByCollectId(collectId);
    }

    /**
     * Marked nullable, so callers must handle a task id that has no stored row.
     */
    @Nullable
    public final Task getTask(@NonNull String taskId) {

        return TaskDatabase.getInstance().getTaskDao().getTask(taskId);
    }

}
