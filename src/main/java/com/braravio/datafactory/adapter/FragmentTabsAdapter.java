/*
 * Backs a ViewPager2 with a caller-built list of fragments. Page count and order follow that list,
 * and because it is held by reference, later changes to it show up in the pager.
 */
package com.braravio.datafactory.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class FragmentTabsAdapter extends FragmentStateAdapter {
    private final ArrayList<Fragment> tabs;

    @Override
    public Fragment createFragment(int position) {
        return this.tabs.get(position);
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }

    public FragmentTabsAdapter(FragmentActivity fragmentActivity, ArrayList<Fragment> tabs) {
        super(fragmentActivity);
        this.tabs = tabs;
    }
}
