package com.braravio.datafactory.bean;

public class CountryAreaInfo {
    public String country;
    /**
     * Defaults to 86, the code the login screen starts with.
     */
    public int countryCode = 86;
}
