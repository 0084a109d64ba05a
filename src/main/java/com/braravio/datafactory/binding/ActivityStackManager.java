package com.braravio.datafactory.binding;

/**
 * The activity stack that BaseStackActivity keeps, seen from outside the activities.
 */
public class ActivityStackManager {

    /**
     * 退出全部activity并且跳转登录页
     */
    public static void clearActivityAndToLogin() {
        BaseStackActivity.clearActivityAndToLogin();
    }
}
