/*
 * Models a task response as a list of sub-tasks, each with captions, optional collected-image
 * entries, and questions with their answers, all as nested data classes. Several list fields are
 * nullable, so callers must treat null apart from an empty list.
 */
package com.braravio.datafactory.bean

data class ImageTaskResp(
    val subTaskList: List<SubTask>
) {
    data class SubTask(
        val allSubmit: Int?,
        val captionList: List<Caption>,
        val collectionNum: String?,
        val description: String,
        val id: String,
        val imageCollectUrlList: List<ImageCollectUrl>?,
        val minSubmitNum: String,
        val questionAnswerList: List<QuestionAnswer>?,
        val questionList: List<Question>?,
        val status: Int,
        val title: String
    )

    data class Caption(
        val imageTitle: String,
        val imageUrl: String?
    )

    /**
     * Only imageUrl is required; if the other fields are omitted, status is 4, ossStatus is 921
     * and uploadStatus is 0.
     */
    data class ImageCollectUrl(
        val id: Int? = null,
        val imageUrl: String,
        val localFilePath: String = "",
        val status: Int? = 4,
        val ossStatus: Int = 921,
        val uploadStatus: Int = 0,
    )

    data class QuestionAnswer(
        val chooseList: List<String>,
        val id: Int? = null,
        val name: String,
        val status: Int = 4
    )

    data class Question(
        val chooseList: List<String>? = null,
        val name: String,
        val type: Int
    )
}
