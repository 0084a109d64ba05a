/*
 * Binds the dialog_idemtity_choose layout: a LinearLayout root that doubles as the bottom popup
 * container, plus two Buttons, btnCreateTeam and btnJoinTeam. Both inflate overloads build the
 * tree and call bind. bind takes the root as the container, then looks up the two buttons in
 * order. It returns the instance or throws naming the first button not found.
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

public final class DialogIdemtityChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, because bind passes the root for both fields.
   */
  @NonNull
  public final LinearLayout bottomPopupContainer;

  @NonNull
  public final Button btnCreateTeam;

  @NonNull
  public final Button btnJoinTeam;

  private DialogIdemtityChooseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomPopupContainer, @NonNull Button btnCreateTeam,
      @NonNull Button btnJoinTeam) {
    this.rootView = rootView;
    this.bottomPopupContainer = bottomPopupContainer;
    this.btnCreateTeam = btnCreateTeam;
    this.btnJoinTeam = btnJoinTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdemtityChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdemtityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind sees the layout root. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_idemtity_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdemtityChooseBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // The root is its own container and cannot be missing, so it needs no null check. Only the
      // two button ids can be reported.
      LinearLayout bottomPopupContainer = (LinearLayout) rootView;

      id = R.id.btn_create_team;
      Button btnCreateTeam = rootView.findViewById(id);
      if (btnCreateTeam == null) {
        break missingId;
      }

      // Reached only when btn_create_team exists, so the exception names btn_join_team only when
      // it alone is missing.
      id = R.id.btn_join_team;
      Button btnJoinTeam = rootView.findViewById(id);
      if (btnJoinTeam == null) {
        break missingId;
      }

      return new DialogIdemtityChooseBinding((LinearLayout) rootView, bottomPopupContainer,
          btnCreateTeam, btnJoinTeam);
    }
    // Converts the id of the missing button into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
