/*
 * Maps the activity_profile layout to public final fields: a LinearLayout root holding a button,
 * four RelativeLayout rows and several text views. Callers either inflate through an inflate
 * overload or call bind on an existing view, and both routes end in bind. bind resolves the eleven
 * child views by id in the declared order. It either returns a binding with all of them set or
 * throws a NullPointerException naming the first missing id. The fields never change after the
 * private constructor runs.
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

import com.braravio.datafactory.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdateProfile;

  @NonNull
  public final RelativeLayout rlIdentity;

  @NonNull
  public final RelativeLayout rlSelectAddress;

  @NonNull
  public final RelativeLayout rlSelectAge;

  @NonNull
  public final RelativeLayout rlSelectSex;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvArea;

  /**
   * Typed as TextInputEditText, an editable Material text field, unlike the TextView fields around
   * it; the cast in bind needs the view under R.id.tv_mine_name to be that type.
   */
  @NonNull
  public final TextInputEditText tvMineName;

  @NonNull
  public final TextView tvProfileBack;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvUserStatus;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each argument is
   * stored in the field of the same name.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdateProfile,
      @NonNull RelativeLayout rlIdentity, @NonNull RelativeLayout rlSelectAddress,
      @NonNull RelativeLayout rlSelectAge, @NonNull RelativeLayout rlSelectSex,
      @NonNull TextView tvAge, @NonNull TextView tvArea, @NonNull TextInputEditText tvMineName,
      @NonNull TextView tvProfileBack, @NonNull TextView tvSex, @NonNull TextView tvUserStatus) {
    this.rootView = rootView;
    this.btnUpdateProfile = btnUpdateProfile;
    this.rlIdentity = rlIdentity;
    this.rlSelectAddress = rlSelectAddress;
    this.rlSelectAge = rlSelectAge;
    this.rlSelectSex = rlSelectSex;
    this.tvAge = tvAge;
    this.tvArea = tvArea;
    this.tvMineName = tvMineName;
    this.tvProfileBack = tvProfileBack;
    this.tvSex = tvSex;
    this.tvUserStatus = tvUserStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutParams from the layout's root element are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but the view is added separately so that bind receives the
    // inflated root; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id the error reports when more than one view is
      // missing: the button is checked first and tv_user_status last.
      id = R.id.btn_update_profile;
      Button btnUpdateProfile = (Button) rootView.findViewById(id);
      if (btnUpdateProfile == null) {
        break missingId;
      }

      id = R.id.rl_identity;
      RelativeLayout rlIdentity = (RelativeLayout) rootView.findViewById(id);
      if (rlIdentity == null) {
        break missingId;
      }

      id = R.id.rl_select_address;
      RelativeLayout rlSelectAddress = (RelativeLayout) rootView.findViewById(id);
      if (rlSelectAddress == null) {
        break missingId;
      }

      id = R.id.rl_select_age;
      RelativeLayout rlSelectAge = (RelativeLayout) rootView.findViewById(id);
      if (rlSelectAge == null) {
        break missingId;
      }

      id = R.id.rl_select_sex;
      RelativeLayout rlSelectSex = (RelativeLayout) rootView.findViewById(id);
      if (rlSelectSex == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = (TextView) rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_mine_name;
      // If a view with this id exists but is a plain TextView, this cast throws ClassCastException
      // instead of the missing-view error.
      TextInputEditText tvMineName = (TextInputEditText) rootView.findViewById(id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tv_profile_back;
      TextView tvProfileBack = (TextView) rootView.findViewById(id);
      if (tvProfileBack == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = (TextView) rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_user_status;
      TextView tvUserStatus = (TextView) rootView.findViewById(id);
      if (tvUserStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type fails only after all
      // eleven children have been found.
      return new ActivityProfileBinding((LinearLayout) rootView, btnUpdateProfile, rlIdentity,
          rlSelectAddress, rlSelectAge, rlSelectSex, tvAge, tvArea, tvMineName, tvProfileBack, tvSex,
          tvUserStatus);
    }
    // For example, a layout without tv_age yields "Missing required view with ID:
    // com.braravio.datafactory:id/tv_age", but only if every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
