/*
 * Reply data of ApiService.listCollectSubTasks. Gson fills the private fields by reflection from
 * keys spelled exactly like the field names, and the class exposes only getters.
 */
package com.braravio.datafactory.bean;

import java.util.List;

/**
 * The collects of one multi-collector task, with their counts by review state.
 */
public class SubTaskListResp {
    /**
     * Stays null, not an empty list, when the reply has no collectUserInfoList key.
     */
    private List<CollectUserInfoListBean> collectUserInfoList;
    private int no_submit_num;
    private int no_pass_num;
    private int check_num;
    private int pass_num;
    private int total;

    public List<CollectUserInfoListBean> getCollectUserInfoList() {
        return collectUserInfoList;
    }

    public int getNo_submit_num() {
        return no_submit_num;
    }

    public int getNo_pass_num() {
        return no_pass_num;
    }

    public int getCheck_num() {
        return check_num;
    }

    public int getPass_num() {
        return pass_num;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Static, because Gson cannot build a non-static inner class, which needs an outer instance.
     */
    public static class CollectUserInfoListBean {
        private String collectId;
        /**
         * The JSON key is datacode in lower case; only the getter is spelt getDataCode.
         */
        private String datacode;
        /**
         * 7 is taken back.
         */
        private int collectStatus;
        private String collectName;
        /**
         * 1 is male, 0 female.
         */
        private int collectSex;
        private int collectAge;
        /**
         * textNumber and textNum are separate keys, and each one is read into its own field.
         */
        private int textNumber;
        private int textNum;
        private String collectProvince;
        private String collectCity;
        private String collectTown;

        public String getCollectId() {
            return collectId;
        }

        public String getDataCode() {
            return datacode;
        }

        public int getCollectStatus() {
            return collectStatus;
        }

        public String getCollectName() {
            return collectName;
        }

        public int getCollectSex() {
            return collectSex;
        }

        public int getCollectAge() {
            return collectAge;
        }

        public int getTextNumber() {
            return textNumber;
        }

        public int getTextNum() {
            return textNum;
        }

        public String getCollectProvince() {
            return collectProvince;
        }

        public String getCollectCity() {
            return collectCity;
        }

        public String getCollectTown() {
            return collectTown;
        }
    }
}
