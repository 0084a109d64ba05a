/*
 * Reply data of ApiService.listTeamPlayers, a list of players read through getters only. getList
 * is null when the reply has no list key.
 */
package com.braravio.datafactory.bean;

import java.util.List;

public class TeamPlayerBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static so that Gson can build it. An absent sex key leaves the field at 0.
     */
    public static class ListBean {
        private String id;
        private String icon;
        /**
         * 1 is male.
         */
        private int sex;
        private String realName;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public int getSex() {
            return sex;
        }

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
