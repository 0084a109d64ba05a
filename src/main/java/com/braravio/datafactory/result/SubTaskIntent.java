/*
 * Carries a sub-task's name, id, type, counts, status, project type and start and end values
 * through a Parcel between Android components. Fields are filled through setters after the
 * no-argument constructor. writeToParcel flattens them, and CREATOR rebuilds a copy through the
 * Parcel constructor, which must read them in the same order.
 */
package com.braravio.datafactory.result;

import android.os.Parcel;
import android.os.Parcelable;

public class SubTaskIntent implements Parcelable {

    private String taskName;
    private int taskType;
    private int taskReceiveNumber;
    private int taskReceiveNumberTotal;
    /**
     * startMill and endMill go through writeLong and readLong. Changing either one's type on only
     * one side would shift every later field in the Parcel.
     */
    private long startMill;
    private long endMill;
    private int status;
    private String taskId;
    private int projectType;

    /**
     * Leaves both strings null and all numbers 0 until the setters run.
     */
    public SubTaskIntent() {
    }

    public long getEndMill() {
        return endMill;
    }

    public int getProjectType() {
        return projectType;
    }

    public long getStartMill() {
        return startMill;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }


    public int getTaskReceiveNumber() {
        return taskReceiveNumber;
    }

    public int getTaskReceiveNumberTotal() {
        return taskReceiveNumberTotal;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setEndMill(long endMill) {
        this.endMill = endMill;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public void setStartMill(long startMill) {
        this.startMill = startMill;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }


    public void setTaskReceiveNumber(int taskReceiveNumber) {
        this.taskReceiveNumber = taskReceiveNumber;
    }

    public void setTaskReceiveNumberTotal(int taskReceiveNumberTotal) {
        this.taskReceiveNumberTotal = taskReceiveNumberTotal;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null name prints as 'null'.
        return "SubTaskIntent{" +
                "taskName='" + taskName + '\'' +
                ", taskType=" + taskType +
                ", taskReceiveNumber=" + taskReceiveNumber +
                ", taskReceiveNumberTotal=" + taskReceiveNumberTotal +
                ", startMill=" + startMill +
                ", endMill=" + endMill +
                ", status=" + status +
                ", taskId='" + taskId + '\'' +
                ", projectType=" + projectType +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 reports no special contents such as file descriptors, and no field holds one.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is fixed: name, type, receive number, receive total, start, end, status, id,
        // project type. The Parcel constructor must read the same sequence, or values land in the
        // wrong fields.
        dest.writeString(this.taskName);
        dest.writeInt(this.taskType);
        dest.writeInt(this.taskReceiveNumber);
        dest.writeInt(this.taskReceiveNumberTotal);
        dest.writeLong(this.startMill);
        dest.writeLong(this.endMill);
        dest.writeInt(this.status);
        dest.writeString(this.taskId);
        dest.writeInt(this.projectType);
    }

    /**
     * writeString accepts null, so taskName and taskId may come back null from readString.
     */
    protected SubTaskIntent(Parcel in) {
        this.taskName = in.readString();
        this.taskType = in.readInt();
        this.taskReceiveNumber = in.readInt();
        this.taskReceiveNumberTotal = in.readInt();
        this.startMill = in.readLong();
        this.endMill = in.readLong();
        this.status = in.readInt();
        this.taskId = in.readString();
        this.projectType = in.readInt();
    }

    /**
     * The Parcelable contract needs this public static CREATOR field, which rebuilds both single
     * objects and typed arrays.
     */
    public static final Creator<SubTaskIntent> CREATOR = new Creator<SubTaskIntent>() {
        @Override
        public SubTaskIntent createFromParcel(Parcel source) {
            return new SubTaskIntent(source);
        }

        @Override
        public SubTaskIntent[] newArray(int size) {
            return new SubTaskIntent[size];
        }
    };
}
