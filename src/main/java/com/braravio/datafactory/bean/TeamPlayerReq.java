/*
 * Paged request for a team's players, with status held as a byte.
 */
package com.braravio.datafactory.bean;

public class TeamPlayerReq {
    public String teamId;
    public int pageSize;
    public int pageNum;
    public byte status;
}
