package com.braravio.datafactory.bean;

/**
 * The recording notes of a task: its text and the address of its video (null when it has none).
 */
public class TaskNoteBean {
    public String content;
    public String videoUrl;
}
