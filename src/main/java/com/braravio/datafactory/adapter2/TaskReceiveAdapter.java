/*
 * Shows one task as a header row followed by one row per collect record from a
 * TeamTaskDetailsListResp. Position 0 is always the header (view type 714), filled from the
 * TaskReceiveParams filter and the response's counts; positions from 1 map to collect-list index
 * position minus one (view type 715). bindData sets both sources at once and rebinds everything,
 * and until then, or whenever the collect list can't be read, getItemCount reports only the
 * header. Each collect row's button decides from its displayed text whether to call onTakeBack or
 * onUnTakeBack on the listener given to setListener.
 */
package com.braravio.datafactory.adapter2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.App;
import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.Collect;
import com.braravio.datafactory.bean.TeamTaskDetailsListResp;
import com.braravio.datafactory.databinding.ItemTaskReceiveHeadBinding;
import com.braravio.datafactory.databinding.ItemTaskReceiveListBinding;
import com.braravio.datafactory.team.model.TaskReceiveParams;
import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import timber.log.Timber;

public class TaskReceiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Supplies the header counts and the collect rows; null until bindData is called.
     */
    private TeamTaskDetailsListResp teamTaskDetails;
    /**
     * Supplies the header's name, type, dates and status, and its collect type also decides
     * whether each collect row shows a text-count line.
     */
    private TaskReceiveParams taskFilter;

    private OnCollectActionListener listener;

    static class ReceiveHeadViewHolder extends RecyclerView.ViewHolder {
        public ItemTaskReceiveHeadBinding binding;

        public ReceiveHeadViewHolder(ItemTaskReceiveHeadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class ReceiveListViewHolder extends RecyclerView.ViewHolder {
        public ItemTaskReceiveListBinding binding;

        public ReceiveListViewHolder(ItemTaskReceiveListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Both sources are set in one call because header and rows read from each; the single notify
     * then rebinds every row.
     */
    public void bindData(TeamTaskDetailsListResp teamTaskDetails, TaskReceiveParams taskFilter) {
        this.teamTaskDetails = teamTaskDetails;
        this.taskFilter = taskFilter;
        notifyDataSetChanged();
    }

    public void setListener(OnCollectActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Rows are the collect count plus one header, e.g. 5 collects give 6 rows; a null response
        // or list throws here, is caught, and leaves only the header.
        int count;
        try {
            count = teamTaskDetails.getCollectList().size();
            return count + 1; //有一个headView
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    @SuppressLint({"BinaryOperationInTimber", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // A new day-only formatter is made on each bind, fixed to Locale.CHINA.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // The type comes from position alone, so it matches the holder class
            // onCreateViewHolder made for this position.
            int type = getItemViewType(position);
            if (type == 714) {
                ReceiveHeadViewHolder headViewHolder = (ReceiveHeadViewHolder) holder;
                headViewHolder.binding.tvTaskName.setText(taskFilter.taskName);
                if (taskFilter.collectType == 0) {//0单发多录
                    headViewHolder.binding.tvTaskType.setText(R.string.new_mult_record_text);
                } else if (taskFilter.collectType == 1) {//1多发多录
                    headViewHolder.binding.tvTaskType.setText(R.string.new_mult_record_text_not_same);
                }
                headViewHolder.binding.tvDate.setText(App.getInstance().getString(R.string.new_home_task_adapter_to, TimeUtils.millis2String(taskFilter.startTime, sdf), TimeUtils.millis2String(taskFilter.endTime, sdf)));
                String stateS = "未知状态";
                // This is the filter's status: -1 shows the "all" label, 1 in progress, 3 over;
                // any other value keeps the fallback literal.
                switch (taskFilter.status) {
                    case -1:
                        stateS = App.getInstance().getString(R.string.task_state_all);
                        break;
                    case 1:
                        stateS = App.getInstance().getString(R.string.task_state_process);
                        break;
                    case 3:
                        stateS = App.getInstance().getString(R.string.task_state_over);
                        break;
                    default:
                        break;
                }
                headViewHolder.binding.tvTaskState.setText(stateS);
                // Each count is padded with one space on either side, e.g. 12 becomes " 12 ".
                headViewHolder.binding.tvTaskNum.setText(" " + teamTaskDetails.getJoinNumber() + " ");
                headViewHolder.binding.tvAlreadyReceive.setText(" " + teamTaskDetails.getReceiveNumber() + " ");
                headViewHolder.binding.tvPass.setText(" " + teamTaskDetails.getPassNumber() + " ");
                headViewHolder.binding.tvAlreadySubmit.setText(" " + teamTaskDetails.getUploadNumber() + " ");
            } else if (type == 715) {
                ReceiveListViewHolder listViewHolder = (ReceiveListViewHolder) holder;
                // Shifted by one for the header, so position 3 reads collect index 2.
                Collect collect = teamTaskDetails.getCollectList().get(position - 1);
                // The text-count line is hidden for type 0 and shown with the collect's text
                // number for type 1; any other type leaves the visibility the recycled view
                // already had.
                if (taskFilter.collectType == 0) {//0单发多录
                    listViewHolder.binding.tvTextNum.setVisibility(View.GONE);
                } else if (taskFilter.collectType == 1) {//1多发多录
                    listViewHolder.binding.tvTextNum.setVisibility(View.VISIBLE);
                    listViewHolder.binding.tvTextNum.setText(App.getInstance().getString(R.string.text_number) + collect.getCollectTextNum());
                }
                listViewHolder.binding.tvReceivePerson.setText(App.getInstance().getString(R.string.receive_person) + collect.getUserName() + "  "
                        + App.getInstance().getString(R.string.collect_person) + collect.getCollectName());
                listViewHolder.binding.tvReceivePhone.setText(App.getInstance().getString(R.string.receive_phone_number) + collect.getUserPhone());

                // Uses the utility's own default pattern instead of the day-only formatter above.
                listViewHolder.binding.tvReceiveTime.setText(TimeUtils.millis2String(collect.getCreateTime()));

                // Statuses 0 and 4 show the button, with different labels, and only the assigned
                // sentence count; 1, 2 and 3 hide it and add the submitted count, and 2 also adds
                // the unpassed count. Any other status leaves the button and texts as the recycled
                // row had them.
                switch (collect.getCollectStatus()) {
                    case 0:
                        listViewHolder.binding.btnTakeBack.setVisibility(View.VISIBLE);
                        listViewHolder.binding.btnTakeBack.setText(R.string.take_back);
                        listViewHolder.binding.tvTaskState.setText(R.string.un_commit);
                        listViewHolder.binding.tvTaskSentenceNum.setText(App.getInstance().getString(R.string.task_sentence_num) + collect.getCollectDataNumber() + App.getInstance().getString(R.string.tiao));
                        break;
                    case 1:
                        listViewHolder.binding.tvTaskState.setText(R.string.new_commit_status_checking);
                        listViewHolder.binding.btnTakeBack.setVisibility(View.GONE);
                        listViewHolder.binding.tvTaskSentenceNum.setText(App.getInstance().getString(R.string.task_sentence_num) + collect.getCollectDataNumber() + App.getInstance().getString(R.string.tiao) + "  " + App.getInstance().getString(R.string.submit_sentence_num)
                                + collect.getUploadAudioNum() + App.getInstance().getString(R.string.tiao));
                        break;
                    case 2:
                        listViewHolder.binding.tvTaskState.setText(R.string.new_task_dir_un_tonguo);
                        listViewHolder.binding.btnTakeBack.setVisibility(View.GONE);
                        listViewHolder.binding.tvTaskSentenceNum.setText(App.getInstance().getString(R.string.task_sentence_num) + collect.getCollectDataNumber() + App.getInstance().getString(R.string.tiao) + "  " + App.getInstance().getString(R.string.submit_sentence_num)
                                + collect.getUploadAudioNum() + App.getInstance().getString(R.string.tiao) + "  " + App.getInstance().getString(R.string.unpass_sentence_num) + collect.getUnPassNum() + App.getInstance().getString(R.string.tiao));
                        break;
                    case 3:
                        listViewHolder.binding.tvTaskState.setText(R.string.new_commit_status_tongguo);
                        listViewHolder.binding.btnTakeBack.setVisibility(View.GONE);
                        listViewHolder.binding.tvTaskSentenceNum.setText(App.getInstance().getString(R.string.task_sentence_num) + collect.getCollectDataNumber() + App.getInstance().getString(R.string.tiao) + "  " + App.getInstance().getString(R.string.submit_sentence_num)
                                + collect.getUploadAudioNum() + App.getInstance().getString(R.string.tiao));
                        break;
                    case 4:
                        listViewHolder.binding.btnTakeBack.setVisibility(View.VISIBLE);
                        listViewHolder.binding.btnTakeBack.setText(R.string.un_take_back);
                        listViewHolder.binding.tvTaskState.setText(R.string.un_commit);
                        listViewHolder.binding.tvTaskSentenceNum.setText(App.getInstance().getString(R.string.task_sentence_num) + collect.getCollectDataNumber() + App.getInstance().getString(R.string.tiao));
                        break;
                    default:
                        break;
                }
                // The click handler is attached on every bind whatever the button's visibility and
                // captures this row's collect, so a recycled row acts on its current record.
                listViewHolder.binding.btnTakeBack.setOnClickListener(v -> {
                    this.onTakeBackClick(listViewHolder, collect, v);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("非正常崩溃" + e.getMessage());
        }
    }

    /**
     * The action is chosen by comparing the button's current text with the two label resources, so
     * only labels set for statuses 0 and 4 reach the listener; any other text does nothing.
     */
    private void onTakeBackClick(ReceiveListViewHolder holder, Collect collect, View view) {
        if (holder.binding.btnTakeBack.getText().equals(App.getInstance().getString(R.string.take_back))) {
            listener.onTakeBack(collect);
        } else if (holder.binding.btnTakeBack.getText().equals(App.getInstance().getString(R.string.un_take_back))){
            listener.onUnTakeBack(collect);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only the two types returned by getItemViewType are handled here.
        if (viewType == 714) {
            holder = new ReceiveHeadViewHolder(ItemTaskReceiveHeadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == 715) {
            holder = new ReceiveListViewHolder(ItemTaskReceiveListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // 714: header row, 715: collect row
        int type = 715;
        // Only the first position is the header; every later one is a collect row.
        if (position == 0) {
            type = 714;
        }
        return type;
    }

    /**
     * Called from a row's button: onTakeBack when it shows the take-back label (status 0),
     * onUnTakeBack when it shows the other label (status 4).
     */
    public interface OnCollectActionListener {
        void onUnTakeBack(Collect collect);

        void onTakeBack(Collect collect);
    }

}
