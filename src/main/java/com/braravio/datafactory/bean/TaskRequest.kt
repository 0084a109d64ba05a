package com.braravio.datafactory.bean

/**
 * Every field has a default, so TaskRequest() builds; showPictureTask is val and fixed after
 * construction.
 */
data class TaskRequest(
   var pageNum: Int=0,//	Int	是	分页参数
   var pageSize: Int=0,//	Int	是	分页参数
   var teamId: String="",//	String	否	团队ID
   var is_express:Int=0,    //是否直达
   var taskName:String="",//关键字
   val showPictureTask:Int=1,
   var scope:Int=0, //范围
)
