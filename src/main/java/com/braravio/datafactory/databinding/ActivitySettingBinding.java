/*
 * Binds the activity_setting layout, a LinearLayout root with a button, four RelativeLayout rows
 * and a TextView, to typed fields. Both inflate overloads inflate the layout and pass its root to
 * bind, which fetches the six children by id in a fixed order. A binding is returned only when all
 * six are found. Otherwise bind throws a NullPointerException whose message names the first id it
 * could not find.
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

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final RelativeLayout rlUpdatePhone;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final RelativeLayout rlYinsAgreement;

  @NonNull
  public final TextView tvSettingBack;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull RelativeLayout rlUpdatePhone, @NonNull RelativeLayout rlUserAgreement,
      @NonNull RelativeLayout rlVersion, @NonNull RelativeLayout rlYinsAgreement,
      @NonNull TextView tvSettingBack) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.rlUpdatePhone = rlUpdatePhone;
    this.rlUserAgreement = rlUserAgreement;
    this.rlVersion = rlVersion;
    this.rlYinsAgreement = rlYinsAgreement;
    this.tvSettingBack = tvSettingBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and the root's layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating so the view handed to bind is the layout's
    // root; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout lacking btn_logout reports that id even if other views are also
      // missing.
      id = R.id.btn_logout;
      Button btnLogout = (Button) rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.rl_update_phone;
      RelativeLayout rlUpdatePhone = (RelativeLayout) rootView.findViewById(id);
      if (rlUpdatePhone == null) {
        break missingId;
      }

      id = R.id.rl_user_agreement;
      RelativeLayout rlUserAgreement = (RelativeLayout) rootView.findViewById(id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.rl_version;
      RelativeLayout rlVersion = (RelativeLayout) rootView.findViewById(id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.rl_yins_agreement;
      RelativeLayout rlYinsAgreement = (RelativeLayout) rootView.findViewById(id);
      if (rlYinsAgreement == null) {
        break missingId;
      }

      id = R.id.tv_setting_back;
      TextView tvSettingBack = (TextView) rootView.findViewById(id);
      if (tvSettingBack == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, btnLogout, rlUpdatePhone,
          rlUserAgreement, rlVersion, rlYinsAgreement, tvSettingBack);
    }
    // For a missing rl_version with the three earlier views present, the message reads Missing
    // required view with ID: com.braravio.datafactory:id/rl_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
