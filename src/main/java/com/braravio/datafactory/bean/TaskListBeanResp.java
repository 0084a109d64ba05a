package com.braravio.datafactory.bean;

import com.braravio.datafactory.adapter.HomeListAdapter;

import java.util.List;

/**
 * One page of tasks.
 */
public class TaskListBeanResp {
    public boolean isLastPage;
    public List<TaskBean> list;

    public static class TaskBean implements HomeListAdapter.ListItem {
        public String id;
        public String projectName;
        /**
         * 0 audio, 1 image.
         */
        public int projectType;
        /**
         * 0 multi-sentence, 1 multi-sentence without the original text, 2 no text.
         */
        public int collectType;
        public String datacode;
        public String collectId;
        /**
         * 1 is urgent.
         */
        public int is_express;
        /**
         * -1 not received, 0 received, 7 taken back, anything else done.
         */
        public int taskProgress;
        public int receiveNumbers;
        public int receiveNumbersTotal;
        public int total;
        public int uploadAudioNum;
        /**
         * 1 means the user may not take part.
         */
        public int noPowder;
        /**
         * 1 is a task with several collectors.
         */
        public int isMoreReceive;
        /**
         * 7 is taken back.
         */
        public int collectStatus;
        public int status;
        public long starttime;
        public long endtime;
        public long systemtime;

        @Override
        public int getViewType() {
            return HomeListAdapter.Type.TASK;
        }
    }
}
