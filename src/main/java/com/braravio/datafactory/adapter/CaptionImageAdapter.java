/*
 * Shows captioned images in a RecyclerView: each row loads its caption's image URL with Glide and
 * shows the caption title beneath it. Tapping an image with a non-empty URL opens an XPopup image
 * viewer over every URL the adapter holds, starting at the tapped row. Data enters only through
 * addCaptions, which replaces or extends the caption list and keeps the parallel imageUrls list in
 * step, so a row's adapter position is also its index in the viewer's list. One GlideImageLoader
 * per adapter serves every viewer it opens.
 */
package com.braravio.datafactory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.ImageTaskResp;
import com.braravio.datafactory.databinding.ItemImageSampleBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CaptionImageAdapter extends RecyclerView.Adapter<CaptionImageAdapter.CaptionViewHolder> {
    private final Context context;
    /**
     * Rows in display order; index i here always corresponds to index i in imageUrls, because
     * addCaptions changes both lists together.
     */
    private final List<ImageTaskResp.Caption> captions;
    public final Context getContext() {
        return this.context;
    }

    @Override
    public void onBindViewHolder(CaptionViewHolder holder, int position) {
        final ImageTaskResp.Caption caption = this.captions.get(position);
        ItemImageSampleBinding binding = holder.getBinding();
        // A new Glide request goes into the same ImageView on every bind, so a recycled row shows
        // this caption's image rather than the one it held before.
        Glide.with(this.context).load(caption.getImageUrl()).centerCrop().placeholder(R.drawable.image_task_placeholder).into(binding.imv);
        binding.imvDesc.setText(caption.getImageTitle());
        // The listener is replaced on every bind and captures this bind's caption and position, so
        // a recycled view opens the viewer at its current row.
        binding.imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // isEmpty stays true for a null or zero-length URL, and then a tap does nothing.
                boolean isEmpty = true;
                CharSequence imageUrl = caption.getImageUrl();
                if (imageUrl != null) {
                    if (imageUrl.length() != 0) {
                        isEmpty = false;
                    }
                }

                // The viewer gets the whole imageUrls list and the tapped position, so it opens on
                // this image and can page to its neighbours in caption order. Its save button is
                // hidden, and the shared no-op listener leaves the source view alone as pages
                // change.
                if (!isEmpty) {
                    (new XPopup.Builder(CaptionImageAdapter.this.getContext())).asImageViewer(binding.imv, position, CollectionsKt.toMutableList(CaptionImageAdapter.getImageUrls(CaptionImageAdapter.this)), EmptySrcViewUpdateListener.INSTANCE, CaptionImageAdapter.getImageLoader(CaptionImageAdapter.this)).isShowSaveButton(false).show();
                }
            }
        });
    }

    @Override
    public CaptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemImageSampleBinding binding = ItemImageSampleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CaptionViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.captions.size();
    }

    /**
     * With isLoadMore false, both lists are cleared first, so the call replaces the content; with
     * true, it appends. For example, 3 rows followed by a load-more of 2 gives 5 rows and URL
     * indices 0 to 4.
     */
    public final void addCaptions(List<ImageTaskResp.Caption> captionList, boolean isLoadMore) {
        if (!isLoadMore) {
            this.captions.clear();
            this.imageUrls.clear();
        }

        this.captions.addAll(captionList);
        for (ImageTaskResp.Caption caption : captionList) {
            String imageUrl = caption.getImageUrl();
            // A null URL is stored as an empty string so imageUrls keeps the same length as
            // captions and positions still line up.
            if (imageUrl == null) {
                imageUrl = "";
            }

            this.imageUrls.add(imageUrl);
        }

        // The whole list is refreshed because the call may have replaced every row, not only
        // appended.
        this.notifyDataSetChanged();
    }

    /**
     * Static accessor the click listener in onBindViewHolder uses to pass this adapter's loader to
     * the viewer.
     */
    public static final GlideImageLoader getImageLoader(CaptionImageAdapter adapter) {
        return adapter.imageLoader;
    }


    /**
     * Static accessor giving the click listener the live URL list, not a snapshot taken at bind
     * time.
     */
    public static final List getImageUrls(CaptionImageAdapter adapter) {
        return adapter.imageUrls;
    }

    public CaptionImageAdapter(Context context) {
        super();
        this.context = context;
        this.captions = new ArrayList<>();
        // A single loader is created per adapter and shared by every popup it opens.
        this.imageLoader = new GlideImageLoader();
    }

    // Image URLs kept in caption order for the image viewer.
    private final List<String> imageUrls = new ArrayList<>();
    private final GlideImageLoader imageLoader;

    /**
     * Keeps the generated binding so binds reach imv and imvDesc without view lookups.
     */
    public static final class CaptionViewHolder extends RecyclerView.ViewHolder {
        private final ItemImageSampleBinding binding;

        public final ItemImageSampleBinding getBinding() {
            return this.binding;
        }

        public CaptionViewHolder(ItemImageSampleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * XPopup calls this loader for each viewer page and when it needs the image as a file.
     */
    public static final class GlideImageLoader implements XPopupImageLoader {
        GlideImageLoader() {
        }

        @Override
        public void loadImage(int position, Object uri, ImageView imageView) {
            // uri is whatever the viewer was given, here a URL string from imageUrls.
            Glide.with(imageView).load(uri).apply(new RequestOptions().override(Integer.MIN_VALUE)).into(imageView);
        }

        @Override
        public File getImageFile(Context context, Object uri) {
            File imageFile;
            try {
                // submit().get() blocks the calling thread until Glide delivers the file; any
                // exception during the load is printed and null is returned instead.
                RequestBuilder<File> requestBuilder = Glide.with(context).downloadOnly();
                requestBuilder.load(uri);
                imageFile = requestBuilder.submit().get();
            } catch (Exception e) {
                e.printStackTrace();
                imageFile = null;
            }

            return imageFile;
        }
    }
}
