/*
 * Keeps one ImageDetail row's image list in step with user edits and a final submission, working
 * through ImageTaskRepository. The insert, delete and update methods each read the row, rebuild
 * its imageCollectUrlList and write it back while holding the caller. loadImageDetail and
 * saveImageDetail instead launch on viewModelScope and return at once. submitAnswers runs three
 * stages in one coroutine: it uploads pending files to OSS and stores the new list, sends the add,
 * save and delete sets with the answers to the server, then rewrites the local list with the
 * server's items. Each stage rereads the row, so it sees what the previous stage wrote.
 */
package com.braravio.datafactory.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.bean.ImageTaskResp.ImageCollectUrl
import com.braravio.datafactory.bean.ImageTaskResp.QuestionAnswer
import com.braravio.datafactory.bean.ImageUploadReq
import com.braravio.datafactory.bean.ImageUploadReq.ImageCollect
import com.braravio.datafactory.data.db.ImageDetail
import com.braravio.datafactory.manager.DataManager
import com.braravio.datafactory.home.data.ImageTaskRepository
import com.braravio.datafactory.oss.OssUploader
import java.io.File
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Holds no state besides the repository, and every LiveData it hands out is created per call, so
 * observers must keep the returned object.
 */
class ImageTakeViewModel(
    private val mRepository: ImageTaskRepository
) : ViewModel() {
    fun loadImageDetail(
        collectId: String,
        imageDetailId: String
    ): MutableLiveData<ImageDetail> {
        Timber.d("loadImageDetail $collectId $imageDetailId")
        // A fresh LiveData each call that stays empty until the IO read posts the row.
        var detail = MutableLiveData<ImageDetail>()
        viewModelScope.launch(Dispatchers.IO) {
            val imageDetail = mRepository.getImageDetail(collectId, imageDetailId)
            detail.postValue(imageDetail)
        }
        return detail
    }

    fun insertImageBean(
        collectId: String,
        imageDetailId: String,
        bean: ImageCollectUrl
    ) {
        // runBlocking holds the calling thread until both the read and the write finish, so the
        // next change to this row starts from the stored list.
        runBlocking(Dispatchers.IO) {
            Timber.d("插入一个图片 $bean")
            var imageDetail = mRepository.getImageDetail(collectId, imageDetailId)
            // There is no check for an existing entry, so inserting the same bean twice stores it
            // twice.
            var imageCollectUrlList = imageDetail.imageCollectUrlList.toMutableList()
            imageCollectUrlList.add(bean)
            val newImageDetail =
                imageDetail.copy(imageCollectUrlList = imageCollectUrlList)
            mRepository.updateImageDetail(newImageDetail)
        }
    }

    /**
     * 删除本地数据库
     */
    fun deleteImageUrl(
        collectId: String,
        imageDetailId: String,
        bean: ImageCollectUrl
    ) {
        // Blocks like insertImageBean, so quick changes to one row read and write it in turn.
        runBlocking(Dispatchers.IO) {
            var imageDetail = mRepository.getImageDetail(collectId, imageDetailId)
            // Matches on localFilePath, not id: every entry sharing the bean's path is dropped,
            // e.g. two entries with path a.jpg both go, and with no match the row is rewritten
            // unchanged.
            val imageCollectUrlList = mutableListOf<ImageCollectUrl>()
            imageDetail.imageCollectUrlList.forEach { collectUrl ->
                if (collectUrl.localFilePath != bean.localFilePath) {
                    imageCollectUrlList.add(collectUrl)
                }
            }
            val newImageDetail =
                imageDetail.copy(imageCollectUrlList = imageCollectUrlList)
            mRepository.updateImageDetail(newImageDetail)
        }
    }

    /**
     * 更新一个imageDetail
     * 更改状态
     */
    fun saveImageDetail(
        detail: ImageDetail
    ) {
        Timber.d("更新本地数据库detail ${detail.status}")
        viewModelScope.launch(Dispatchers.IO) {
            // Writes the given detail as is, replacing the stored row including its image list;
            // the method returns before the write happens.
            mRepository.updateImageDetail(detail)
        }
    }

    /**
     * 更新一个imageCollectUrl
     */
    fun updateImageUrl(
        collectId: String,
        imageDetailId: String,
        bean: ImageCollectUrl
    ) {
        // Blocks like insertImageBean, so quick changes to one row read and write it in turn.
        runBlocking(Dispatchers.IO) {
            var imageDetail = mRepository.getImageDetail(collectId, imageDetailId)
            // Matches by id: every entry whose id equals bean.id becomes bean and the rest pass
            // through, so with no match the list is unchanged.
            var imageCollectUrlList = imageDetail.imageCollectUrlList.map { collectUrl ->
                if (collectUrl.id == bean.id) {
                    bean
                } else {
                    collectUrl
                }
            }
            val newImageDetail =
                imageDetail.copy(imageCollectUrlList = imageCollectUrlList)
            mRepository.updateImageDetail(newImageDetail)
        }
    }

    fun submitAnswers(
        taskId: String,
        collectId: String,
        subTaskId: String,
        imageDetailId: String,
        presentStatus: String,
        mAnswerMap: Map<String, QuestionAnswer>
    ): LiveData<Boolean> {
        val mRequestResult: MutableLiveData<Boolean> = MutableLiveData()
        viewModelScope.launch(Dispatchers.IO) {
            // allUpload turns false on a failed upload, but the loop goes on, so every pending
            // file is tried and each outcome is kept.
            var allUpload = true
            var newImageCollectUrlList = mutableListOf<ImageCollectUrl>()
            // 1.获取imageCollectUrls 上传OSS（重新更新数据库）
            // - 需要上传的
            // - 已经上传的
            var detail = mRepository.getImageDetail(collectId, imageDetailId)
            Timber.d("上传图片-数据库中的所有图片列表 ${detail.imageCollectUrlList}")
            detail.imageCollectUrlList.forEach { oldImageCollectUrl ->
                // - - 需要上传的
                if (oldImageCollectUrl.ossStatus == 921) {
                    Timber.d("OSS 需要上传 $oldImageCollectUrl")
                    // The OSS key is taskId/collectId/android_ plus the user id, then the file
                    // name, e.g. t1/c1/android_42/a.jpg.
                    val file = File(oldImageCollectUrl.localFilePath)
                    // 上传到OSS的地址
                    val ossUrl = "$taskId/$collectId/android_${
                        DataManager.getInstance().userInfo.id
                    }/${file.name}"
                    val isUpload =
                        OssUploader.getInstance().uploadFileBlocking(ossUrl, file.absolutePath)
                    // A failed file keeps ossStatus 921, so a later submit picks it up again. A
                    // successful one takes the OSS key as imageUrl and ossStatus 922.
                    if (!isUpload) {
                        newImageCollectUrlList.add(
                            oldImageCollectUrl.copy(
                                ossStatus = 921,
                            )
                        )
                        allUpload = false
                        Timber.d("OSS 上传失败 $oldImageCollectUrl")
                    } else {
                        newImageCollectUrlList.add(
                            oldImageCollectUrl.copy(
                                imageUrl = ossUrl,
                                ossStatus = 922,
                            )
                        )
                        // 已经上传 无需上传
                        Timber.d("OSS 上传成功 $oldImageCollectUrl")
                    }
                } else {
                    // 已经上传 无需上传
                    Timber.d("不需要上传 $oldImageCollectUrl")
                    newImageCollectUrlList.add(oldImageCollectUrl)
                }
            }

            // 更新数据库
            Timber.d("更新数据库 ${newImageCollectUrlList}")
            // Saved even when some uploads failed, so files already uploaded are not sent again on
            // the next submit.
            mRepository.saveImageResults(collectId, imageDetailId, newImageCollectUrlList.toMutableList())
            Timber.d("上传到OSS的结果 $allUpload")
            // Any failed upload posts false and stops before anything goes to the server.
            if (!allUpload) {
                // 上传OSS失败
                mRequestResult.postValue(false)
                return@launch
            }

            // 2.把所有结果封装post给服务器 保存结果
            // 哪些是需要新增的 哪些是需要删除的
            val newDetail: ImageDetail = mRepository.getImageDetail(collectId, imageDetailId)
            // 1.新增
            val fileList = mutableListOf<ImageCollect>()
            // 2.保存
            val saveList = mutableListOf<ImageCollect>()
            // 3.删除
            val delList = mutableListOf<ImageCollect>()
            val answerList = java.util.ArrayList<QuestionAnswer>()
            answerList.addAll(mAnswerMap.values.toList())
            // Sorted by uploadStatus: 1 sends only the URL, 2 sends id and URL, and 3 sends only
            // the id. Any other value is left out of the request.
            newDetail.imageCollectUrlList.forEach { newCollectUrl ->
                when (newCollectUrl.uploadStatus) {
                    1 -> {
                        fileList.add(
                            ImageCollect(
                                imageUrl = newCollectUrl.imageUrl
                            )
                        )
                    }
                    2 -> {
                        saveList.add(
                            ImageCollect(
                                id = newCollectUrl.id.toString(),
                                imageUrl = newCollectUrl.imageUrl,
                            )
                        )
                    }
                    3 -> {
                        delList.add(
                            ImageCollect(
                                id = newCollectUrl.id.toString()
                            )
                        )
                    }
                    else -> {

                    }
                }
            }
            // 提交之前需要首先上传数据到服务器 包括要保存的和要删除的图集
            val imageRespBean = ImageUploadReq(
                taskId, collectId, subTaskId, presentStatus,
                fileList, saveList, delList, answerList
            )
            val imageRespBeanResult = mRepository.uploadImages(imageRespBean)
            // A non-Success result posts false and leaves the local list as the OSS stage stored
            // it.
            if (imageRespBeanResult !is Result.Success) {
                mRequestResult.postValue(false)
                return@launch
            }
            // 提交成功之后进行更新本地数据库 新增的新增、删除的删除
            Timber.d("OSS上传图片信息成功")
            try {
                val storedDetail: ImageDetail = mRepository.getImageDetail(collectId, imageDetailId)
                val oldList = storedDetail.imageCollectUrlList.toList()
                val newList: MutableList<ImageCollectUrl> = mutableListOf()
                Timber.i("更改之前的图片list $oldList")
                // Entries with uploadStatus 1 or 3 are dropped and the server's returned items are
                // appended instead. For example, stored statuses [1, 2, 3] plus one returned item
                // leave the status-2 entry and the new one.
                oldList.forEach { collectUrl ->
                    if (collectUrl.uploadStatus != 1 && collectUrl.uploadStatus != 3) {
                        newList.add(collectUrl)
                    }
                }
                imageRespBeanResult.data.forEach { newPhoto ->
                    newList.add(
                        ImageCollectUrl(
                            id = newPhoto.id.toInt(),
                            imageUrl = newPhoto.imageUrl,
                            ossStatus = 922
                        )
                    )
                }
                Timber.i("更改之后的图片list $newList")
                val updatedDetail: ImageDetail = storedDetail.copy(imageCollectUrlList = newList)
                mRepository.updateImageDetail(updatedDetail)
                mRequestResult.postValue(true)
            } catch (e: Exception) {
                Timber.e("报错拉$e")
                e.printStackTrace()
                mRequestResult.postValue(false)
            }
        }
        // Returned at once. It gets false at the first failed stage and true only after the local
        // row is rewritten.
        return mRequestResult
    }
}
