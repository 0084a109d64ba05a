/*
 * Holds one task's details as sent by the server, mapped from JSON field by field, with three
 * fields taking their JSON key from @SerializedName instead of the field name. When an instance is
 * made with new, configLists starts as an empty list, not null. The nested ConfigListsBean pairs a
 * name with a list of choices and implements Parcelable, so it can be written to a Parcel and
 * rebuilt from one. Its Parcel constructor must read values in the same order that writeToParcel
 * writes them.
 */
package com.braravio.datafactory.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailResp {

    public String id;
    public String projectName;
    public int projectType;
    public int collectType;
    public String description;
    public long starttime;
    public long endtime;
    public int timelimit;
    public int soundChannel;
    public int soundDepth;
    public int noiseCap;
    public int soundAu;
    public String configListJson;
    public int projectPowder;
    public String teamId;
    public int is_express;//是否快递
    public long createTime;
    public int status;
    public int sampleRate;
    public int receivenum; //采集数量
    public int joinnum; //总采集数量
    public int silentTime; //静音间隔
    @SerializedName("lead_read")
    public int leadReading; //是否需要引读
    public String language;
    public String asrAssist;
    public String secondAsrRatio;
    public String firstAsrRatio;
    @SerializedName("all_submit")
    public int allSubmit;
    @SerializedName("min_submit_num")
    public int atLeastSubmit;
    public ArrayList<ConfigListsBean> configLists = new ArrayList<>();

    @Override
    public String toString() {
        // The text is labelled TaskDetailBean, and it leaves out language, asrAssist,
        // secondAsrRatio and firstAsrRatio.
        return "TaskDetailBean{" +
                "id='" + id + '\'' +
                ", projectName='" + projectName + '\'' +
                ", projectType=" + projectType +
                ", collectType=" + collectType +
                ", description='" + description + '\'' +
                ", starttime=" + starttime +
                ", endtime=" + endtime +
                ", timelimit=" + timelimit +
                ", soundChannel=" + soundChannel +
                ", soundDepth=" + soundDepth +
                ", noiseCap=" + noiseCap +
                ", soundAu=" + soundAu +
                ", configListJson='" + configListJson + '\'' +
                ", projectPowder=" + projectPowder +
                ", teamId='" + teamId + '\'' +
                ", is_express=" + is_express +
                ", createTime=" + createTime +
                ", status=" + status +
                ", sampleRate=" + sampleRate +
                ", receivenum=" + receivenum +
                ", joinnum=" + joinnum +
                ", silentTime=" + silentTime +
                ", leadReading=" + leadReading +
                ", allSubmit=" + allSubmit +
                ", atLeastSubmit=" + atLeastSubmit +
                ", configLists=" + configLists +
                '}';
    }

    /**
     * One named option together with the strings listed under it. The same type is reused in
     * TaskReceiveReq.
     */
    public static class ConfigListsBean implements Parcelable {
        public String name;
        public List<String> chooseList;

        public ConfigListsBean(String name, List<String> chooseList) {
            this.name = name;
            this.chooseList = chooseList;
        }

        @Override
        public String toString() {
            return "ConfigListsBean{" +
                    "name='" + name + '\'' +
                    ", chooseList=" + chooseList +
                    '}';
        }

        /**
         * Returns 0, meaning the Parcel holds no file descriptors or other special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is name first, then the list, and the Parcel constructor reads them
            // back in that order; swapping either side would mix the two values up.
            dest.writeString(this.name);
            dest.writeStringList(this.chooseList);
        }

        public ConfigListsBean() {
        }

        protected ConfigListsBean(Parcel in) {
            this.name = in.readString();
            // If a null list was written, this gives back null. Otherwise it builds a new
            // ArrayList of the strings.
            this.chooseList = in.createStringArrayList();
        }

        /**
         * Android looks up this public static field by the name CREATOR to rebuild instances from
         * a Parcel.
         */
        public static final Creator<ConfigListsBean> CREATOR = new Creator<ConfigListsBean>() {
            @Override
            public ConfigListsBean createFromParcel(Parcel source) {
                return new ConfigListsBean(source);
            }

            @Override
            public ConfigListsBean[] newArray(int size) {
                // The array has the given size and every slot holds null.
                return new ConfigListsBean[size];
            }
        };
    }
}
