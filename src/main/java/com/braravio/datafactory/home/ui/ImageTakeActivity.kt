/*
 * Takes its ids and the source list type from the start intent, wires three lists (sample
 * captions, a three-column photo grid and the questions), and fills them when the view model's
 * detail arrives. Photo edits change mImageUploadList, are written through the view model at once,
 * and the grid is reset after each one. Answers are kept in mAnswerMap by question name. Taking or
 * picking a photo goes through showTakePhotoDialog and ends in onPickUriSuccess, while the submit
 * is handled by UploadClickListener, which works on this activity's public state.
 */
package com.braravio.datafactory.home.ui

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.braravio.datafactory.R
import com.braravio.datafactory.adapter.CaptionImageAdapter
import com.braravio.datafactory.adapter.ImageUploadAdapter
import com.braravio.datafactory.adapter.MultipleChoiceAdapter
import com.braravio.datafactory.bean.ImageTaskResp
import com.braravio.datafactory.binding.ViewBindingActivity
import com.braravio.datafactory.data.db.ImageDetail
import com.braravio.datafactory.databinding.ActivityImageTakeBinding
import com.braravio.datafactory.databinding.ItemImageQuestionAnswerBinding
import com.braravio.datafactory.databinding.ItemImageQuestionChoiceBinding
import com.braravio.datafactory.home.viewmodel.ImageTakeViewModel
import com.braravio.datafactory.view.xpopup.ImageTakePhotoPopup
import com.lxj.xpopup.XPopup
import com.qingmei2.rximagepicker.core.RxImagePicker
import java.io.File

/**
 * One image sub-task of a collect: its sample images, the photos taken for it and its questions.
 * The sub-task is read from the local database, where the image list put it.
 */
class ImageTakeActivity : ViewBindingActivity<ActivityImageTakeBinding>() {

    val mViewModel: ImageTakeViewModel by viewModels(factoryProducer = ViewModelFactoryProvider)
    var mTaskId = ""
    var mCollectId = ""
    var imageDetailId = ""

