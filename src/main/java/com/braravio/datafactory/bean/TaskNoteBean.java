package com.braravio.datafactory.bean;

/**
 * No caller reads a field of the note yet.
 */
public class TaskNoteBean {
}
