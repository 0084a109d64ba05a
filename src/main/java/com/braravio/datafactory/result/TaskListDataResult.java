/*
 * Extends BaseResult with two Detail lists, a flag and a count. The lists start empty, the flag
 * false and the count 0 until set.
 */
package com.braravio.datafactory.result;

import com.braravio.datafactory.data.db.Detail;
import com.braravio.datafactory.network.base.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class TaskListDataResult extends BaseResult {

    private List<Detail> leftList = new ArrayList<>();

    private List<Detail> rightList = new ArrayList<>();

    private boolean isSubmitAdvance;

    /**
     * Stored as given, with no check that it is zero or positive.
     */
    private int atLeastSubmitLength;


    public int getAtLeastSubmitLength() {
        return atLeastSubmitLength;
    }

    public List<Detail> getLeftList() {
        return leftList;
    }

    public List<Detail> getRightList() {
        return rightList;
    }

    public boolean isSubmitAdvance() {
        return isSubmitAdvance;
    }

    public void setAtLeastSubmitLength(int atLeastSubmitLength) {
        this.atLeastSubmitLength = atLeastSubmitLength;
    }


    /**
     * Setters keep the passed reference, and getters return the stored list itself, so callers
     * share it.
     */
    public void setLeftList(List<Detail> leftList) {
        this.leftList = leftList;
    }

    public void setRightList(List<Detail> rightList) {
        this.rightList = rightList;
    }

    public void setSubmitAdvance(boolean submitAdvance) {
        isSubmitAdvance = submitAdvance;
    }

    @Override
    public String toString() {
        // Only this class's fields are printed, because super.toString is not called, so the
        // inherited BaseResult state is left out.
        return "TaskListDataResult{" +
                "leftList=" + leftList +
                ", rightList=" + rightList +
                ", isSubmitAdvance=" + isSubmitAdvance +
                ", atLeastSubmitLength=" + atLeastSubmitLength +
                '}';
    }
}
