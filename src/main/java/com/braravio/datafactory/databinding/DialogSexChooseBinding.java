/*
 * Binds the dialog_sex_choose layout: a LinearLayout root, also exposed as bottomPopupContainer,
 * and two buttons. inflate builds the layout from XML and hands its root to bind. bind reuses the
 * root for the container and searches only for the two buttons. It either returns a complete
 * binding or throws with the first missing button's id.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class DialogSexChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root, not from a findViewById search.
   */
  @NonNull
  public final LinearLayout bottomPopupContainer;

  @NonNull
  public final Button btnFemale;

  @NonNull
  public final Button btnMale;

  private DialogSexChooseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomPopupContainer, @NonNull Button btnFemale,
      @NonNull Button btnMale) {
    this.rootView = rootView;
    this.bottomPopupContainer = bottomPopupContainer;
    this.btnFemale = btnFemale;
    this.btnMale = btnMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSexChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attachment is done manually below, so attachToParent
    // true with no parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_sex_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails on this cast immediately, before any button
      // lookup.
      LinearLayout bottomPopupContainer = (LinearLayout) rootView;

      id = R.id.btn_female;
      Button btnFemale = (Button) rootView.findViewById(id);
      if (btnFemale == null) {
        break missingId;
      }

      // Reached only when btn_female was found; if btn_male is then absent, id holds R.id.btn_male
      // at the break.
      id = R.id.btn_male;
      Button btnMale = (Button) rootView.findViewById(id);
      if (btnMale == null) {
        break missingId;
      }

      return new DialogSexChooseBinding((LinearLayout) rootView, bottomPopupContainer, btnFemale,
          btnMale);
    }
    // Resolves the id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
