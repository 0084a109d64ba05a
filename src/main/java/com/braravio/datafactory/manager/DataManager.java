/*
 * Process-wide singleton that reads and writes app state in PrefsHelper under fixed keys: two
 * first-time flags as booleans, and the login, user and collector beans as Gson JSON strings.
 * Readers return null or a default when nothing has been stored yet.
 */
package com.braravio.datafactory.manager;

import com.braravio.datafactory.bean.CollectorsBean;
import com.braravio.datafactory.bean.LoginBean;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.util.PrefsHelper;

import com.google.gson.Gson;

public class DataManager {

    private DataManager() {
    }

    /**
     * The instance is created when this holder class is first loaded, on the first getInstance
     * call. JVM class initialization makes that creation lazy and thread-safe without locks.
     */
    private static class InstanceHolder {
        private final static DataManager instance = new DataManager();
    }

    public static DataManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 首次进入
     */
    public void setFirstOpen(boolean firstOpen) {
        PrefsHelper.getInstance().putBoolean("first_open", firstOpen);
    }

    public boolean isFirstOpen() {
        // Defaults to true, so this reports a first open until setFirstOpen(false) has been
        // stored.
        return PrefsHelper.getInstance().getBoolean("first_open", true);
    }

    /**
     * 首次查看
     */
    public void setFirstLook(boolean firstLook) {
        PrefsHelper.getInstance().putBoolean("first_look", firstLook);
    }

    public boolean isFirstLook() {
        return PrefsHelper.getInstance().getBoolean("first_look", true);
    }

    /**
     * 登录信息
     */
    public LoginBean getLoginInfo() {
        // Returns null when nothing has been stored. Otherwise Gson rebuilds a new LoginBean from
        // the saved JSON on every call.
        String login = PrefsHelper.getInstance().getString("login_info", null);
        if (login != null) {
            return new Gson().fromJson(login, LoginBean.class);
        }
        return null;
    }

    public void setLoginInfo(LoginBean loginInfo) {
        // Stores the string from Gson().toJson. getLoginInfo reads it back with Gson().fromJson, so both sides
        // must use the LoginBean shape.
        PrefsHelper.getInstance().putString("login_info", new Gson().toJson(loginInfo));
    }

    /**
     * 获取手机号
     */
    public static String getPhoneNum() {
        // Static, unlike the other accessors. Returns "" when the key has never been written.
        return PrefsHelper.getInstance().getString("PHONE_NUM", "");
    }

    // 用户信息
    public UserInfoBean getUserInfo() {
        // Each call parses a fresh UserInfoBean, so changes made to a returned object are not
        // saved until setUserInfo is called.
        String info = PrefsHelper.getInstance().getString("user_info", null);
        if (info != null) {
            return new Gson().fromJson(info, UserInfoBean.class);
        }
        return null;

    }

    public void setUserInfo(UserInfoBean user) {
        PrefsHelper.getInstance().putString("user_info", new Gson().toJson(user));

    }


    // 保存采集人信息
    public void saveCollectorsInfo(CollectorsBean collectorsBean) {
        // Serialized with Gson under collectors_info, replacing any earlier value.
        PrefsHelper.getInstance().putString("collectors_info", new Gson().toJson(collectorsBean));

    }


}