    //前一个界面来源（图片列表的类型）
    var mComeFrom = 0
    /**
     * Status of the loaded sub-task, passed to the photo adapter on every refresh.
     */
    var currentStatus = 0
    /**
     * Keyed by question name, in insertion order; when an answer changes it is replaced whole.
     */
    val mAnswerMap: MutableMap<String, ImageTaskResp.QuestionAnswer> = LinkedHashMap()
    var mQuestionList: List<ImageTaskResp.Question> = ArrayList()
    /**
     * The photos shown, without those marked for deletion. Its positions are the ones that
     * showTakePhotoDialog and onPickUriSuccess use.
     */
    val mImageUploadList: MutableList<ImageTaskResp.ImageCollectUrl> = ArrayList()
    lateinit var mUploadAdapter: ImageUploadAdapter
    var mMaxImageNum = 0
    var mMinImageNum = 0
    val defaultImagePicker: SystemImagePicker = RxImagePicker.create(SystemImagePicker::class.java)
    private val mCaptionAdapter = CaptionImageAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTaskId = intent.getStringExtra(TASK_ID) ?: ""
        mCollectId = intent.getStringExtra(COLLECT_ID) ?: ""
        imageDetailId = intent.getStringExtra(IMAGE_DETAIL_ID) ?: ""
        // Without the extra, the source is list type 1.
        mComeFrom = intent.getIntExtra(COME_FROM, 1)
        mBinding.titleBar.setOnLeftClickListener { finish() }
        mBinding.rvSampleImage.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.rvSampleImage.adapter = mCaptionAdapter
        mUploadAdapter = ImageUploadAdapter(this)
        // This adapter callback always asks for new photos, which is position -1.
        mUploadAdapter.onShowTakePhotoDialog = { showTakePhotoDialog(-1) }
        mUploadAdapter.onShowMultipleDialog = ImageItemCallback(this)
        mBinding.rvUploadImage.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvUploadImage.adapter = mUploadAdapter
        mBinding.rvQuestions.layoutManager = LinearLayoutManager(this)
        mBinding.btnSubmit.setOnClickListener(UploadClickListener(this))
        // Each emission of the detail redraws the whole screen through showDetail.
        mViewModel.loadImageDetail(mCollectId, imageDetailId).observe(this) { showDetail(it) }
    }

    private fun showDetail(detail: ImageDetail) {
        currentStatus = detail.status
        // collectionNum caps how many photos may be added, and minSubmitNum is the fewest; both
        // fill the label, so 2 and 5 show in image_upload_num as 2 and 5.
        mMaxImageNum = detail.collectionNum.toInt()
        mMinImageNum = detail.minSubmitNum.toInt()
        mQuestionList = detail.questionList
        mBinding.tvStep.text = detail.title
        mBinding.stepDead.text = detail.description
        mBinding.tvUploadImageNum.text = getString(R.string.image_upload_num, mMinImageNum, mMaxImageNum)
        mCaptionAdapter.addCaptions(detail.captionList, false)
        // Photos marked for deletion (uploadStatus 3) wait for the submit and are not shown.
        mImageUploadList.clear()
        mImageUploadList.addAll(detail.imageCollectUrlList.filter { it.uploadStatus != 3 })
        mUploadAdapter.setData(currentStatus, mImageUploadList, false, mMaxImageNum)
        mAnswerMap.clear()
        detail.questionAnswerList.forEach { mAnswerMap[it.name] = it }
        // A new adapter is built each time, so the questions match the latest detail.
        mBinding.rvQuestions.adapter = QuestionAdapter()
    }

    /**
     * position -1 adds photos (as many as are still allowed); another position retakes that photo.
     */
    fun showTakePhotoDialog(position: Int) {
        // With 5 allowed and 3 shown, adding offers 2 more, while a retake always asks for 1. When
        // the list is full the count reaches 0.
        val num = if (position == -1) mMaxImageNum - mImageUploadList.size else 1
        XPopup.Builder(this)
            .asCustom(ImageTakePhotoPopup(this, {
                // The camera takes one photo straight to onPickUriSuccess, while the gallery
                // action is given the same count and position.
                defaultImagePicker.openCamera(this).subscribe { onPickUriSuccess(position, it.uri) }
            }, TakePhotoGalleryAction(this, num, position)))
            .show()
    }

    fun onPickUriSuccess(position: Int, uri: Uri) {
        // A file URI already has a path that can be read; any other scheme, such as a content URI,
        // is copied to a file first.
        val path = if (uri.scheme == ContentResolver.SCHEME_FILE) uri.path!! else copyToFile(uri)
        if (position == -1) {
            // A new photo has no address yet and uploadStatus 1, and it is saved locally at once.
            val bean = ImageTaskResp.ImageCollectUrl(imageUrl = "", localFilePath = path, uploadStatus = 1)
            mImageUploadList.add(bean)
            mViewModel.insertImageBean(mCollectId, imageDetailId, bean)
        } else {
            val old = mImageUploadList[position]
            if (old.id == null) {
                // Not on the server yet: the new photo takes the old one's place.
                val bean = old.copy(localFilePath = path)
                mImageUploadList[position] = bean
                mViewModel.insertImageBean(mCollectId, imageDetailId, bean)
                mViewModel.deleteImageUrl(mCollectId, imageDetailId, old)
            } else {
                // On the server: sent again under its id (uploadStatus 2) once uploaded; the old
                // picture's address goes, the upload sets the new one.
                val bean = old.copy(imageUrl = "", localFilePath = path, status = 4, ossStatus = 921, uploadStatus = 2)
                mImageUploadList[position] = bean
                mViewModel.updateImageUrl(mCollectId, imageDetailId, bean)
            }
        }
        mUploadAdapter.setData(currentStatus, mImageUploadList, false, mMaxImageNum)
    }

    /** A picked image is copied into the app's pictures, where the upload reads it. */
    private fun copyToFile(uri: Uri): String {
        // Falls back to internal files when no external pictures directory is available. The file
        // name gets a generated part between IMG_ and .jpg.
        val file = File.createTempFile("IMG_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir)
        // A null stream from the resolver throws here and ends the pick.
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.absolutePath
    }

    /**
     * A question with choices is answered through MultipleChoiceAdapter (its type 0 is single
     * choice); one without choices takes a written answer.
     */
    private inner class QuestionAdapter : RecyclerView.Adapter<QuestionAdapter.Holder>() {
        inner class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = mQuestionList.size

        /**
         * A null chooseList means a written answer (view type 1). Any list, even an empty one,
         * gives the choice layout (view type 0).
         */
        override fun getItemViewType(position: Int) = if (mQuestionList[position].chooseList == null) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent.context)
            return Holder(
                if (viewType == 0) ItemImageQuestionChoiceBinding.inflate(inflater, parent, false)
                else ItemImageQuestionAnswerBinding.inflate(inflater, parent, false)
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val question = mQuestionList[position]
            // The not-passed label shows only when the stored answer for this question has status
            // 2.
            val unpass = if (mAnswerMap[question.name]?.status == 2) View.VISIBLE else View.GONE
            when (val binding = holder.binding) {
                is ItemImageQuestionChoiceBinding -> {
                    binding.tvQuestionTitle.text = question.name
                    binding.tvState.visibility = unpass
                    binding.tvState.setText(R.string.new_task_dir_un_tonguo)
                    // Each bind gets a fresh choice adapter, which is given the question type and
                    // the shared mAnswerMap.
                    val adapter = MultipleChoiceAdapter(AnswerChangeListener(this@ImageTakeActivity))
                    binding.rvAnswer.layoutManager = LinearLayoutManager(this@ImageTakeActivity)
                    binding.rvAnswer.adapter = adapter
                    adapter.setData(question.type, question, mAnswerMap)
                }
                is ItemImageQuestionAnswerBinding -> {
                    binding.tvQuestionTitle.text = question.name
                    binding.tvState.visibility = unpass
                    binding.tvState.setText(R.string.new_task_dir_un_tonguo)
                    // The first entry of the stored answer's chooseList fills the box; with no
                    // stored answer the box starts empty.
                    binding.etAnswer.setText(mAnswerMap[question.name]?.chooseList?.firstOrNull())
                    // Each edit stores a new one-item answer for this question, built with 4 as
                    // its last field. It then passes the question name to a new
                    // AnswerChangeListener.
                    binding.etAnswer.doAfterTextChanged {
                        mAnswerMap[question.name] = ImageTaskResp.QuestionAnswer(listOf(it.toString()), null, question.name, 4)
                        AnswerChangeListener(this@ImageTakeActivity).invoke(question.name)
                    }
                }
            }
        }
    }

    companion object {
        private const val TASK_ID = "TASK_ID"
        private const val COLLECT_ID = "COLLECT_ID"
        private const val IMAGE_DETAIL_ID = "IMAGE_DETAIL_ID"
        private const val COME_FROM = "COME_FROM"

        @JvmStatic
        fun start(context: Context, taskId: String, collectId: String, imageDetailId: String, comeFrom: Int) {
            context.startActivity(
                Intent(context, ImageTakeActivity::class.java)
                    .putExtra(TASK_ID, taskId)
                    .putExtra(COLLECT_ID, collectId)
                    .putExtra(IMAGE_DETAIL_ID, imageDetailId)
                    .putExtra(COME_FROM, comeFrom)
            )
        }
    }
}
