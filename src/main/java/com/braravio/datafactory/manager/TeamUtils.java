/*
 * Returns the stored user's teamId, or an empty string when no user info has been saved.
 */
package com.braravio.datafactory.manager;

import com.braravio.datafactory.bean.UserInfoBean;

public final class TeamUtils {

    public static final String getTeamId() {
        UserInfoBean userInfo = DataManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return "";

        }
        return userInfo.teamId;
    }
}
