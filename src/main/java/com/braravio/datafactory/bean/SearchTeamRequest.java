/*
 * Body of ApiService.searchTeam: a page number, a page size and a team name.
 */
package com.braravio.datafactory.bean;

public class SearchTeamRequest {
    public int pageNum;
    public int pageSize;
    public String teamName;
}
