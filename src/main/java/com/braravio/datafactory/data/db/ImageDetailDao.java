package com.braravio.datafactory.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Room DAO written in Java as suspend functions, each taking a Continuation. The single insert
 * uses REPLACE. The list insert uses Room's default ABORT strategy, so one clashing key fails the
 * whole batch.
 */
@Dao
public interface ImageDetailDao {

    //插入一个
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(ImageDetail imageDetail, Continuation<? super Unit> con);

    //插入多个
    @Insert
    Object insert(List<ImageDetail> imageDetail, Continuation<? super Unit> con);

    /**
     * 根据采集id及图片详情id查询
     */
    @Query("SELECT * FROM image_detail WHERE collectId = :collectId " +
            "AND id = :detailId")
    Object queryImageDetailByDetailId(String collectId, String detailId, Continuation<? super ImageDetail> con);

    /**
     * 根据采集id及状态查询
     */
    @Query("SELECT * FROM image_detail WHERE collectId = :collectId " +
            "AND status = :status")
    Object queryImageDetailByStatus(String collectId, int status, Continuation<? super List<ImageDetail>> con);


    /**
     * 根据采集id查询全部图片详情列表
     */
    @Query("SELECT * FROM image_detail WHERE collectId = :collectId")
    Object queryAllImageDetail(String collectId, Continuation<? super List<ImageDetail>> con);


    /**
     * 根据采集id删除图片采集任务
     */
    @Query("DELETE FROM image_detail WHERE collectId = :mCollectId")
    Object deleteImageTask(String mCollectId, Continuation<? super Unit> con);

}
