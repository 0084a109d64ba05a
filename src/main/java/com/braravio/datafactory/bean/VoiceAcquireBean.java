/*
 * Record for one piece of audio: id, status, text, URL, user and task.
 */
package com.braravio.datafactory.bean;

public class VoiceAcquireBean {


    public String id;
    public int status;
    public String audioText;
    public String audioUrl;
    public String userId;
    public String taskId;

    public VoiceAcquireBean(){

    }

    @Override
    public String toString() {
        return "VoiceAcquireBean{" +
                "id='" + id + '\'' +
                ", userId=" + userId +
                ", taskId=" + taskId +
                ", status=" + status +
                ", audioUrl='" + audioUrl + '\'' +
                ", audioText='" + audioText + '\'' +
                '}';
    }

    /**
     * Sets only id and audioText. status stays 0, and audioUrl, userId and taskId stay null.
     */
    public VoiceAcquireBean(String id, String audioText){
        this.id = id;
        this.audioText = audioText;
    }
}
