/*
 * Request for one page of a team's tasks, filtered and sorted.
 */
package com.braravio.datafactory.bean

data class TeamTaskListReq(
    var pageNum:Int,
    var pageSize:Int,
    var teamId: String,
    var status:Int,
    var sort:Int,
    var searchName: String = ""

)
