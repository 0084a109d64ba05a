/*
 * Holds two lists of ImageDetail and a count as one value object, with equality and hashing over
 * all three fields.
 */
package com.braravio.datafactory.home.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravio.datafactory.data.db.ImageDetail;

import java.util.List;
import java.util.Objects;

public final class ImageTaskUIData {


    /**
     * The lists are kept as the references passed in, not copied. Later changes to them by the
     * caller show through the getters and change equals and hashCode.
     */
    private final List<ImageDetail> allList;
    private final List<ImageDetail> list;
    private final int notEndNum;

    public ImageTaskUIData(@NonNull List<ImageDetail> allList, @NonNull List<ImageDetail> list, int notEndNum) {
        this.allList = allList;
        this.list = list;
        this.notEndNum = notEndNum;
    }

    @NonNull
    public List<ImageDetail> getAllList() {
        return this.allList;
    }

    @NonNull
    public List<ImageDetail> getList() {
        return this.list;
    }

    public int getNotEndNum() {
        return this.notEndNum;
    }


    @Override
    public boolean equals(@Nullable Object other) {
        // The identity check short-circuits. Otherwise another ImageTaskUIData is equal only if
        // both lists compare equal and notEndNum matches.
        if (this != other) {
            if (other instanceof ImageTaskUIData) {
                ImageTaskUIData that = (ImageTaskUIData) other;
                if (Objects.equals(this.allList, that.allList) && Objects.equals(this.list, that.list) && this.notEndNum == that.notEndNum) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    @Override
    public int hashCode() {
        List<ImageDetail> current = this.allList;
        // Combines the fields as (allList hash * 31 + list hash) * 31 + notEndNum, with null
        // counting as 0. For example, hashes 1 and 2 with notEndNum 3 give (31 + 2) * 31 + 3 =
        // 1026.
        int hash = (current != null ? current.hashCode() : 0) * 31;
        current = this.list;
        return (hash + (current != null ? current.hashCode() : 0)) * 31 + this.notEndNum;
    }


    @Override
    public String toString() {
        return "ImageTaskUIData(allList=" + this.allList + ", list=" + this.list + ", notEndNum=" + this.notEndNum + ")";
    }
}
