/*
 * Declares Room operations on the task and detail tables, with Room supplying the SQL binding and
 * row mapping. Apart from queryTaskDetail, which returns LiveData that emits again when the detail
 * table changes, each call runs synchronously on the caller's thread.
 */
package com.braravio.datafactory.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TaskDao {

    /**
     * REPLACE overwrites a clashing row, and the returned Long is the row id of the row written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(Task task);

    /**
     * With the default ABORT strategy, a single clashing row fails the whole batch.
     */
    @Insert
    void insertList(List<Detail> detailList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(Detail detail);

    /**
     * Matches the row by primary key and returns how many rows were removed, so 0 means none
     * matched.
     */
    @Delete
    int deleteTask(Task task);

    @Query("DELETE FROM detail WHERE collectId = :collectId")
    int deleteDetailList(String collectId);

    /**
     * Matches by primary key and returns how many rows changed, so 0 means nothing was updated.
     */
    @Update
    int updateDetail(Detail detail);

    @Query("SELECT * FROM detail WHERE id = :dbId")
    public LiveData<Detail> queryTaskDetail(String dbId);

    @Query("SELECT * FROM detail WHERE collectId = :collectId AND id = :id")
    Detail queryTaskDetailWhereCollectIdAndTextId(String collectId, String id);

    @Query("SELECT * FROM task WHERE taskId = :taskId")
    Task getTask(String taskId);

    @Query("SELECT * FROM detail WHERE id = :id")
    Detail getTaskDetail(String id);

    @Query("SELECT * FROM detail WHERE task_id = :task_id")
    List<Detail> getDetailListByTaskId(String task_id);

    @Query("SELECT * FROM detail WHERE task_id = :task_id AND status = :status")
    List<Detail> getDetailListByTaskId(String task_id, int status);

    @Query("SELECT * FROM detail WHERE collectId = :collectId")
    List<Detail> getDetailListByCollectId(String collectId);

    @Query("SELECT * FROM detail WHERE collectId = :collectId AND status = :status")
    List<Detail> getDetailListByCollectId(String collectId, int status);


}
