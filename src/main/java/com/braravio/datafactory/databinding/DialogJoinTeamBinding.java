/*
 * Holds typed references to the views of the dialog_join_team layout, so callers do not have to
 * look each one up again. A caller either calls inflate, which builds the layout and passes its
 * root to bind, or calls bind on a view that is already inflated. Both routes end in the private
 * constructor, which only stores the root and the six child views that bind found.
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

public final class DialogJoinTeamBinding implements ViewBinding {
  /**
   * The same view object that bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvMineName;

  @NonNull
  public final TextView tvSex;

  private DialogJoinTeamBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnUpdate, @NonNull TextView tvAge, @NonNull TextView tvArea,
      @NonNull TextView tvMineName, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnUpdate = btnUpdate;
    this.tvAge = tvAge;
    this.tvArea = tvArea;
    this.tvMineName = tvMineName;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attaching is always refused here and done below with addView. A null parent with
    // attachToParent true therefore fails on that call.
    View root = inflater.inflate(R.layout.dialog_join_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the search, so after a break the variable holds exactly the
    // id that failed. For example, if btn_confirm is found but btn_update is not, the break leaves
    // id equal to R.id.btn_update and the message names that view.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = (Button) rootView.findViewById(id);
      if (btnUpdate == null) {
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
      TextView tvMineName = (TextView) rootView.findViewById(id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = (TextView) rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the given
      // root is not a LinearLayout.
      return new DialogJoinTeamBinding((LinearLayout) rootView, btnConfirm, btnUpdate, tvAge,
          tvArea, tvMineName, tvSex);
    }
    // Turns the numeric id into its resource name, so the exception text says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
