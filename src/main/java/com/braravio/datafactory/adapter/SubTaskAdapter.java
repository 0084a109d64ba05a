/*
 * Shows a header row followed by one row per collect user from a SubTaskListResp. Position 0 is
 * the header (view type 100), showing status counts, task name, type, total and date range taken
 * from the response and the SubTaskIntent. Positions 1 to n map to collectUsers index position - 1
 * (view type 101). Taps on a row or on its edit button reach the ItemActionListener given to
 * setListener. Binding the header also sets showTextNumber from the task type, and item binds read
 * that flag.
 */
package com.braravio.datafactory.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.App;
import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.SubTaskListResp;
import com.braravio.datafactory.databinding.ItemSubTaskHeadBinding;
import com.braravio.datafactory.databinding.ItemSubTaskListBinding;
import com.braravio.datafactory.listener.ItemActionListener;
import com.braravio.datafactory.result.SubTaskIntent;
import com.blankj.utilcode.util.TimeUtils;

import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding3.view.RxView;

public class SubTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<SubTaskListResp.CollectUserInfoListBean> collectUsers;
  private ItemActionListener listener;
  private boolean showTextNumber;
  private SubTaskListResp subTaskResp;
  private SubTaskIntent taskInfo;

  public SubTaskAdapter(SubTaskListResp subTaskResp, SubTaskIntent taskInfo, boolean showTextNumber) {
    collectUsers = subTaskResp.getCollectUserInfoList();
    this.showTextNumber = showTextNumber;
    this.subTaskResp = subTaskResp;
    this.taskInfo = taskInfo;
  }

  @Override
  public int getItemCount() {
    // One extra row for the header, so an empty user list still shows the header alone.
    return collectUsers.size() + 1;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof SubTaskItemViewHolder) {
      SubTaskItemViewHolder itemHolder = (SubTaskItemViewHolder) holder;
      // Shifted by one because the header occupies position 0; for example, position 3 binds
      // collectUsers.get(2).
      SubTaskListResp.CollectUserInfoListBean bean = collectUsers.get(position -1);
      // A collectSex of 1 selects the male string and 0 selects the female string; any other
      // value shows no sex.
      int sex = -1;
      if (bean.getCollectSex() == 1) {
        sex = R.string.male;
      } else if (bean.getCollectSex() == 0){
        sex = R.string.female;
      }
      // Builds "name | sex | age" followed by the year string, with the sex and year text taken
      // from App's resources.
      itemHolder.binding.tvName.setText(bean.getCollectName() + " | " + (sex == -1 ? "" : App.getInstance().getString(sex)) + " | " + bean.getCollectAge() + App.getInstance().getString(R.string.year));
      // The constructor sets this flag, but once the header has been bound, task type 0 turns it
      // off and task type 1 turns it on.
      if(showTextNumber) {
        itemHolder.binding.tvTextNum.setText(App.getInstance().getString(R.string.sub_task_audio_text_number) + bean.getTextNumber());
        itemHolder.binding.tvTextNum.setVisibility(View.VISIBLE);
      }else {
        itemHolder.binding.tvTextNum.setVisibility(View.GONE);
      }
      // Uses getTextNum formatted into the dataNumbers resource; this is a different value from
      // the getTextNumber line above.
      itemHolder.binding.tvDataNumLen.setText(App.getInstance().getString(R.string.dataNumbers, bean.getTextNum()));

      // Province, city and town are joined with no separator after the address label.
      itemHolder.binding.tvAddress.setText(App.getInstance().getString(R.string.sub_task_address) + bean.getCollectProvince() + bean.getCollectCity() + bean.getCollectTown());

      // The row and its edit button each get their own click chain, and both capture this bind's
      // bean, so callbacks report this row's dataCode, collectId and collectStatus.
      RxView.clicks(itemHolder.binding.itemLayout)
              .throttleFirst(1, TimeUnit.SECONDS)
              .doOnNext(event -> {
                notifyItemClick(bean, event);
              }).subscribe();

      RxView.clicks(itemHolder.binding.btnEditPersonInfo)
          .throttleFirst(1, TimeUnit.SECONDS)
          .doOnNext(event -> {
            notifyInfoEdit(bean, event);
          }).subscribe();
    } else if (holder instanceof SubTaskHeadViewHolder) {
      SubTaskHeadViewHolder headHolder = (SubTaskHeadViewHolder) holder;
      // Each count is padded with a space on both sides.
      headHolder.binding.tvUnCommit.setText(" " + subTaskResp.getNo_submit_num() + " ");
      headHolder.binding.tvUnPass.setText(" " + subTaskResp.getNo_pass_num() + " ");
      headHolder.binding.tvChecking.setText(" " + subTaskResp.getCheck_num() + " ");
      headHolder.binding.tvPass.setText(" " + subTaskResp.getPass_num() + " ");
      headHolder.binding.tvTaskName.setText(taskInfo.getTaskName());
      // Only task types 0 and 1 set the type text and the flag; any other value leaves both as
      // they were.
      switch (taskInfo.getTaskType()) {
        case 0:
          headHolder.binding.tvTaskType.setText(R.string.new_mult_record_text);
          showTextNumber = false;
          break;
        case 1:
          headHolder.binding.tvTaskType.setText(R.string.new_mult_record_text_not_same);
          showTextNumber = true;
          break;
      }
      // The total is followed by a non-breaking space.
      headHolder.binding.tvTaskNum.setText(subTaskResp.getTotal() + "\u00a0");
      // The start and end millis are formatted as yyyy-MM-dd and placed into the date-range string
      // resource.
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
      headHolder.binding.tvDate.setText(App.getInstance().getString(R.string.new_home_task_adapter_to, TimeUtils.millis2String(taskInfo.getStartMill(), format), TimeUtils.millis2String(taskInfo.getEndMill(), format)));
    }
  }

  /**
   * Calls the listener directly, so setListener has to run before the first tap; the event itself
   * is not read.
   */
  private void notifyItemClick(SubTaskListResp.CollectUserInfoListBean bean, Unit event) {
    listener.onItemClick(bean.getDataCode(), bean.getCollectId(), bean.getCollectStatus());
  }

  private void notifyInfoEdit(SubTaskListResp.CollectUserInfoListBean bean, Unit event) {
    listener.onItemInfoEdit(bean.getDataCode(), bean.getCollectId(), bean.getCollectStatus());
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // 100 and 101 are the same codes getItemViewType returns for the header and the user rows.
    if (viewType == 100) {
      ItemSubTaskHeadBinding binding = ItemSubTaskHeadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new SubTaskHeadViewHolder(binding);
    } else if (viewType == 101) {
      ItemSubTaskListBinding binding = ItemSubTaskListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new SubTaskItemViewHolder(binding);
    }
    return null;
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return 100;
    } else {
      return 101;
    }
  }

  /**
   * The listener is shared by every row, including rows bound before this call.
   */
  public void setListener(ItemActionListener listener) {
    this.listener = listener;
  }

  static class SubTaskItemViewHolder extends RecyclerView.ViewHolder{

    public SubTaskItemViewHolder(ItemSubTaskListBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public ItemSubTaskListBinding binding;
  }

  static class SubTaskHeadViewHolder extends RecyclerView.ViewHolder{

    public SubTaskHeadViewHolder(ItemSubTaskHeadBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public ItemSubTaskHeadBinding binding;
  }
}
