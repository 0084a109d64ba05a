/*
 * Shows a list of strings as a RecyclerView of buttons, inflating one item_config row per string
 * and setting the string as the button text.
 */
package com.braravio.datafactory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.R;

import java.util.List;

public class ConfigAdapter extends RecyclerView.Adapter<ConfigAdapter.ConfigViewHolder> {
    private LayoutInflater inflater;
    List<String> items;

    public ConfigAdapter(Context context, List<String> items) {
        this.inflater = LayoutInflater.from(context);
        // Stores the caller's list by reference, so later edits to that list appear only after the
        // adapter is notified.
        this.items = items;

    }

    @NonNull
    @Override
    public ConfigViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_config, parent, false);
        return new ConfigViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConfigViewHolder holder, int position) {
        holder.button.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ConfigViewHolder extends RecyclerView.ViewHolder {
        Button button;

        public ConfigViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the button once per holder, so binding only has to set its text.
            button = itemView.findViewById(R.id.btn_config);
        }
    }
}
