/*
 * Renders task rows into ItemHomeTaskBinding views held by HomeListAdapter.TaskViewHolder, in one
 * of two display modes chosen by the constructor's type. Type 0 rows count local Detail records on
 * IO threads and show a total/unrecorded summary. Beside it they show a red ended or no-permission
 * notice, or the end date with a day count. Other types show the server's total and uploaded
 * counts with a start–end date range. A row tap passes its TaskBean to the OnTaskClickListener;
 * setTasks replaces the list and addTasks appends to it, and each ends with a full refresh.
 */
package com.braravio.datafactory.adapter2;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.App;
import com.braravio.datafactory.R;
import com.braravio.datafactory.api.rx.RxSchedulers;
import com.braravio.datafactory.bean.TaskListBeanResp;
import com.braravio.datafactory.data.db.Detail;
import com.braravio.datafactory.data.db.TaskDatabase;
import com.braravio.datafactory.databinding.ItemHomeTaskBinding;
import com.braravio.datafactory.adapter.HomeListAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import timber.log.Timber;
import io.reactivex.schedulers.Schedulers;

public class TaskListAdapter extends RecyclerView.Adapter<HomeListAdapter.TaskViewHolder> {

    /**
     * Display mode: 0 selects the local-database summary and remaining days, and any other value
     * selects server counts and a date range.
     */
    private final int type;
    private OnTaskClickListener listener;

    public TaskListAdapter(int type) {
        this.type = type;
    }

