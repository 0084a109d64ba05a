/*
 * Room entity holding one image task per row of the image_detail table, with its captions, image
 * URLs, questions and answers kept as lists of ImageTaskResp nested types.
 */
package com.braravio.datafactory.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.braravio.datafactory.bean.ImageTaskResp

/**
 * Room stores the four list columns through Converters. Because pid defaults to null, Room
 * generates the key on insert unless one is supplied.
 */
@Entity(tableName = "image_detail")
@TypeConverters(Converters::class)
data class ImageDetail(
    @PrimaryKey(autoGenerate = true) val pid: Long? = null,
    val taskId: String,
    val collectId: String,
    val allSubmit: Int,
    val collectionNum: String,
    val description: String,
    val id: String,
    val minSubmitNum: String,
    val captionList: List<ImageTaskResp.Caption>,
    val imageCollectUrlList: List<ImageTaskResp.ImageCollectUrl>,
    val questionAnswerList: List<ImageTaskResp.QuestionAnswer>,
    val questionList: List<ImageTaskResp.Question>,
    val status: Int,
    val title: String
)
