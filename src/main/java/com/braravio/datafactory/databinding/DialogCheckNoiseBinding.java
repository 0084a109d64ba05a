/*
 * Binds the dialog_check_noise layout: a ConstraintLayout root holding two ConstraintLayout
 * sections, a NoiseCheckView, two TextViews and two Buttons. Either inflate overload builds the
 * tree and calls bind. bind resolves all seven children by id in a fixed order, stops at the first
 * absent one and throws with its resource name. On success it returns an instance whose final
 * fields hold every child. Callers then reach the sections, the custom check view and the controls
 * through these fields.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;
import com.braravio.datafactory.view.NoiseCheckView;

public final class DialogCheckNoiseBinding implements ViewBinding {
  /**
   * Root view of the dialog. bind casts it to ConstraintLayout, so a layout with a different root
   * type fails that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final NoiseCheckView ncView;

  @NonNull
  public final TextView tvResult;

  /**
   * Typed as Button despite its name, so the view with id tvStartRecord must be a Button or
   * subclass. Any other type makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final Button tvStartRecord;

  @NonNull
  public final TextView tvTitle;

  private DialogCheckNoiseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clTop,
      @NonNull NoiseCheckView ncView, @NonNull TextView tvResult, @NonNull Button tvStartRecord,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.ncView = ncView;
    this.tvResult = tvResult;
    this.tvStartRecord = tvStartRecord;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckNoiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller supplies the container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckNoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attachment to the check below, so bind always gets the layout root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_check_noise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckNoiseBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so the sections and any children nested inside
      // them are all found from the root.
      id = R.id.clBottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ncView;
      // A NoiseCheckView is required here. If the layout puts a different view type under ncView,
      // the implicit cast from findViewById throws a ClassCastException instead of reaching the
      // missing-view path.
      NoiseCheckView ncView = rootView.findViewById(id);
      if (ncView == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvStartRecord;
      Button tvStartRecord = rootView.findViewById(id);
      if (tvStartRecord == null) {
        break missingId;
      }

      // Last of seven checks: it is reported only when all six earlier lookups succeeded.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCheckNoiseBinding((ConstraintLayout) rootView, btnClose, clBottom, clTop,
          ncView, tvResult, tvStartRecord, tvTitle);
    }
    // Looks up the name of the id that failed, so the exception message names a resource instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
