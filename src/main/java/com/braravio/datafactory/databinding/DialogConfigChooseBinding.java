/*
 * Binds the dialog_config_choose layout: a LinearLayout root that also serves as the bottom popup
 * container, and one RecyclerView. inflate builds the tree and passes the root to bind. bind
 * requires only config_rv. It returns an instance in which getRoot and bottomPopupContainer refer
 * to the same view.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class DialogConfigChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout bottomPopupContainer;

  @NonNull
  public final RecyclerView configRv;

  private DialogConfigChooseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomPopupContainer, @NonNull RecyclerView configRv) {
    this.rootView = rootView;
    this.bottomPopupContainer = bottomPopupContainer;
    this.configRv = configRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfigChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment by the inflater, so bind receives the layout root. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_config_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfigChooseBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // The root itself is the container, so no lookup or null check is needed, and no id is
      // assigned for it.
      LinearLayout bottomPopupContainer = (LinearLayout) rootView;

      id = R.id.config_rv;
      RecyclerView configRv = rootView.findViewById(id);
      if (configRv == null) {
        break missingId;
      }

      return new DialogConfigChooseBinding((LinearLayout) rootView, bottomPopupContainer, configRv);
    }
    // Only one break exists, after id is set to config_rv, so a failure always reports config_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
