/*
 * Names a team, one player id and a status held as a byte.
 */
package com.braravio.datafactory.bean;

public class UpdateTeamPlayerReq {

    public String teamId;
    public String teamplayerId;
    public byte status;
}
