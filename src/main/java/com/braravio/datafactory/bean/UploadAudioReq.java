/*
 * Upload request for one task. It lists AudioData items, each with an id, its text and its URL.
 * audioUrlList starts empty, so items can be added without first creating the list.
 */
package com.braravio.datafactory.bean;

import java.util.ArrayList;
import java.util.List;

public class UploadAudioReq {
    public String taskId;
    public String phoneModel;
    public List<AudioData> audioUrlList = new ArrayList<>();
    public String collectId;

    public static class AudioData {
        public int id;
        public String audioText;
        public String audioUrl;

        @Override
        public String toString() {
            return "AudioData{" +
                    "id=" + id +
                    ", audioText='" + audioText + '\'' +
                    ", audioUrl='" + audioUrl + '\'' +
                    '}';
        }
    }

    /**
     * Prints only taskId and the audio list; phoneModel and collectId are left out.
     */
    @Override
    public String toString() {
        return "UploadAudioReq{" +
                "taskId='" + taskId + '\'' +
                ", audioUrlList=" + audioUrlList +
                '}';
    }
}
