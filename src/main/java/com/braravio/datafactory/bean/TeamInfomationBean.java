/*
 * Team record like TeamInfoBean but with no userId, and createTime is held as a String.
 */
package com.braravio.datafactory.bean;

public class TeamInfomationBean {

    public String id;
    public String teamLicense;
    public String teamName;
    public String teamProfile;
    public String province;
    public String city;
    public String town;
    public String createTime;
    public int status;
}
