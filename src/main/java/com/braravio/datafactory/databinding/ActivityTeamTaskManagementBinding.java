/*
 * Wraps the team task-management layout and exposes nine child views as typed, non-null fields:
 * the coordinator, search bar, refresh layout, title bar, task list, select view and three text
 * views. The inflate overloads inflate the layout and pass the root to bind. bind looks up each ID
 * in a fixed order and builds the object only if all nine resolve. On the first miss, bind stops
 * and throws an exception naming that view's resource.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;
import com.braravio.datafactory.view.SelectView;
import com.braravio.datafactory.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityTeamTaskManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar rlTitleBar;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final SelectView selectView;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so only bind creates instances, and it does so only once every argument is known to
   * be non-null.
   */
  private ActivityTeamTaskManagementBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout llSearchBar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBar rlTitleBar,
      @NonNull RecyclerView rvTaskList, @NonNull SelectView selectView, @NonNull TextView tvSearch,
      @NonNull TextView tvSort, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.llSearchBar = llSearchBar;
    this.refreshLayout = refreshLayout;
    this.rlTitleBar = rlTitleBar;
    this.rvTaskList = rvTaskList;
    this.selectView = selectView;
    this.tvSearch = tvSearch;
    this.tvSort = tvSort;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamTaskManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root keeps the layout's own
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamTaskManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; parent only shapes layout params here, and
    // the root is added by hand below.
    View root = inflater.inflate(R.layout.activity_team_task_management, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamTaskManagementBinding bind(@NonNull View rootView) {
    // id keeps the view ID being looked up, so a miss can name it.
    int id;
    // Lookups run in field order and each break leaves this block. If both llSearchBar and tvSort
    // are absent, id is still R.id.llSearchBar when the loop exits, so only that view is reported.
    missingId: {
      id = R.id.coordinatorLayout;
      // findViewById searches rootView and its descendants. The cast assumes this ID is on a
      // CoordinatorLayout; a view of another type throws ClassCastException instead of the
      // missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      LinearLayout llSearchBar = (LinearLayout) rootView.findViewById(id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      TitleBar rlTitleBar = (TitleBar) rootView.findViewById(id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rvTaskList;
      RecyclerView rvTaskList = (RecyclerView) rootView.findViewById(id);
      if (rvTaskList == null) {
        break missingId;
      }

      id = R.id.selectView;
      SelectView selectView = (SelectView) rootView.findViewById(id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = (TextView) rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The layout's root must itself be a LinearLayout; otherwise this cast throws after all nine
      // lookups have passed.
      return new ActivityTeamTaskManagementBinding((LinearLayout) rootView, coordinatorLayout,
          llSearchBar, refreshLayout, rlTitleBar, rvTaskList, selectView, tvSearch, tvSort,
          tvState);
    }
    // For a missing tvState, getResourceName yields a name ending in id/tvState, and the message
    // reads "Missing required view with ID: " followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
