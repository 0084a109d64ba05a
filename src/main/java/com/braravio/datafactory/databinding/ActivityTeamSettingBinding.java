/*
 * Wraps the team-setting layout and exposes its title bar and task-management text view as typed,
 * non-null fields. Both inflate overloads end in bind, which finds each view by ID under the root.
 * It builds the object only when every view is present. Otherwise the first missing ID ends the
 * search with an exception that names it.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;
import com.braravio.datafactory.view.TitleBar;

public final class ActivityTeamSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar rlTitleBar;

  @NonNull
  public final TextView tvTeamTaskManagement;

  /**
   * Private, so instances come only from bind, after both views have been found.
   */
  private ActivityTeamSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar rlTitleBar, @NonNull TextView tvTeamTaskManagement) {
    this.rootView = rootView;
    this.rlTitleBar = rlTitleBar;
    this.tvTeamTaskManagement = tvTeamTaskManagement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, though parent still supplies layout params;
    // attaching happens below, only on request.
    View root = inflater.inflate(R.layout.activity_team_setting, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamSettingBinding bind(@NonNull View rootView) {
    // id keeps the view ID being looked up, so a miss can name it.
    int id;
    missingId: {
      id = R.id.rlTitleBar;
      TitleBar rlTitleBar = (TitleBar) rootView.findViewById(id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tvTeamTaskManagement;
      TextView tvTeamTaskManagement = (TextView) rootView.findViewById(id);
      if (tvTeamTaskManagement == null) {
        break missingId;
      }

      return new ActivityTeamSettingBinding((ConstraintLayout) rootView, rlTitleBar,
          tvTeamTaskManagement);
    }
    // Reached only through a break, so id holds the first ID not found; getResourceName turns it
    // into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
