/*
 * One page of TaskManagement results with its paging counters and total.
 */
package com.braravio.datafactory.bean

data class TeamTaskListResp(
    val list: List<TaskManagement>,
    val pageNum: Int,
    val pageSize: Int,
    val size: Int,
    val total: Int
)
