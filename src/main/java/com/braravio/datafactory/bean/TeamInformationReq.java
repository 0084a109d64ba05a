/*
 * Request body that pairs an access token with a team id.
 */
package com.braravio.datafactory.bean;

public class TeamInformationReq {

    public String access_token;
    public String teamId;
}
