/*
 * Body of ApiService.getTaskNote, naming the task whose notes come back.
 */
package com.braravio.datafactory.bean;

public class TaskNoteReq {
    public String taskId;
}
