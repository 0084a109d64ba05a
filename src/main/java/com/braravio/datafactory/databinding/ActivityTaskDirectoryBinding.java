/*
 * Binds the activity_task_directory layout, a LinearLayout root holding a Material TabLayout, a
 * TitleBar and a ViewPager2, to final public fields. Both inflate overloads build the tree and
 * call bind. bind looks up the three ids in a fixed order and either returns a complete binding or
 * throws on the first missing one.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.braravio.datafactory.R;
import com.braravio.datafactory.view.TitleBar;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTaskDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabTaskDir;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 vpTask;

  private ActivityTaskDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabTaskDir, @NonNull TitleBar titleBar, @NonNull ViewPager2 vpTask) {
    this.rootView = rootView;
    this.tabTaskDir = tabTaskDir;
    this.titleBar = titleBar;
    this.vpTask = vpTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so nothing is attached and no parent-based layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens separately, and parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_task_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskDirectoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id tab_task_dir maps to field tabTaskDir, and vp_task maps to vpTask.
      id = R.id.tab_task_dir;
      TabLayout tabTaskDir = rootView.findViewById(id);
      if (tabTaskDir == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vp_task;
      ViewPager2 vpTask = rootView.findViewById(id);
      if (vpTask == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException.
      return new ActivityTaskDirectoryBinding((LinearLayout) rootView, tabTaskDir, titleBar,
          vpTask);
    }
    // Names the first missing view, since id is set just before each lookup and not changed after
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
