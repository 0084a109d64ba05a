/*
 * Team record in plain public fields: ids, name, profile, license, status and province, city and
 * town.
 */
package com.braravio.datafactory.bean;

public class TeamInfoBean {
    public String id;
    public String userId;
    public String teamName;
    public String teamProfile;
    public String teamLicense;
    public int status;
    public String province;
    public String city;
    public String town;
}
