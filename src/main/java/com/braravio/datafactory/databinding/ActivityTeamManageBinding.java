/*
 * Binds the activity_team_manage layout to fourteen final view fields plus its LinearLayout root.
 * The fields include two LinearLayouts, a Button, a SlidingTabLayout from the flyco library, a
 * RelativeLayout, a classic ViewPager and eight TextViews. inflate builds the tree and calls bind.
 * bind resolves all fourteen ids in a fixed order and passes them to the private constructor, so
 * every field of a returned binding is non-null. If any one id is missing, bind throws instead,
 * and no partial binding is returned.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.braravio.datafactory.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityTeamManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * leaderLl and noleaderLl come from ids leader_ll and noleader_ll. Both must exist in the layout
   * at once, since each is a required lookup.
   */
  @NonNull
  public final LinearLayout leaderLl;

  @NonNull
  public final LinearLayout noleaderLl;

  @NonNull
  public final Button outTeamBtn;

  @NonNull
  public final SlidingTabLayout tabTask;

  @NonNull
  public final TextView teamCancleTv;

  @NonNull
  public final TextView teamDetailTv;

  /**
   * Filled from team_name_tv. This is a different view from tvTeamName, which comes from
   * tv_team_name, so the two fields must not be swapped when editing the layout.
   */
  @NonNull
  public final TextView teamNameTv;

  @NonNull
  public final TextView teamNumTv;

  @NonNull
  public final RelativeLayout teamRl;

  @NonNull
  public final TextView teamTimeTv;

  @NonNull
  public final ViewPager teamViewpager;

  @NonNull
  public final TextView tvChangeInfo;

  @NonNull
  public final TextView tvDetailBack;

  /**
   * Filled from tv_team_name. See teamNameTv for the distinct view with a similar name.
   */
  @NonNull
  public final TextView tvTeamName;

  /**
   * Parameter order matches the argument order in bind. Adding a view means updating the field
   * list, this signature and the call in bind together.
   */
  private ActivityTeamManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leaderLl, @NonNull LinearLayout noleaderLl,
      @NonNull Button outTeamBtn, @NonNull SlidingTabLayout tabTask,
      @NonNull TextView teamCancleTv, @NonNull TextView teamDetailTv, @NonNull TextView teamNameTv,
      @NonNull TextView teamNumTv, @NonNull RelativeLayout teamRl, @NonNull TextView teamTimeTv,
      @NonNull ViewPager teamViewpager, @NonNull TextView tvChangeInfo,
      @NonNull TextView tvDetailBack, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.leaderLl = leaderLl;
    this.noleaderLl = noleaderLl;
    this.outTeamBtn = outTeamBtn;
    this.tabTask = tabTask;
    this.teamCancleTv = teamCancleTv;
    this.teamDetailTv = teamDetailTv;
    this.teamNameTv = teamNameTv;
    this.teamNumTv = teamNumTv;
    this.teamRl = teamRl;
    this.teamTimeTv = teamTimeTv;
    this.teamViewpager = teamViewpager;
    this.tvChangeInfo = tvChangeInfo;
    this.tvDetailBack = tvDetailBack;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and has no parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true, the root is added here, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_team_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order: leader_ll, noleader_ll, out_team_btn, tab_task, then the team_
      // and tv_ ids. If two ids are missing, the error reports whichever comes first here.
      id = R.id.leader_ll;
      LinearLayout leaderLl = rootView.findViewById(id);
      if (leaderLl == null) {
        break missingId;
      }

      id = R.id.noleader_ll;
      LinearLayout noleaderLl = rootView.findViewById(id);
      if (noleaderLl == null) {
        break missingId;
      }

      id = R.id.out_team_btn;
      Button outTeamBtn = rootView.findViewById(id);
      if (outTeamBtn == null) {
        break missingId;
      }

      id = R.id.tab_task;
      // The variable's type must match the view declared under tab_task; a different widget class
      // there makes this assignment throw ClassCastException.
      SlidingTabLayout tabTask = rootView.findViewById(id);
      if (tabTask == null) {
        break missingId;
      }

      // team_cancle_tv maps to teamCancleTv, spelled as in the layout.
      id = R.id.team_cancle_tv;
      TextView teamCancleTv = rootView.findViewById(id);
      if (teamCancleTv == null) {
        break missingId;
      }

      id = R.id.team_detail_tv;
      TextView teamDetailTv = rootView.findViewById(id);
      if (teamDetailTv == null) {
        break missingId;
      }

      id = R.id.team_name_tv;
      TextView teamNameTv = rootView.findViewById(id);
      if (teamNameTv == null) {
        break missingId;
      }

      id = R.id.team_num_tv;
      TextView teamNumTv = rootView.findViewById(id);
      if (teamNumTv == null) {
        break missingId;
      }

      id = R.id.team_rl;
      RelativeLayout teamRl = rootView.findViewById(id);
      if (teamRl == null) {
        break missingId;
      }

      id = R.id.team_time_tv;
      TextView teamTimeTv = rootView.findViewById(id);
      if (teamTimeTv == null) {
        break missingId;
      }

      id = R.id.team_viewpager;
      ViewPager teamViewpager = rootView.findViewById(id);
      if (teamViewpager == null) {
        break missingId;
      }

      id = R.id.tv_change_info;
      TextView tvChangeInfo = rootView.findViewById(id);
      if (tvChangeInfo == null) {
        break missingId;
      }

      id = R.id.tv_detail_back;
      TextView tvDetailBack = rootView.findViewById(id);
      if (tvDetailBack == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      // All fourteen lookups succeeded. The root must be a LinearLayout for the cast to succeed.
      return new ActivityTeamManageBinding((LinearLayout) rootView, leaderLl, noleaderLl, outTeamBtn,
          tabTask, teamCancleTv, teamDetailTv, teamNameTv, teamNumTv, teamRl, teamTimeTv,
          teamViewpager, tvChangeInfo, tvDetailBack, tvTeamName);
    }
    // id was left at the first failing lookup, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
