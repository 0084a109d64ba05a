/*
 * Backs a ViewPager2 with a caller-supplied fragment list. Each page is the fragment at its index,
 * and the page count is the list's current size, since the list is held by reference.
 */
package com.braravio.datafactory.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentStateAdapter {
  private List<Fragment> fragments;

  public FragmentListAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
    super(fragmentActivity);
    this.fragments = fragments;
  }

  @NonNull
  @Override
  public Fragment createFragment(int position) {
    return fragments.get(position);
  }

  @Override
  public int getItemCount() {
    return fragments.size();
  }
}
