/*
 * Shows a numbered list of audio texts from Detail entries, marking rows that also appear as
 * rerecord details with a nonzero status. The constructor copies both lists into the adapter's own
 * lists, so later changes to the caller's lists don't affect it. A tap on a row passes that row's
 * position to the ItemClickListener given to setListener.
 */
package com.braravio.datafactory.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.data.db.Detail;
import com.braravio.datafactory.databinding.ItemTaskDirectoryBinding;
import com.braravio.datafactory.listener.ItemClickListener;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding3.view.RxView;

public class TaskDirectoryAdapter extends RecyclerView.Adapter<TaskDirectoryAdapter.TaskDirectoryViewHolder> {

    private final List<Detail> details = new ArrayList<>();
    private final List<Detail> rerecordDetails = new ArrayList<>();
    private ItemClickListener listener;

    public TaskDirectoryAdapter(List<Detail> details, List<Detail> rerecordDetails) {
        this.details.clear();
        this.rerecordDetails.clear();
        this.details.addAll(details);
        // A null rerecord list leaves rerecordDetails empty, so no row gets the marker.
        if(null != rerecordDetails) {
            this.rerecordDetails.addAll(rerecordDetails);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull TaskDirectoryViewHolder holder, int position) {
        // Numbering is 1-based; position 0 with text "hello" shows "1. hello".
        holder.binding.tvTaskText.setText(String.format("%d. %s", (position+1), details.get(position).getAudioText()));

        Detail detail = details.get(position);
        // Linear scan by id; the first match with a nonzero status shows the marker and stops,
        // while a match with status 0 does not count. A row without a match hides it.
        holder.binding.ivRerecord.setVisibility(View.GONE);
        for(Detail rerecordDetail:rerecordDetails) {
            if(rerecordDetail.getId() == detail.getId() && rerecordDetail.getStatus() != 0){
                holder.binding.ivRerecord.setVisibility(View.VISIBLE);
                break;
            }
        }
        // The click chain captures the position from this bind and reports it to notifyItemClick.
        RxView.clicks(holder.binding.itemLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .doOnNext(event -> notifyItemClick(position, event)).subscribe();
    }

    /**
     * Calls the listener directly, so setListener must run before the first tap.
     */
    private void notifyItemClick(int position, Unit event) {
        this.listener.onItemClick(position);
    }

    @NonNull
    @Override
    public TaskDirectoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTaskDirectoryBinding binding = ItemTaskDirectoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false);
        return new TaskDirectoryViewHolder(binding);
    }
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public static class TaskDirectoryViewHolder extends RecyclerView.ViewHolder{
        ItemTaskDirectoryBinding binding;
        public TaskDirectoryViewHolder(@NonNull ItemTaskDirectoryBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