    /**
     * Starts empty, so getItemCount returns 0 before setTasks is called; after setTasks this field
     * is the caller's own list.
     */
    private List<TaskListBeanResp.TaskBean> tasks = new ArrayList<>();

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    @Override
    public @NonNull
    HomeListAdapter.TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeListAdapter.TaskViewHolder(
                ItemHomeTaskBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                        false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull HomeListAdapter.TaskViewHolder holder, int position) {
        // Hidden on every bind, so a recycled view never keeps the mark.
        holder.getBinding().ivTaskMark.setVisibility(View.GONE);
        TaskListBeanResp.TaskBean task = tasks.get(position);
        holder.getBinding().tvTaskTitle.setText(task.projectName);
        Locale locale = LanguageUtils.getSystemLanguage();//获取当前语言
        // Right padding is reserved only while the urgent label is visible: 30dp for simplified
        // Chinese and 70dp for other locales. Non-urgent rows reset it to 0 because views are
        // recycled.
        if (task.is_express != 1) {
            holder.getBinding().tvTaskTitle.setPadding(0, 0, 0, 0);
        } else if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
            holder.getBinding().tvTaskTitle.setPadding(0, 0, SizeUtils.dp2px(30), 0);
        } else {
            holder.getBinding().tvTaskTitle.setPadding(0, 0, SizeUtils.dp2px(70), 0);
        }
        if (task.is_express == 1) {
            holder.getBinding().tvUrgent.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().tvUrgent.setVisibility(View.GONE);
        }
        holder.getBinding().layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTaskClick(task);
                }
            }
        });
        if (type == 0) {
            // Zips the single results of two DAO queries that run on io threads. The first counts
            // all Detail rows for the task, or uses task.total when there are none; the second
            // counts rows with status 0. Example: 12 local rows, 5 with status 0, give the total
            // label + "12" + the unrecorded label + "5"; no local rows and task.total 20 give "20"
            // and "0".
            Observable.zip(Observable.just(task.id)
                            .map(taskId -> {//查找任务数量
                                List<Detail> detailListByTaskId = TaskDatabase.getInstance().getTaskDao()
                                        .getDetailListByTaskId(taskId);
                                return (detailListByTaskId == null || detailListByTaskId.isEmpty() ? task.total : detailListByTaskId.size());
                            })
                            .subscribeOn(Schedulers.io()), Observable.just(0)
                            .map(status -> {
                                List<Detail> detailListByTaskId = TaskDatabase.getInstance().getTaskDao()
                                        .getDetailListByTaskId(task.id, status);
                                return detailListByTaskId == null ? 0 : detailListByTaskId.size();
                            })
                            .subscribeOn(Schedulers.io()),
                    (total, unrecorded) -> App.getInstance()
                            .getString(R.string.new_commit_status_total)
                            + String.valueOf(total)
                            + App.getInstance()
                            .getString(R.string.new_commit_status_unrecord)// 未录制
                            + String.valueOf(unrecorded))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new DisposableObserver<String>() {
                        @Override
                        public void onNext(String tips) {
                            // An empty string leaves the previous tips text in place.
                            if (!TextUtils.isEmpty(tips)) {
                                holder.getBinding()
                                        .tvTaskTips.setText(tips);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            // Order of checks: an ended task shows the finish text even when noPowder is 1, and
            // the day count appears only while the task is still open.
            if (task.endtime < task.systemtime) {
                holder.getBinding().tvTaskDate.setText(R.string.new_commit_status_task_finish);//任务结束(红色)
                holder.getBinding().tvTaskDate.setTextColor(App.getInstance()
                        .getResources()
                        .getColor(R.color.red));
            } else if (task.noPowder == 1) {
                holder.getBinding().tvTaskDate.setText(R.string.new_commit_status_task_no_per);//(红色)
                holder.getBinding().tvTaskDate.setTextColor(App.getInstance()
                        .getResources()
                        .getColor(R.color.red));
            } else {
                holder.getBinding()
                        .tvTaskDate.setTextColor(App.getInstance()
                        .getResources()
                        .getColor(R.color.text_gray));
                // endtime and systemtime are both in milliseconds, the unit that millis2String and
                // the day divisor expect.
                long remaining = task.endtime - task.systemtime;
                Timber.d("endTime: %s system: %s", task.endtime, task.systemtime);
                // Whole days left, rounded down, plus one. For example, 36 hours (129,600,000 ms)
                // gives 1 + 1 = "2", and endtime equal to systemtime gives "1".
                String days = (int) (remaining / (24 * 60 * 60 * 1000L)) + 1 + "";
                // The format string takes the end date as yyyy-MM-dd, then the day count, and the
                // result is parsed as HTML so its markup styles the text.
                String html = String.format(App.getInstance()
                                .getString(R.string.new_commit_status_html_text),
                        TimeUtils.millis2String(task.endtime, "yyyy-MM-dd"), days);
                holder.getBinding().tvTaskDate.setText(Html.fromHtml(html));
            }

        } else {
            // For non-zero types, the server's total and uploaded counts are joined on one line
            // with no local lookup.
            String count = App.getInstance()
                    .getString(R.string.new_commit_status_total) + task.total;//任务总数
            final String uploadNum = App.getInstance()
                    .getString(R.string.upload_num) + task.uploadAudioNum;//已上传

            holder.getBinding().tvTaskTips.setText(count.concat(uploadNum));
            // Date range from starttime to endtime, both formatted yyyy-MM-dd.
            holder.getBinding().tvTaskDate.setText(String.format(App.getInstance()
                            .getString(R.string.new_home_task_adapter_to),
                    TimeUtils.millis2String(task.starttime, "yyyy-MM-dd"),
                    TimeUtils.millis2String(task.endtime, "yyyy-MM-dd")));
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public void setTasks(List<TaskListBeanResp.TaskBean> newTasks) {
        // clear empties the old list object before the reference moves to newTasks, so any holder
        // of the old list sees it emptied.
        tasks.clear();
        tasks = newTasks;
        this.notifyDataSetChanged();
    }

    public void addTasks(List<TaskListBeanResp.TaskBean> moreTasks){
        // Appends into whatever list setTasks last stored, which is the caller's list object.
        tasks.addAll(moreTasks);
        this.notifyDataSetChanged();
    }

    /**
     * 项目点击接口
     */
    public interface OnTaskClickListener {
        void onTaskClick(TaskListBeanResp.TaskBean task);
    }
}
