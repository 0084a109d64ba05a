/*
 * Room entity storing one collected item of a task locally, with its audio text, file path and
 * URL.
 */
package com.braravio.datafactory.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows are keyed only by primary_id, so the separate id column may repeat across rows.
 */
@Entity(tableName = "detail")
data class Detail(
    @PrimaryKey(autoGenerate = true)
    var primary_id: Int = 0,  //主键自动生成
    var id: Int = 0,
    var status: Int = 0,
    var audioText: String? = null,
    var path: String? = null,
    var url: String? = null,
    @ColumnInfo(name = "task_id")
    var task_id: String? = null,
    var collectId: String? = null
)
