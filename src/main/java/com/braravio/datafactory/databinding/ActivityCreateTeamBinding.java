/*
 * Binds the team-creation layout's eleven child views (buttons, text-input fields, text views and
 * a nested LinearLayout) under a LinearLayout root. Callers inflate, or bind an existing view,
 * then read the public final fields. Every field is assigned exactly once in the private
 * constructor, which is reached only from bind after each lookup has returned a non-null view.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityCreateTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button againBtn;

  @NonNull
  public final LinearLayout applyLl;

  @NonNull
  public final Button btnCreateTeam;

  @NonNull
  public final Button cancleBtn;

  @NonNull
  public final TextInputEditText editTeamIntro;

  @NonNull
  public final TextInputEditText editTeamName;

  @NonNull
  public final TextView tvCreateTeamBack;

  /**
   * tvMineName is typed as TextInputEditText, not TextView, so the layout element with that id
   * must be a TextInputEditText or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextInputEditText tvMineName;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvTeamArea;

  @NonNull
  public final TextView tvTeamPicture;

  private ActivityCreateTeamBinding(@NonNull LinearLayout rootView, @NonNull Button againBtn,
      @NonNull LinearLayout applyLl, @NonNull Button btnCreateTeam, @NonNull Button cancleBtn,
      @NonNull TextInputEditText editTeamIntro, @NonNull TextInputEditText editTeamName,
      @NonNull TextView tvCreateTeamBack, @NonNull TextInputEditText tvMineName,
      @NonNull TextView tvMobile, @NonNull TextView tvTeamArea, @NonNull TextView tvTeamPicture) {
    this.rootView = rootView;
    this.againBtn = againBtn;
    this.applyLl = applyLl;
    this.btnCreateTeam = btnCreateTeam;
    this.cancleBtn = cancleBtn;
    this.editTeamIntro = editTeamIntro;
    this.editTeamName = editTeamName;
    this.tvCreateTeamBack = tvCreateTeamBack;
    this.tvMineName = tvMineName;
    this.tvMobile = tvMobile;
    this.tvTeamArea = tvTeamArea;
    this.tvTeamPicture = tvTeamPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only. Attaching stays a separate step, so bind runs on
    // the same root whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_create_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTeamBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.again_btn;
      // findViewById searches rootView and its descendants and returns the first match. Its
      // generic result is cast to Button at this assignment, so a view with this id but of another
      // type throws ClassCastException rather than breaking out.
      Button againBtn = rootView.findViewById(id);
      if (againBtn == null) {
        break missingId;
      }

      id = R.id.apply_ll;
      LinearLayout applyLl = rootView.findViewById(id);
      if (applyLl == null) {
        break missingId;
      }

      id = R.id.btn_create_team;
      Button btnCreateTeam = rootView.findViewById(id);
      if (btnCreateTeam == null) {
        break missingId;
      }

      id = R.id.cancle_btn;
      Button cancleBtn = rootView.findViewById(id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.edit_team_intro;
      TextInputEditText editTeamIntro = rootView.findViewById(id);
      if (editTeamIntro == null) {
        break missingId;
      }

      id = R.id.edit_team_name;
      TextInputEditText editTeamName = rootView.findViewById(id);
      if (editTeamName == null) {
        break missingId;
      }

      id = R.id.tv_create_team_back;
      TextView tvCreateTeamBack = rootView.findViewById(id);
      if (tvCreateTeamBack == null) {
        break missingId;
      }

      id = R.id.tv_mine_name;
      TextInputEditText tvMineName = rootView.findViewById(id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_team_area;
      TextView tvTeamArea = rootView.findViewById(id);
      if (tvTeamArea == null) {
        break missingId;
      }

      id = R.id.tv_team_picture;
      TextView tvTeamPicture = rootView.findViewById(id);
      if (tvTeamPicture == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several arguments share the
      // type TextInputEditText or TextView, so a swap would still compile but wire the wrong
      // views.
      return new ActivityCreateTeamBinding((LinearLayout) rootView, againBtn, applyLl, btnCreateTeam,
          cancleBtn, editTeamIntro, editTeamName, tvCreateTeamBack, tvMineName, tvMobile,
          tvTeamArea, tvTeamPicture);
    }
    // Example: if the first ten lookups succeed and tv_team_picture is absent, id is
    // R.id.tv_team_picture here, and the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
