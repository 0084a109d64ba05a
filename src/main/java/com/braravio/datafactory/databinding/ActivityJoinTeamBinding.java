/*
 * Binds the activity_join_team layout, a LinearLayout root holding an ImageView, a RecyclerView, a
 * SearchView and a TextView, to typed public fields. Both inflate overloads funnel into bind. bind
 * finds the four views by id in order and throws a NullPointerException that names the first
 * absent id.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class ActivityJoinTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearchTeam;

  @NonNull
  public final RecyclerView rvTeam;

  /**
   * This is the AppCompat SearchView, so the view under R.id.search_team must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final SearchView searchTeam;

  @NonNull
  public final TextView tvJoinBack;

  private ActivityJoinTeamBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearchTeam,
      @NonNull RecyclerView rvTeam, @NonNull SearchView searchTeam, @NonNull TextView tvJoinBack) {
    this.rootView = rootView;
    this.ivSearchTeam = ivSearchTeam;
    this.rvTeam = rvTeam;
    this.searchTeam = searchTeam;
    this.tvJoinBack = tvJoinBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; the view is attached by hand so that bind gets the
    // inflated LinearLayout and not the parent. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_join_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_search_team;
      ImageView ivSearchTeam = (ImageView) rootView.findViewById(id);
      if (ivSearchTeam == null) {
        break missingId;
      }

      id = R.id.rv_team;
      RecyclerView rvTeam = (RecyclerView) rootView.findViewById(id);
      if (rvTeam == null) {
        break missingId;
      }

      id = R.id.search_team;
      SearchView searchTeam = (SearchView) rootView.findViewById(id);
      if (searchTeam == null) {
        break missingId;
      }

      id = R.id.tv_join_back;
      TextView tvJoinBack = (TextView) rootView.findViewById(id);
      if (tvJoinBack == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, since it is cast directly rather than looked up.
      return new ActivityJoinTeamBinding((LinearLayout) rootView, ivSearchTeam, rvTeam, searchTeam,
          tvJoinBack);
    }
    // id holds the last id that was looked up, so the message names the first missing view; for
    // example, it ends in id/rv_team when only the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
