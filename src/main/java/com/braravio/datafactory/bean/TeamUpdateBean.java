/*
 * Editable team fields, keyed by id: name, profile, license and location.
 */
package com.braravio.datafactory.bean;

public class TeamUpdateBean {
    public String id;
    public String teamName;
    public String teamProfile;
    public String teamLicense;
    public String province;
    public String city;
    public String town;
}
