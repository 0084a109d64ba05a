package com.braravio.datafactory.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Room DAO of suspend functions. The single insert uses REPLACE. The list insert uses Room's
 * default ABORT strategy, so one clashing key fails the whole batch.
 */
@Dao
interface ImageDetailDao {

    //插入一个
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(imageDetail: ImageDetail)

    //插入多个
    @Insert
    suspend fun insert(imageDetail: List<ImageDetail>)

    /**
     * 根据采集id及图片详情id查询
     */
    @Query("SELECT * FROM image_detail WHERE collectId = :collectId " +
            "AND id = :detailId")
    suspend fun queryImageDetailByDetailId(collectId: String, detailId: String): ImageDetail?

    /**
     * 根据采集id及状态查询
     */
    @Query("SELECT * FROM image_detail WHERE collectId = :collectId " +
            "AND status = :status")
    suspend fun queryImageDetailByStatus(collectId: String, status: Int): List<ImageDetail>


    /**
     * 根据采集id查询全部图片详情列表
     */
    @Query("SELECT * FROM image_detail WHERE collectId = :collectId")
    suspend fun queryAllImageDetail(collectId: String): List<ImageDetail>


    /**
     * 根据采集id删除图片采集任务
     */
    @Query("DELETE FROM image_detail WHERE collectId = :mCollectId")
    suspend fun deleteImageTask(mCollectId: String)

}
