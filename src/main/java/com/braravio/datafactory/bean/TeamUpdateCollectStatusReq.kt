/*
 * Identifies one collection within a team's task and its new status.
 */
package com.braravio.datafactory.bean

data class TeamUpdateCollectStatusReq(
    val teamId:String,
    val taskId:String,
    val collectId:String,
    val status:Int,
    val datacode:String
)
