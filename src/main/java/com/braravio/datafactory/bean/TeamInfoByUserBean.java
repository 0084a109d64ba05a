package com.braravio.datafactory.bean;

/**
 * The team the current user created.
 */
public class TeamInfoByUserBean {
    public String id;
    public String teamName;
    public String teamProfile;
    public String province;
    public String city;
    public String town;
}
