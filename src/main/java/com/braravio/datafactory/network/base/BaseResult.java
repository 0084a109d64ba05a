/*
 * Holds the outcome of one operation: a result code, an error message and an optional typed value,
 * with getters, setters and a readable toString.
 */
package com.braravio.datafactory.network.base;

import com.braravio.datafactory.App;

public class BaseResult<T> {

    public static final int RESULT_SUCC = 0;
    public static final int RESULT_FAIL = -1;
    /**
     * Starts as RESULT_FAIL, so an instance reports failure until setResult(RESULT_SUCC) is
     * called.
     */
    private int    result   = RESULT_FAIL;
    private String errorMsg = "";
    private T value;

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getResult() {
        return result;
    }

    public T getValue() {
        return value;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setValue(T value) {
        this.value = value;
    }

    /**
     * Resolves a string resource through the App singleton, so App must already be set up when
     * this runs.
     */
    public void setErrorMsg(int resId) {
        this.errorMsg = App.getInstance().getString(resId);
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "result=" + result +
                ", errorMsg='" + errorMsg + '\'' +
                ", t=" + value +
                '}';
    }
}
