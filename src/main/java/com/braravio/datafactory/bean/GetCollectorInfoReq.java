/*
 * Body of ApiService.queryCollectorInfo. It has setters only, but Gson reads the private fields
 * directly, and it leaves unset ones out.
 */
package com.braravio.datafactory.bean;

public class GetCollectorInfoReq {
    private String taskId;
    private String collectId;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }
}
