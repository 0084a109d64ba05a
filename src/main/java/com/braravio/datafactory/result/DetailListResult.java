/*
 * Extends BaseResult with four Detail lists: left and right lists plus left and right submit
 * lists. Each starts empty, so its getter returns a list until a setter replaces it.
 */
package com.braravio.datafactory.result;

import com.braravio.datafactory.data.db.Detail;
import com.braravio.datafactory.network.base.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class DetailListResult extends BaseResult {

    /**
     * Getters return these lists themselves, so adding to a returned list changes this result.
     * Setters store the given reference, including null.
     */
    private List<Detail> leftList = new ArrayList<>();
    private List<Detail> rightList = new ArrayList<>();

    private List<Detail> leftSubmitList = new ArrayList<>();
    private List<Detail> rightSubmitList = new ArrayList<>();

    public List<Detail> getRightSubmitList() {
        return rightSubmitList;
    }

    public List<Detail> getLeftSubmitList() {
        return leftSubmitList;
    }

    public List<Detail> getRightList() {
        return rightList;
    }

    public List<Detail> getLeftList() {
        return leftList;
    }

    public void setRightSubmitList(List<Detail> rightSubmitList) {
        this.rightSubmitList = rightSubmitList;
    }

    public void setLeftSubmitList(List<Detail> leftSubmitList) {
        this.leftSubmitList = leftSubmitList;
    }

    public void setRightList(List<Detail> rightList) {
        this.rightList = rightList;
    }

    public void setLeftList(List<Detail> leftList) {
        this.leftList = leftList;
    }
}
