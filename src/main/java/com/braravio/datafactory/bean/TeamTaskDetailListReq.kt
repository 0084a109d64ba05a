/*
 * Request pairing a task ID with a team ID, both required.
 */
package com.braravio.datafactory.bean

data class TeamTaskDetailListReq(
    val taskId: String,
    val teamId: String
)
