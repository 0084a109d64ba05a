/*
 * Binds task beans into banner pages through the banner library's adapter. An item whose id is
 * "place_holder" gets a fixed image and fixed title and tip strings, with the urgent icon hidden.
 * A real task gets an image chosen by its position, the urgent icon shown, its project name as the
 * title, and a tip picked from projectType and, for projectType 0, collectType.
 */
package com.braravio.datafactory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.TaskListBeanResp;
import com.braravio.datafactory.databinding.ItemBannerBinding;
import com.youth.banner.adapter.BannerAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class TaskBannerAdapter extends BannerAdapter<TaskListBeanResp.TaskBean, TaskBannerAdapter.BannerViewHolder> {

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private ItemBannerBinding binding;
        @NotNull
        public final ItemBannerBinding getBinding() {
            return this.binding;
        }

        public BannerViewHolder(@NotNull ItemBannerBinding bannerBinding) {
            super(bannerBinding.getRoot());
            this.binding = bannerBinding;
        }
    }

    /**
     * Images that real tasks cycle through by position.
     */
    private final int[] bannerImages = new int[]{R.drawable.banner2, R.drawable.banner3, R.drawable.banner4};

    @Override
    public void onBindView(TaskBannerAdapter.BannerViewHolder holder, TaskListBeanResp.TaskBean taskBean, int position, int size) {
        // A null bean returns without touching the holder, so its views keep whatever they showed
        // before.
        if (taskBean == null) {
            return;
        }
        // Compares with the constant on the left, so a null id falls into the real-task branch
        // instead of throwing.
        if ("place_holder".equals(taskBean.id)) {
            //占位
            if (holder == null) {
                return;
            }
            ItemBannerBinding binding = holder.getBinding();
            binding.ivHomeBanner.setImageResource(R.drawable.banner1);
            // Only the placeholder sets FIT_XY. The real-task branch does not reset the scale
            // type, so a reused holder keeps it.
            binding.ivHomeBanner.setScaleType(ImageView.ScaleType.FIT_XY);

            binding.ivUrgent.setVisibility(View.GONE);

            binding.tvTaskTitle.setText(R.string.banner_holder_title);
            binding.tvTaskTips.setText(R.string.banner_holder_type);
        } else {
            if (holder == null) {
                return;
            }
            ItemBannerBinding binding = holder.getBinding();
            // The modulo wraps the position over the three images. For example, position 4 gives 4
            // % 3 = 1, which selects banner3.
            binding.ivHomeBanner.setImageResource(bannerImages[position % bannerImages.length]);
            binding.ivUrgent.setVisibility(View.VISIBLE);

            binding.tvTaskTitle.setText(taskBean.projectName);

            // When projectType is not 0 or 1, or collectType is not 0, 1 or 2, tvTaskTips keeps
            // the text it was last given.
            switch (taskBean.projectType) {
                case 0:
                    //语音文件
                    switch (taskBean.collectType) {
                        case 0:
                            binding.tvTaskTips.setText(R.string.new_mult_record_text);
                            break;
                        case 1:
                            binding.tvTaskTips.setText(R.string.new_mult_record_text_not_same);
                            break;
                        case 2:
                            binding.tvTaskTips.setText(R.string.new_no_record_text);
                            break;
                        default:
                            break;
                    }
                    break;
                case 1:
                    //图片答题
                    binding.tvTaskTips.setText(R.string.collect_type_image);
                    break;
                default:
                    break;
            }
        }
    }

    @NotNull
    public TaskBannerAdapter.BannerViewHolder onCreateHolder(@NotNull ViewGroup parent, int viewType) {
        ItemBannerBinding binding = ItemBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BannerViewHolder(binding);
    }

    public TaskBannerAdapter(@NotNull List<? extends TaskListBeanResp.TaskBean> item) {
        // Unchecked cast from the covariant list parameter to the exact type the base class
        // expects.
        super((List<TaskListBeanResp.TaskBean>) item);
    }
}
