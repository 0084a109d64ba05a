/*
 * Wraps the phone-update layout and exposes two buttons, two edit fields and three text views as
 * typed, non-null fields. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up all seven IDs in a fixed order and builds the object only when each one resolves.
 * Otherwise it throws an exception naming the first missing view.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class ActivityUpdatePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnUpdatePhone;

  @NonNull
  public final EditText editSmsCode;

  @NonNull
  public final EditText editUpdatePhone;

  @NonNull
  public final TextView tvCountryNumber;

  @NonNull
  public final TextView tvCurrentPhone;

  @NonNull
  public final TextView tvUpdatePhoneBack;

  /**
   * Private, so only bind builds instances, and only after all seven views have been found.
   */
  private ActivityUpdatePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetCode, @NonNull Button btnUpdatePhone, @NonNull EditText editSmsCode,
      @NonNull EditText editUpdatePhone, @NonNull TextView tvCountryNumber,
      @NonNull TextView tvCurrentPhone, @NonNull TextView tvUpdatePhoneBack) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnUpdatePhone = btnUpdatePhone;
    this.editSmsCode = editSmsCode;
    this.editUpdatePhone = editUpdatePhone;
    this.tvCountryNumber = tvCountryNumber;
    this.tvCurrentPhone = tvCurrentPhone;
    this.tvUpdatePhoneBack = tvUpdatePhoneBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries only the layout's own
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when present, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_update_phone, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePhoneBinding bind(@NonNull View rootView) {
    // id keeps the view ID being looked up, so a miss can name it.
    int id;
    // With edit_sms_code missing, the two button lookups pass, id becomes R.id.edit_sms_code, and
    // the break skips the last four lookups.
    missingId: {
      id = R.id.btn_get_code;
      Button btnGetCode = (Button) rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_update_phone;
      Button btnUpdatePhone = (Button) rootView.findViewById(id);
      if (btnUpdatePhone == null) {
        break missingId;
      }

      id = R.id.edit_sms_code;
      // The view under this ID must be an EditText, or the cast throws ClassCastException rather
      // than the missing-view message.
      EditText editSmsCode = (EditText) rootView.findViewById(id);
      if (editSmsCode == null) {
        break missingId;
      }

      id = R.id.edit_update_phone;
      EditText editUpdatePhone = (EditText) rootView.findViewById(id);
      if (editUpdatePhone == null) {
        break missingId;
      }

      id = R.id.tv_country_number;
      TextView tvCountryNumber = (TextView) rootView.findViewById(id);
      if (tvCountryNumber == null) {
        break missingId;
      }

      id = R.id.tv_current_phone;
      TextView tvCurrentPhone = (TextView) rootView.findViewById(id);
      if (tvCurrentPhone == null) {
        break missingId;
      }

      id = R.id.tv_update_phone_back;
      TextView tvUpdatePhoneBack = (TextView) rootView.findViewById(id);
      if (tvUpdatePhoneBack == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new ActivityUpdatePhoneBinding((LinearLayout) rootView, btnGetCode, btnUpdatePhone,
          editSmsCode, editUpdatePhone, tvCountryNumber, tvCurrentPhone, tvUpdatePhoneBack);
    }
    // getResourceName turns the failed id into a package:type/entry name, such as one ending in
    // id/tv_current_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
