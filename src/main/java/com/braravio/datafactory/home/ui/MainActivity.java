/*
 * The main screen holds two fragments in a ViewPager2 with swiping turned off, so pages change
 * only through the tab bar that TabLayoutMediator links to the pager. Each tab's custom view is
 * inflated from TabLayoutBinding and kept in tabBindings by position, so setIconUp can later swap
 * the home tab's title and icon in place. HomeFragment drives iconUp through setIconUp, and
 * reselecting the home tab while iconUp is set calls scrollToPos(0) on that same fragment.
 */
package com.braravio.datafactory.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.braravio.datafactory.R;
import com.braravio.datafactory.adapter.FragmentTabsAdapter;
import com.braravio.datafactory.binding.ViewBindingActivity;
import com.braravio.datafactory.databinding.ActivityMainBinding;
import com.braravio.datafactory.databinding.TabLayoutBinding;
import com.braravio.datafactory.mine.ui.MineFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/**
 * The main screen: the home and mine tabs in a pager, the tabs drawn from tab_layout. While the
 * home list's banner row is off screen, the home tab shows "back to top", and tapping it then
 * scrolls the list back up.
 */
public class MainActivity extends ViewBindingActivity<ActivityMainBinding> {

    private static final int[] TAB_TITLES = {R.string.tab_home, R.string.tab_mine};
    private static final int[] TAB_ICONS = {R.drawable.tab_home, R.drawable.tab_mine};

    /**
     * Kept as a field, not only in the fragments list, so the reselect listener reaches the same
     * instance the pager shows.
     */
    private final HomeFragment homeFragment = new HomeFragment();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Sized from TAB_TITLES (two entries) and filled by the mediator callback on attach; index 0
     * is the home tab, the one setIconUp changes.
     */
    private final TabLayoutBinding[] tabBindings = new TabLayoutBinding[TAB_TITLES.length];
    /**
     * Holds the last value passed to setIconUp; it starts false, so reselecting home does nothing
     * until HomeFragment reports.
     */
    private boolean iconUp;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.add(homeFragment);
        fragments.add(new MineFragment());
        mBinding.viewPager.setAdapter(new FragmentTabsAdapter(this, fragments));
        // With swiping off, the pager can only move when a tab is tapped.
        mBinding.viewPager.setUserInputEnabled(false);
        // The callback runs for each tab position, which indexes TAB_TITLES and TAB_ICONS, so both
        // arrays need as many entries as there are fragments.
        new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, (tab, position) -> {
            TabLayoutBinding tabBinding = TabLayoutBinding.inflate(getLayoutInflater());
            tabBinding.tabTitle.setText(TAB_TITLES[position]);
            tabBinding.tabIv.setImageResource(TAB_ICONS[position]);
            tabBindings[position] = tabBinding;
            tab.setCustomView(tabBinding.getRoot());
        }).attach();
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only a reselect scrolls: tapping home while on the mine tab just selects it and
                // leaves the list where it was.
                if (tab.getPosition() == 0 && iconUp) {
                    homeFragment.scrollToPos(0);
                }
            }
        });
    }

    /**
     * Called by HomeFragment: true while the banner row is off screen.
     */
    public void setIconUp(boolean up) {
        iconUp = up;
        // The binding stored by the mediator is changed directly, so the tab keeps its view and
        // only its text and icon switch.
        TabLayoutBinding homeTab = tabBindings[0];
        homeTab.tabTitle.setText(up ? R.string.tab_top : TAB_TITLES[0]);
        homeTab.tabIv.setImageResource(up ? R.drawable.tab_top : TAB_ICONS[0]);
    }
}
