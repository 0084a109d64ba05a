/*
 * Paging body for getUserTaskList and getUserTasksByStatus; unset ints go as 0.
 */
package com.braravio.datafactory.bean;

public class PagingTaskBean {
    public int pageNum;
    public int pageSize;
}
