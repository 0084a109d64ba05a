/*
 * Request body for taking a task: team and task ids, age, sex, province, city, town and name, plus
 * the chosen config options.
 */
package com.braravio.datafactory.bean;

import java.util.ArrayList;
import java.util.List;

public class TaskReceiveReq {

    public String teamId;
    public String taskId;
    public int collectAge;
    public int collectSex;
    public String collectProvince;
    public String collectCity;
    public String collectTown;
    public String collectName;
    public List<TaskDetailResp.ConfigListsBean> configLists = new ArrayList<>();
}
