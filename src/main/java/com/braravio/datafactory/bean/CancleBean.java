/*
 * Body of ApiService.cancelTeam: a single teamId field sent as JSON.
 */
package com.braravio.datafactory.bean;

public class CancleBean {
    public String teamId;
}
