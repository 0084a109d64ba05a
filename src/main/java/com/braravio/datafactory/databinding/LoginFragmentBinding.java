/*
 * Gives typed access to the views of the login_fragment layout: two buttons, two TextInputEditText
 * fields and three text views. The inflate overloads build the view tree and pass its root to
 * bind, which looks up all seven children by ID in a fixed order. The first lookup that comes back
 * null ends the search and raises an exception naming that ID, so a successful bind guarantees
 * every field is non-null.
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

public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextInputEditText editLoginPhone;

  @NonNull
  public final TextInputEditText editSmsCode;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCountryNumber;

  @NonNull
  public final TextView tvLoginBack;

  private LoginFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetCode,
      @NonNull Button btnLogin, @NonNull TextInputEditText editLoginPhone,
      @NonNull TextInputEditText editSmsCode, @NonNull TextView tvAgreement,
      @NonNull TextView tvCountryNumber, @NonNull TextView tvLoginBack) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.editLoginPhone = editLoginPhone;
    this.editSmsCode = editSmsCode;
    this.tvAgreement = tvAgreement;
    this.tvCountryNumber = tvCountryNumber;
    this.tvLoginBack = tvLoginBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, so the root is inflated without parent layout parameters
    // and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so this returns the layout's own root; attaching,
    // when requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code;
    // id is set before every lookup, so it records which view was missing, for example
    // edit_sms_code when only that view is absent.
    missingId: {
      id = R.id.btn_get_code;
      Button btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edit_login_phone;
      TextInputEditText editLoginPhone = rootView.findViewById(id);
      if (editLoginPhone == null) {
        break missingId;
      }

      id = R.id.edit_sms_code;
      TextInputEditText editSmsCode = rootView.findViewById(id);
      if (editSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_country_number;
      TextView tvCountryNumber = rootView.findViewById(id);
      if (tvCountryNumber == null) {
        break missingId;
      }

      id = R.id.tv_login_back;
      TextView tvLoginBack = rootView.findViewById(id);
      if (tvLoginBack == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new LoginFragmentBinding((LinearLayout) rootView, btnGetCode, btnLogin,
          editLoginPhone, editSmsCode, tvAgreement, tvCountryNumber, tvLoginBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
