package com.braravio.datafactory.bean;

import java.util.ArrayList;

public class GetCollectorInfoResp {
    public String collectName;
    /**
     * 0 is female.
     */
    public int collectSex;
    public int collectAge;
    public String collectProvince;
    public String collectCity;
    public String collectTown;
    /**
     * The task's options; configLists holds the ones this collector chose.
     */
    public ArrayList<TaskDetailResp.ConfigListsBean> taskConfigList;
    public ArrayList<TaskDetailResp.ConfigListsBean> configLists;
}
