/*
 * Request body that splits a sub-task's images into upload, update and delete lists, with answers
 * typed as ImageTaskResp.QuestionAnswer.
 */
package com.braravio.datafactory.bean

data class ImageUploadReq (
        val taskId:String,
        val collectId:String,
        val subTaskId:String,
        val presentStatus:String,
        val imageCollectUrlUploadList: List<ImageCollect>,
        val imageCollectUrlUpdateList: List<ImageCollect>,
        val imageCollectUrlDeleteList: List<ImageCollect>,
        val questionAnswerList:List<ImageTaskResp.QuestionAnswer>
){
   /**
    * Both fields are nullable and default to null.
    */
   data class ImageCollect(
           val id: String? =null,
           val imageUrl:String?=null
   )
}
