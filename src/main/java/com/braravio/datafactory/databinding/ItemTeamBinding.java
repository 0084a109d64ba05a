/*
 * Binds the item_team layout, a card root with one button and four text views, to final fields.
 * Both inflate overloads create the tree and delegate to bind, which resolves the five children by
 * ID and builds the instance only if all of them are found. This holder has no separate itemLayout
 * field; the card is reached through getRoot.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class ItemTeamBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnReqJoinTeam;

  @NonNull
  public final TextView jianjie;

  @NonNull
  public final TextView tvTeamArea;

  @NonNull
  public final TextView tvTeamIntro;

  @NonNull
  public final TextView tvTeamName;

  private ItemTeamBinding(@NonNull CardView rootView, @NonNull Button btnReqJoinTeam,
      @NonNull TextView jianjie, @NonNull TextView tvTeamArea, @NonNull TextView tvTeamIntro,
      @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.btnReqJoinTeam = btnReqJoinTeam;
    this.jianjie = jianjie;
    this.tvTeamArea = tvTeamArea;
    this.tvTeamIntro = tvTeamIntro;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against the parent for layout params, but the inflater never attaches
    // it; attaching, if requested, is the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // Snake-case IDs map to camel-case fields, e.g. R.id.tv_team_area is stored in tvTeamArea;
      // on failure the message uses the ID's resource name, not the field name.
      id = R.id.btn_req_join_team;
      Button btnReqJoinTeam = rootView.findViewById(id);
      if (btnReqJoinTeam == null) {
        break missingId;
      }

      id = R.id.jianjie;
      TextView jianjie = rootView.findViewById(id);
      if (jianjie == null) {
        break missingId;
      }

      id = R.id.tv_team_area;
      TextView tvTeamArea = rootView.findViewById(id);
      if (tvTeamArea == null) {
        break missingId;
      }

      id = R.id.tv_team_intro;
      TextView tvTeamIntro = rootView.findViewById(id);
      if (tvTeamIntro == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The CardView cast happens only here, after all five lookups succeed, so a non-card root
      // that has every child throws ClassCastException at this point.
      return new ItemTeamBinding((CardView) rootView, btnReqJoinTeam, jianjie, tvTeamArea,
          tvTeamIntro, tvTeamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
