/*
 * Reply data of ApiService.searchTeam: the matching teams as TeamInfoBean objects.
 */
package com.braravio.datafactory.bean;

import java.util.List;

public class SearchTeamBean {
    public List<TeamInfoBean> list;
}
