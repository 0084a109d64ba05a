/*
 * Lists configuration entries, each row showing the entry's name and the first of its choices.
 */
package com.braravio.datafactory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.TaskDetailResp;

import java.util.List;

public class SelectItemAdapter extends RecyclerView.Adapter<SelectItemAdapter.SelectViewHolder> {
  private LayoutInflater inflater;
  /**
   * Held by reference, so the row count follows whatever the caller's list holds when the
   * RecyclerView asks.
   */
  List<TaskDetailResp.ConfigListsBean> configLists;

  public SelectItemAdapter(Context context, List<TaskDetailResp.ConfigListsBean> configLists) {
    this.inflater = LayoutInflater.from(context);
    this.configLists = configLists;
  }

  @Override
  public void onBindViewHolder(@NonNull SelectViewHolder holder, int position) {
    TaskDetailResp.ConfigListsBean bean = configLists.get(position);
    holder.nameView.setText(bean.name);
    // Only the first choice is shown; when chooseList is null or empty, the choose text is cleared
    // so that the hint shows.
    if (bean.chooseList != null && bean.chooseList.size() > 0) {
      holder.chooseView.setText(bean.chooseList.get(0));
    } else {
      holder.chooseView.setText("");
    }
  }

  @NonNull
  @Override
  public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Uses the inflater built once from the constructor's context rather than the parent's
    // context.
    View view = inflater.inflate(R.layout.layout_item_select, parent, false);
    return new SelectViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return configLists.size();
  }

  /**
   * Finds the two text views once when the holder is created, so binds only set their text.
   */
  public class SelectViewHolder extends RecyclerView.ViewHolder{
    TextView nameView;
    TextView chooseView;

    public SelectViewHolder(@NonNull View itemView) {
      super(itemView);
      nameView = itemView.findViewById(R.id.select_name);
      chooseView = itemView.findViewById(R.id.tv_mood);
    }
  }
}
