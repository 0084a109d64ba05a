package com.braravio.datafactory.bean;

/**
 * 登录信息, stored as a whole by DataManager.
 */
public class LoginBean {
    public String access_token;
    public String refresh_token;
    public String userId;
}
