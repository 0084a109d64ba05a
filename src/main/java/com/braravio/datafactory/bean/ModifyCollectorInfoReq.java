/*
 * Body of ApiService.updateCollectorInfo. It holds GetCollectorInfoResp's collect fields, the
 * chosen configLists, and taskId and collectId.
 */
package com.braravio.datafactory.bean;

import java.util.List;

public class ModifyCollectorInfoReq {
    public String collectName;
    public int collectSex;
    public int collectAge;
    public String collectProvince;
    public String collectCity;
    public String collectTown;
    public List<TaskDetailResp.ConfigListsBean> configLists;
    public String taskId;
    public String collectId;
}
