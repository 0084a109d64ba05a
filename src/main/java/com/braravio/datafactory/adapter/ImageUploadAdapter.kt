/*
 * Shows collected images in a RecyclerView, with a trailing placeholder item (id -1) that shows a
 * plus icon and asks the owner to take a photo. setData fills the list and adds that placeholder
 * while fewer than maxCount items are held. onBindViewHolder draws each item and, in modes 21 and
 * 23, a review badge; it also routes taps to one of two callbacks the owner must assign.
 * showImageViewer opens an XPopup viewer over the items that have a URL or local path, and
 * imageLoader fetches their files and full-size bitmaps.
 */
package com.braravio.datafactory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.braravio.datafactory.R
import com.braravio.datafactory.bean.ImageTaskResp.ImageCollectUrl
import com.braravio.datafactory.databinding.ItemImageUploadBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.interfaces.XPopupImageLoader
import java.io.File
import timber.log.Timber

class ImageUploadAdapter(private val context: Context) :
    RecyclerView.Adapter<ImageUploadAdapter.ImageViewHolder>() {

    /**
     * Starts at -1, so no review badges are drawn until setData supplies a mode.
     */
    private var mode = -1
    /**
     * setData removes earlier placeholders before adding new items, so its own placeholder is
     * always last.
     */
    private val imageCollectUrls = mutableListOf<ImageCollectUrl>()
    /**
     * Used only by the viewer opened in showImageViewer, not by the list cells.
     */
    private val imageLoader = object : XPopupImageLoader {
        override fun getImageFile(context: Context, uri: Any): File? {
            return try {
                Timber.d("getImageFile 显示图片 $uri")

                // Remote URIs are downloaded into Glide's cache; submit().get() blocks the calling
                // thread until the download ends, and any other URI is treated as a local path.
                if (uri.toString().startsWith("http")) {
                    Glide.with(context).downloadOnly().load(uri).submit().get()
                } else {
                    File(uri.toString())
                }

            } catch (e: Exception) {
                // Any failure, including a failed download, yields null instead of throwing into
                // the viewer.
                e.printStackTrace()
                null
            }
        }

        override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
            Timber.d("loadImage 显示图片 $uri")

            // Int.MIN_VALUE is Glide's SIZE_ORIGINAL, so the viewer gets the full-resolution image
            // rather than one scaled to the view.
            Glide.with(imageView)
                .load(uri.toString())
                .apply(RequestOptions().override(Int.MIN_VALUE))
                .into(imageView)
        }
    }

    class ImageViewHolder(val binding: ItemImageUploadBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding =
            ItemImageUploadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return imageCollectUrls.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val imageCollectUrl = imageCollectUrls[position]

        holder.binding.apply {
            // For real items a non-empty local file takes precedence over imageUrl.
            if (imageCollectUrl.id != -1) {
                Glide.with(context)
                    .load(
                        if (imageCollectUrl.localFilePath.isNotEmpty()) File(imageCollectUrl.localFilePath) else imageCollectUrl.imageUrl
                    )
                    .placeholder(R.drawable.image_task_placeholder)
                    .centerCrop()
                    .into(imv)
            } else {
                Glide.with(context).load(R.drawable.image_upload_plus).into(imv)
            }
        }


        // Modes 21 and 23 show the review state of each image: 2 rejected, 3 passed, 4 new
        if (mode == 21 || mode == 23) {
            // The else branch hides both views so a recycled holder does not keep an earlier
            // item's badge.
            when (imageCollectUrl.status) {
                // Only the rejected state also shows the text label.
                2 -> {
                    holder.binding.tvState.visibility = View.VISIBLE
                    holder.binding.imageState.visibility = View.VISIBLE
                    holder.binding.imageState.setBackgroundResource(R.drawable.image_state_unpass)
                }

                3 -> {
                    holder.binding.tvState.visibility = View.GONE
                    holder.binding.imageState.visibility = View.VISIBLE
                    holder.binding.imageState.setBackgroundResource(R.drawable.image_state_pass)
                }

                4 -> {
                    holder.binding.tvState.visibility = View.GONE
                    holder.binding.imageState.visibility = View.VISIBLE
                    holder.binding.imageState.setBackgroundResource(R.drawable.image_state_new)
                }

                else -> {
                    holder.binding.tvState.visibility = View.GONE
                    holder.binding.imageState.visibility = View.GONE
                }
            }
        }

        // The listener captures the bind-time position; setData's full refresh rebinds every row,
        // so it stays current after list changes.
        holder.binding.imv.setOnClickListener {
            // Passed images in the review modes cannot be opened or replaced.
            if ((mode == 21 || mode == 23)
                && imageCollectUrl.status == 3
            ) {
                return@setOnClickListener
            }

            if (imageCollectUrl.id != -1) {
                // Taps do nothing until the owner assigns the callback.
                if (::onShowMultipleDialog.isInitialized) {
                    onShowMultipleDialog.invoke(position, holder.binding.imv)
                }
            } else {
                if (::onShowTakePhotoDialog.isInitialized) {
                    onShowTakePhotoDialog.invoke()
                }
            }
        }
    }

    lateinit var onShowTakePhotoDialog: () -> Unit
    lateinit var onShowMultipleDialog: (position: Int, view: ImageView) -> Unit

    /**
     * Example: with 3 images plus placeholder and maxCount 9, appending 2 removes the placeholder,
     * leaves 5 images, then adds one placeholder for 6 rows; replacing with 9 images adds none.
     */
    fun setData(
        mode: Int,
        imageCollectUrlList: MutableList<ImageCollectUrl>,
        isAppend: Boolean = false,
        maxCount: Int
    ) {
        Timber.d("setData ${imageCollectUrlList.size} $maxCount")
        this.mode = mode
        // Without isAppend, the previous items are dropped. With it, an earlier placeholder is
        // dropped, so the new images follow the old ones and the placeholder stays last.
        if (!isAppend) {
            imageCollectUrls.clear()
        }
        imageCollectUrls.removeAll { it.id == -1 }
        imageCollectUrls.addAll(imageCollectUrlList)

        if (imageCollectUrls.size < maxCount) {
            Timber.d("显示添加图片占位图 ${imageCollectUrls.size} $maxCount")
            imageCollectUrls.add(ImageCollectUrl(-1, "", "", 1))
        }

        // The whole list is redrawn, since items may be removed, added and reordered at once.
        notifyDataSetChanged()
    }

    /**
     * The placeholder has empty paths and is filtered out; because it is last, viewer indices
     * match adapter positions as long as every real item has a URL or path.
     */
    fun showImageViewer(position: Int, view: ImageView) {
        val viewable: MutableList<ImageCollectUrl> = mutableListOf()
        for (item in imageCollectUrls) {
            if (item.imageUrl.isNotEmpty() || item.localFilePath.isNotEmpty()) {
                viewable.add(item)
            }
        }

        val urls = viewable.map {
            // Priority is the reverse of onBindViewHolder: an http imageUrl wins over the local
            // file here.
            if (it.imageUrl.isNotEmpty() && it.imageUrl.startsWith("http")) {
                it.imageUrl
            } else {
                it.localFilePath
            }
        }

        // The viewer starts at the tapped position and animates from the tapped view, with saving
        // turned off.
        XPopup.Builder(context)
            .asImageViewer(
                view,
                position,
                urls.toMutableList<Any>(),
                object : OnSrcViewUpdateListener {
                    override fun onSrcViewUpdate(popupView: ImageViewerPopupView, position: Int) {
                        // Relies on the item view being a ConstraintLayout whose first child is
                        // the ImageView, directly inside the RecyclerView. An item scrolled off
                        // screen has no view, and the viewer keeps its last source view.
                        val srcView =
                            ((view.parent.parent as RecyclerView).layoutManager?.findViewByPosition(position) as ConstraintLayout?)?.getChildAt(
                                0
                            ) as ImageView? ?: return
                        popupView.updateSrcView(srcView)
                    }

                },
                imageLoader
            )
            .isShowSaveButton(false)
            .show()
    }
}
