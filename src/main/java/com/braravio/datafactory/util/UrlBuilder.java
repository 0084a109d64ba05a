package com.braravio.datafactory.util;

import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.manager.DataManager;

/**
 * Object store keys of a collect's files: "taskId/collectId/android_userId/fileName".
 */
public class UrlBuilder {

    public static String buildPath(String taskId, String collectId, String fileName) {
        UserInfoBean user = DataManager.getInstance().getUserInfo();
        return taskId + "/" + collectId + "/android_" + (user == null ? "" : user.id) + "/" + fileName;
    }
}
