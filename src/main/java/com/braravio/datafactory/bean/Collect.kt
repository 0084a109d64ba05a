package com.braravio.datafactory.bean

import com.google.gson.annotations.SerializedName

/**
 * 作品集bean
 */
data class Collect(
    val collectDataNumber: Int,
    val collectId: String,
    val collectName: String,
    val collectStatus: Int,
    val collectTextNum: Int,
    val collectUserId: String,
    val createTime: Long,
    val uploadAudioNum: Int,
    @SerializedName("noPassAudioNum") val unPassNum: Int,
    val userName: String,
    val userPhone: String,
    val datacode:String
)
