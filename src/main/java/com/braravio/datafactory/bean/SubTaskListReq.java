/*
 * Body of ApiService.listCollectSubTasks, filled through setters. Gson reads the private fields,
 * so pageNum and pageSize go as 0 if never set.
 */
package com.braravio.datafactory.bean;

public class SubTaskListReq {
    private String taskId;
    private int pageNum;
    private int pageSize;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
