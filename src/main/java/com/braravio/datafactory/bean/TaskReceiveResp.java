/*
 * Keeps collectId and datacode in private fields behind getters and setters. The accessors spell
 * it DataCode, but the field is named datacode.
 */
package com.braravio.datafactory.bean;

public class TaskReceiveResp {
    private String collectId;
    private String datacode;

    public String getCollectId() {
        return collectId;
    }

    public String getDataCode() {
        return datacode;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public void setDataCode(String datacode) {
        this.datacode = datacode;
    }
}
