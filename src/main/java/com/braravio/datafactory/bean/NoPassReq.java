/*
 * Body of DataFactoryApi.getNoPassAudioList, naming one task and one collect.
 */
package com.braravio.datafactory.bean;

public class NoPassReq {
    public String taskId;
    public String collectId;
}
