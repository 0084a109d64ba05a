/*
 * Keeps typed references to the views of the item_team_player layout. Both inflate overloads build
 * the tree and pass its root to bind, which finds each required child by ID in a fixed order and
 * throws at the first one absent. Because bind is the only path to the private constructor, every
 * field is set once and is never null.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class ItemTeamPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final ImageView palyerSexIv;

  @NonNull
  public final ImageView playerIconIv;

  @NonNull
  public final TextView playerNameTv;

  @NonNull
  public final TextView playerPhoneTv;

  @NonNull
  public final LinearLayout slideAll;

  @NonNull
  public final RelativeLayout slideRl;

  private ItemTeamPlayerBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteTv,
      @NonNull ImageView palyerSexIv, @NonNull ImageView playerIconIv,
      @NonNull TextView playerNameTv, @NonNull TextView playerPhoneTv,
      @NonNull LinearLayout slideAll, @NonNull RelativeLayout slideRl) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.palyerSexIv = palyerSexIv;
    this.playerIconIv = playerIconIv;
    this.playerNameTv = playerNameTv;
    this.playerPhoneTv = playerPhoneTv;
    this.slideAll = slideAll;
    this.slideRl = slideRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters only; attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_team_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it still holds the ID that returned
    // null; if player_icon_iv is absent, the break comes there and player_name_tv is never
    // searched.
    missingId: {
      id = R.id.delete_tv;
      TextView deleteTv = rootView.findViewById(id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.palyer_sex_iv;
      ImageView palyerSexIv = rootView.findViewById(id);
      if (palyerSexIv == null) {
        break missingId;
      }

      id = R.id.player_icon_iv;
      ImageView playerIconIv = rootView.findViewById(id);
      if (playerIconIv == null) {
        break missingId;
      }

      id = R.id.player_name_tv;
      TextView playerNameTv = rootView.findViewById(id);
      if (playerNameTv == null) {
        break missingId;
      }

      id = R.id.player_phone_tv;
      TextView playerPhoneTv = rootView.findViewById(id);
      if (playerPhoneTv == null) {
        break missingId;
      }

      id = R.id.slide_all;
      LinearLayout slideAll = rootView.findViewById(id);
      if (slideAll == null) {
        break missingId;
      }

      id = R.id.slide_rl;
      RelativeLayout slideRl = rootView.findViewById(id);
      if (slideRl == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than the
      // missing-view error.
      return new ItemTeamPlayerBinding((LinearLayout) rootView, deleteTv, palyerSexIv, playerIconIv,
          playerNameTv, playerPhoneTv, slideAll, slideRl);
    }
    // Only reached by a break; getResourceName turns the recorded ID into a name such as
    // package:id/player_icon_iv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
