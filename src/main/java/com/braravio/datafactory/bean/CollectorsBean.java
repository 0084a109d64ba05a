/*
 * Plain public fields with no logic; the place is split into province, city and town.
 */
package com.braravio.datafactory.bean;

/**
 * 采集人信息
 */
public class CollectorsBean {
    public String realName;
    public int sex;
    public int age;
    public String province;
    public String city;
    public String town;
    public String teamId;
}
