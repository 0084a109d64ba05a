/*
 * User profile fields held in plain public fields. sex defaults to 1, teamId starts as an empty
 * string rather than null, and joinTeamTime is a boxed Long that can be null.
 */
package com.braravio.datafactory.bean;

/**
 *  用户信息
 */
public class UserInfoBean {

    public String id;
    public String mobile;
    public int age;
    public Integer sex = 1;
    public String realName;
    public String city;
    public String province;
    public String town;
    public long createTime;
    public int status;
    public int teamMemberStatus;
    public Long joinTeamTime;
    public int teamIdentity;
    public String icon;
    public String teamId = "";
    public int taskFinishNumber;
    public int teamStatus;
    public int is_new;
}
