/*
 * Supplies a ViewPager2 with one AudioTextFragment page per Detail, giving each page that Detail's
 * audio text and the shared leadTextListener callback. The constructor copies the list, so adding
 * or removing items in the caller's list later does not change the page count.
 */
package com.braravio.datafactory.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.braravio.datafactory.data.db.Detail;
import com.braravio.datafactory.home.ui.AudioTextFragment;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AudioTextPagerAdapter extends FragmentStateAdapter {

    private final List<Detail> dataList;

    private final Function1<String, Unit> leadTextListener;

    public AudioTextPagerAdapter(@NotNull FragmentActivity fragmentActivity, @NotNull List<Detail> dataList, @NotNull Function1<? super String, Unit> leadTextListener) {
        super(fragmentActivity);
        // Unchecked cast that narrows the wildcard parameter type; every page receives this same
        // listener instance.
        this.leadTextListener = (Function1<String, Unit>) leadTextListener;
        this.dataList = new ArrayList<>();
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @NotNull
    public Fragment createFragment(int position) {
        // Pages are created lazily by FragmentStateAdapter, and position runs from 0 to
        // getItemCount() - 1 of the copied list.
        return AudioTextFragment.Companion.newInstance(this.dataList.get(position).getAudioText(), this.leadTextListener);
    }

    public int getItemCount() {
        return this.dataList.size();
    }
}
