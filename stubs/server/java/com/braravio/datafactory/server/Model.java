/*
 * Stand-in backend (replacement server): its in-memory state.
 */
package com.braravio.datafactory.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's state. Seed classes are read from stubs/server/data/seed.json with
 * Gson; collects and their texts and images are made as the app works.
 */
final class Model {

    private Model() {
    }

    static class Seed {
        List<Country> countries = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Team> teams = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        AppVersion appVersion;
    }

    static class Country {
        String country;
        int countryCode;
    }

    /** Field names are those of the app's UserInfoBean, so it is sent as it is. */
    static class User {
        String id;
        String mobile;
        int age;
        Integer sex = 1;
        String realName;
        String city;
        String province;
        String town;
        long createTime;
        int status;
        int teamMemberStatus;
        Long joinTeamTime;
        /** 0 member, 1 leader. */
        int teamIdentity;
        String icon;
        String teamId = "";
        int taskFinishNumber;
        /** 0 personal, 1 under review, 2 not passed, 3 refused, 4 in team, 5 aborted. */
        int teamStatus;
        int is_new;
    }

    static class Team {
        String id;
        String userId;
        String teamName;
        String teamProfile;
        String teamLicense;
        /** 0 under review, 1 passed, 2 not passed, 5 cancelled. */
        int status;
        String province;
        String city;
        String town;
        long createTime;
        List<Player> members = new ArrayList<>();
    }

    /** A user's place in a team other than the leader's. */
    static class Player {
        String id;
        String userId;
        /** 0 applied, 1 member, 2 refused, 3 removed, 4 application withdrawn, 5 left. */
        int status;
    }

    static class Config {
        String name;
        List<String> chooseList = new ArrayList<>();
    }

    static class Caption {
        String imageTitle;
        /** Object key of the sample picture in the store. */
        String image;
    }

    static class Question {
        String name;
        int type;
        /** Left out (null) for a written-answer question. */
        List<String> chooseList;
    }

    static class SubTask {
        String id;
        String title;
        String description;
        int allSubmit = 1;
        int minSubmitNum = 1;
        int collectionNum = 9;
        List<Caption> captionList = new ArrayList<>();
        List<Question> questionList = new ArrayList<>();
    }

    static class Task {
        String id;
        String projectName;
        /** 0 audio, 1 image. */
        int projectType;
        int collectType;
        String description;
        /** Offsets from the server's start, in days. */
        int startDays;
        int endDays;
        long starttime;
        long endtime;
        long createTime;
        int is_express;
        int isMoreReceive;
        int receiveNumbersTotal;
        /** 1 on shelf, 2 off shelf. */
        int status = 1;
        /** Set for a team's own task: only its members see it. */
        String teamId;
        int timelimit;
        int noiseCap;
        int silentTime;
        int sampleRate;
        int soundChannel;
        int soundDepth;
        int soundAu;
        int lead_read;
        int all_submit;
        int min_submit_num;
        String language;
        String asrAssist;
        String firstAsrRatio;
        String secondAsrRatio;
        /** Object key of the video of the recording notes, or null. */
        String noteVideo;
        List<Config> configLists = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        List<SubTask> subTasks = new ArrayList<>();
    }

    static class AppVersion {
        int id;
        String newVersion;
        String minVersion;
        int buildVersion;
        int systemVersion;
        int isUpdate;
        int attentionNum;
        String updateDescription;
        String updateDescriptionEn;
        String attentionDescription;
        String attentionDescriptionEn;
        /** Object key of the package in the store. */
        String apk;
    }

    /** One text of a collect. */
    static class Text {
        String id;
        String audioText;
        /** Object key, null until uploaded. */
        String audioUrl;
        /** 0 uploaded and waiting, 1 passed, 2 not passed. */
        int status;
    }

    static class Image {
        int id;
        String imageUrl;
        /** 2 not passed, 3 passed, 4 new. */
        int status = 4;
    }

    static class Answer {
        int id;
        String name;
        List<String> chooseList = new ArrayList<>();
        int status = 4;
    }

    /** A collect's progress on one picture sub-task. */
    static class SubTaskState {
        /** 0 to do, 1 uploaded, 21 not passed, 22 passed, 23 uploaded again after not passed. */
        int status;
        List<Image> images = new ArrayList<>();
        List<Answer> answers = new ArrayList<>();
    }

    /** One receipt of a task: a collector's data set, owned by the user who received it. */
    static class Collect {
        String collectId;
        String datacode;
        String taskId;
        String userId;
        String teamId;
        String collectName;
        int collectSex;
        int collectAge;
        String collectProvince;
        String collectCity;
        String collectTown;
        List<Config> configLists = new ArrayList<>();
        String phoneModel;
        /** 0 not submitted, 1 checking, 2 not passed, 3 passed, 7 taken back. */
        int collectStatus;
        long createTime;
        List<Text> texts = new ArrayList<>();
        Map<String, SubTaskState> subTasks = new LinkedHashMap<>();
    }
}
