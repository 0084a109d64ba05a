/*
 * Binds the dialog_slient_time layout, a ConstraintLayout root with the two text views tvNumber
 * and tvShow. inflate builds the layout from XML and passes the root to bind. bind returns an
 * instance only when both views are found, otherwise it throws naming the first missing one.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class DialogSlientTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvShow;

  private DialogSlientTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNumber,
      @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlientTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlientTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true attaches by addView after inflation, which needs a non-null parent; the
    // parent also supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_slient_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlientTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // tvNumber is checked before tvShow, so when both are missing only tvNumber is reported. For
    // example, if tvNumber exists and tvShow does not, the break leaves id equal to R.id.tvShow.
    missingId: {
      id = R.id.tvNumber;
      TextView tvNumber = (TextView) rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvShow;
      TextView tvShow = (TextView) rootView.findViewById(id);
      if (tvShow == null) {
        break missingId;
      }

      // Both lookups passed; the cast throws ClassCastException unless the root is a
      // ConstraintLayout.
      return new DialogSlientTimeBinding((ConstraintLayout) rootView, tvNumber, tvShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
