/*
 * Binds the dialog_task_management layout: a RelativeLayout named blankLayout and four item
 * TextViews inside a LinearLayout root. Callers either inflate the layout, which then calls bind,
 * or pass an existing root to bind directly. bind searches for the five views in a fixed order;
 * all must exist for the constructor to run, and the first one missing ends the search with an
 * exception.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class DialogTaskManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike some other dialog bindings, this container is searched for by id, so it must be a
   * descendant or the root itself carrying R.id.blankLayout.
   */
  @NonNull
  public final RelativeLayout blankLayout;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  private DialogTaskManagementBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout blankLayout, @NonNull TextView tvItem1, @NonNull TextView tvItem2,
      @NonNull TextView tvItem3, @NonNull TextView tvItem4) {
    this.rootView = rootView;
    this.blankLayout = blankLayout;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; if attachToParent is true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_task_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // blankLayout is checked first, then tvItem1 to tvItem4 in numeric order.
      id = R.id.blankLayout;
      RelativeLayout blankLayout = (RelativeLayout) rootView.findViewById(id);
      if (blankLayout == null) {
        break missingId;
      }

      id = R.id.tvItem1;
      TextView tvItem1 = (TextView) rootView.findViewById(id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tvItem2;
      TextView tvItem2 = (TextView) rootView.findViewById(id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tvItem3;
      TextView tvItem3 = (TextView) rootView.findViewById(id);
      if (tvItem3 == null) {
        break missingId;
      }

      // Last check: if items 1 to 3 exist and tvItem4 does not, id is R.id.tvItem4 at the break.
      id = R.id.tvItem4;
      TextView tvItem4 = (TextView) rootView.findViewById(id);
      if (tvItem4 == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a LinearLayout for this
      // cast.
      return new DialogTaskManagementBinding((LinearLayout) rootView, blankLayout, tvItem1, tvItem2,
          tvItem3, tvItem4);
    }
    // Runs only after a break, so id is always the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
