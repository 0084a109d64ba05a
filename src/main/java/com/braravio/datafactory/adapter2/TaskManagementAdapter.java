/*
 * Displays task records in a RecyclerView, one row per task, each inflated from a view-binding
 * layout and filled with the task name, a collect-type label, a day-only date range and a colored
 * status label. The adapter keeps its own list: setTasks replaces its contents and appendTasks
 * adds to its end, and both make RecyclerView rebind every row. Tapping a row hands that row's
 * task to the listener given to setOnTaskClickListener, which has to be set before rows can be
 * tapped.
 */
package com.braravio.datafactory.adapter2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.App;
import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.TaskManagement;
import com.braravio.datafactory.databinding.ItemTaskManagementBinding;
import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import timber.log.Timber;

public class TaskManagementAdapter extends RecyclerView.Adapter<TaskManagementAdapter.TaskViewHolder> {

    /**
     * Owned by the adapter; callers' lists are copied into it element by element, so later changes
     * to a caller's list show only after setTasks or appendTasks is called again.
     */
    private List<TaskManagement> tasks = new ArrayList<>();

    private TaskManagementAdapter.OnTaskClickListener listener;


    @SuppressLint("BinaryOperationInTimber")
    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        // Any exception while binding is caught and logged, so one bad record leaves its row
        // partly filled instead of taking down the whole list.
        try {
            TaskManagement task = tasks.get(position);
            Timber.i("onBinding pos = " + position + " -> " + task.toString());
            holder.binding.tvTaskName.setText(task.getTaskName());
            // Only collect types 0 and 1 set the label; any other value leaves whatever text the
            // recycled view last showed.
            if (task.getCollectType() == 0) { //0单发多录
                holder.binding.tvTaskType.setText(R.string.new_mult_record_text);
            } else if (task.getCollectType() == 1) {//1多发多录
                holder.binding.tvTaskType.setText(R.string.new_mult_record_text_not_same);
            }

            // Start and end are epoch milliseconds, each turned into a day-only string and
            // substituted into the two-argument format resource.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            holder.binding.tvData.setText(App.getInstance().getString(R.string.new_home_task_adapter_to, TimeUtils.millis2String(task.getStartTime(), sdf), TimeUtils.millis2String(task.getEndTime(), sdf)));

            // Statuses other than 1, 2 and 3 keep this fallback literal and also keep the text
            // color left by the row's previous use, because color is set only in the matched
            // cases.
            String stateS = "未知状态";
            switch (task.getStatus()) {
                case 1:
                    stateS = App.getInstance().getString(R.string.task_state_process);
                    holder.binding.tvTaskState.setTextColor(Color.parseColor("#69A5F6"));//蓝色
                    break;
                case 2:
                    stateS = App.getInstance().getString(R.string.already_off_shelf);
                    holder.binding.tvTaskState.setTextColor(Color.parseColor("#888888"));//灰色
                    break;
                case 3:
                    stateS = App.getInstance().getString(R.string.already_complete);
                    holder.binding.tvTaskState.setTextColor(Color.parseColor("#56C5A2"));//绿色
                    break;
                default:
                    break;
            }
            holder.binding.tvTaskState.setText(stateS);
            // The lambda captures this position's task, and each bind replaces the listener, so a
            // recycled row always reports the task it currently shows.
            holder.binding.itemLayout.setOnClickListener(v -> {
                onItemClicked(task, v);
            });
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("非正常崩溃" + e.getMessage());
        }

    }

    private void onItemClicked(TaskManagement task, View view) {
        listener.onTaskClick(task);
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskViewHolder(ItemTaskManagementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return this.tasks.size();
    }

    public void setTasks(List<TaskManagement> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        // Rebinds all rows; no per-item change is worked out.
        this.notifyDataSetChanged();
    }

    /**
     * Existing rows stay and the new ones follow them, e.g. 20 loaded tasks plus a page of 10
     * gives 30 rows.
     */
    public void appendTasks(List<TaskManagement> tasks) {//加载更多
        this.tasks.addAll(tasks);
        this.notifyDataSetChanged();
    }

    static class TaskViewHolder extends RecyclerView.ViewHolder {

        private ItemTaskManagementBinding binding;

        public TaskViewHolder(@NonNull ItemTaskManagementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    public interface OnTaskClickListener {
        void onTaskClick(TaskManagement task);
    }


}
