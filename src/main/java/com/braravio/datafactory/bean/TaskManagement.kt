package com.braravio.datafactory.bean

/**
 * Nothing here checks that startTime comes before endTime.
 */
data class TaskManagement(
    val collectType: Int, //采集类型
    val endTime: Long,//任务结束时间
    val projectType:Int,//项目类型
    val startTime:Long,//任务开始时间
    val status: Int,//状态
    val taskId: String,//任务ID
    val taskName: String//任务名称
)
